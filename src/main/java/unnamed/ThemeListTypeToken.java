package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.ThemeItem;

import java.util.ArrayList;

/** Gson type of a stored list of applied theme items. */
public final class ThemeListTypeToken extends TypeToken<ArrayList<ThemeItem>> {
}
