package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.FontItem;

import java.util.ArrayList;

/** Gson type of a stored list of applied font items. */
public final class FontListTypeToken extends TypeToken<ArrayList<FontItem>> {
}
