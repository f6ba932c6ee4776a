package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.WallpaperItem;

import java.util.ArrayList;

/** Gson type of a stored list of applied wallpaper items. */
public final class WallpaperListTypeToken extends TypeToken<ArrayList<WallpaperItem>> {
}
