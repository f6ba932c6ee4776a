package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.RingtoneItem;

import java.util.ArrayList;

/** Gson type of a stored list of applied ringtone items. */
public final class RingtoneListTypeToken extends TypeToken<ArrayList<RingtoneItem>> {
}
