/*
 * Static helpers for icon packs and launcher screens: reading an appfilter file, splitting
 * component strings, finding icon files on disk, and loading, scaling and shaping a pack's icons.
 * loadPackIcon keeps a shared map of the current pack's appfilter that is rebuilt only when the
 * saved pack name changes, and it reads and writes packFilter and packFilterName only while
 * holding the map's lock, so the two change together. loadThemedIcon and shapeIcon build on it by
 * scaling to a square, and wrapLegacyIcon draws an icon onto a plate. The rest open the overlay
 * settings, test whether an activity is gone, post to the main thread and show a locked-layout
 * message.
 */
package unnamed;

import android.util.Xml;

import com.mh.xiaomilauncher.model.XMLParserObj;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading an icon pack: its appfilter.xml entries, the components they name and the icon files.
 */
public final class ActivityStateUtil {
    /**
     * Tried in this order in each folder, so a .png wins over a .webp of the same name.
     */
    public static final String[] ICON_EXTENSIONS = {".png", ".webp", ".jpg", ".jpeg"};

    /**
     * One entry per tag, as in an icon pack app's appfilter: a tag with two or more attributes
     * gives its first two (component, drawable), a tag with one gives that one. Empty when the
     * file is missing or cannot be read.
     */
    public static List<XMLParserObj> readXmlEntries(File appFilterFile) {
        List<XMLParserObj> entries = new ArrayList<>();
        // A null or non-file argument returns the empty list without opening anything.
        if (appFilterFile == null || !appFilterFile.isFile()) return entries;
        try (InputStream in = new FileInputStream(appFilterFile)) {
            XmlPullParser xml = Xml.newPullParser();
            // A null encoding lets the parser detect it from the document itself.
            xml.setInput(in, null);
            int event;
            while ((event = xml.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) continue;
                // Attributes after the second are ignored, and a tag with no attributes, such as
                // the root, adds nothing.
                if (xml.getAttributeCount() > 1) {
                    entries.add(new XMLParserObj(xml.getAttributeValue(0), xml.getAttributeValue(1)));
                } else if (xml.getAttributeCount() == 1) {
                    entries.add(new XMLParserObj(xml.getAttributeValue(0)));
                }
            }
        } catch (Exception e) {
            // A failure part way through is logged, and the entries read before it are still
            // returned.
            Logger2.logError("ActivityStateUtil", e);
        }
        return entries;
    }

    /** "ComponentInfo{pkg/activity}" as {pkg, activity}; null when it is not of that form. */
    public static String[] splitComponent(String component) {
        if (component == null || !component.startsWith("ComponentInfo{") || !component.endsWith("}")) return null;
        // Example: "ComponentInfo{com.a/com.a.Main}" gives inner "com.a/com.a.Main", split into
        // {"com.a", "com.a.Main"}.
        String inner = component.substring("ComponentInfo{".length(), component.length() - 1);
        int slash = inner.indexOf('/');
        // Rejects no slash (-1), a leading slash or a trailing slash, so both halves are
        // non-empty; only the first slash splits, so later slashes stay in the activity part.
        if (slash <= 0 || slash == inner.length() - 1) return null;
        return new String[]{inner.substring(0, slash), inner.substring(slash + 1)};
    }

    /** The image file for a drawable name in the pack folder or its subfolders, or null. */
    public static File findIconFile(File dir, String name) {
        if (dir == null || name == null || name.isEmpty()) return null;
        // Files directly in dir are checked before any subfolder, so a shallower match wins.
        for (String extension : ICON_EXTENSIONS) {
            File file = new File(dir, name + extension);
            if (file.isFile()) return file;
        }
        // listFiles gives null when dir is not a directory or cannot be read, which ends this
        // branch of the search.
        File[] children = dir.listFiles();
        if (children == null) return null;
        // Depth-first in whatever order listFiles returns, which is not guaranteed, so among
        // same-named files in sibling folders the one found may vary.
        for (File child : children) {
            if (child.isDirectory()) {
                File found = findIconFile(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the system screen where the user lets this app draw over other apps. */
    public static void openOverlaySettings(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + activity.getPackageName()));
        // A failure to start the screen, such as no activity handling the intent, is logged
        // instead of thrown.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger2.logError("ActivityStateUtil", e);
        }
    }

    /** True when the activity is gone or going (finishing or destroyed), so nothing is added for it. */
    public static boolean isUnavailable(android.app.Activity activity) {
        // Short-circuits, so a null activity is never dereferenced.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Runs task on the main thread of context (posted to its main looper). */
    public static void dispatch(android.content.Context context, Runnable task) {
        // A new Handler per call; the task is always posted, so it runs later even when called on
        // the main thread.
        new android.os.Handler(context.getMainLooper()).post(task);
    }
    /** An icon theme is applied: a theme package was saved (SettingsUtils.getPackage). */
    public static boolean isThemeActive(android.app.Activity activity) {
        String pkg = SettingsUtils.getPackage(activity);
        // Null and empty both mean no theme.
        return pkg != null && !pkg.isEmpty();
    }

    /** Tells the user the home layout is locked, when they try to drag. */
    public static void showWarning(android.content.Context context) {
        android.widget.Toast.makeText(context, com.roshan.apps.neon.R.string.home_layout_locked, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Bumped when the app icons must be drawn again; part of each app-icon uri. */
    public static int iconVersion;
    /** Added to cached icon keys, so icons cached under another icon look are not reused. */
    public static String cacheSuffix = "";

    /** The applied icon pack's appfilter: drawable names by component ("pkg/activity"), and the pack they were read from. */
    public static final java.util.HashMap<String, String> packFilter = new java.util.HashMap<>();
    /**
     * Name of the pack packFilter was last built from; null at first, so the first lookup always
     * parses.
     */
    public static String packFilterName;

    /**
     * The applied icon pack's icon for the app (the theme package saved by SettingsUtils), found
     * through the pack's appfilter: the entry of the activity, else the first of the package;
     * null when no pack is applied or it has no icon for the app.
     */
    public static android.graphics.Bitmap loadPackIcon(android.content.Context context, String pkg, String activityName) {
        String packName = SettingsUtils.getPackage(context);
        if (packName == null || packName.isEmpty() || pkg == null) {
            return null;
        }
        try {
            // Throws when the pack is not installed; the catch below turns that into null.
            android.content.res.Resources res = context.getPackageManager().getResourcesForApplication(packName);
            String drawableName;
            synchronized (packFilter) {
                // A pack without an appfilter still records its name below, leaving the map empty,
                // so it is not searched again on every call.
                if (!packName.equals(packFilterName)) {
                    packFilter.clear();
                    int filterId = res.getIdentifier("appfilter", "xml", packName);
                    if (filterId != 0) {
                        android.content.res.XmlResourceParser parser = res.getXml(filterId);
                        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                                String[] parts = splitComponent(parser.getAttributeValue(null, "component"));
                                String drawable = parser.getAttributeValue(null, "drawable");
                                if (parts != null && drawable != null) {
                                    // The full key is overwritten by a later item for the same
                                    // component (last wins), while the package key keeps the first
                                    // item of that package. Example: com.a/.Main→x then
                                    // com.a/.Other→y give "com.a/.Main"→x, "com.a/.Other"→y and
                                    // "com.a"→x.
                                    packFilter.put(parts[0] + "/" + parts[1], drawable);
                                    if (!packFilter.containsKey(parts[0])) {
                                        packFilter.put(parts[0], drawable);
                                    }
                                }
                            }
                        }
                        parser.close();
                    }
                    // Set only after a complete parse, so a parse that throws leaves the old name
                    // and the next call parses again.
                    packFilterName = packName;
                }
                // The activity's own entry comes first; the package key then gives the first
                // drawable listed for that package.
                drawableName = packFilter.get(pkg + "/" + activityName);
                if (drawableName == null) {
                    drawableName = packFilter.get(pkg);
                }
            }
            if (drawableName == null) {
                return null;
            }
            // getIdentifier returns 0 when the pack has no drawable of that name.
            int drawableId = res.getIdentifier(drawableName, "drawable", packName);
            return drawableId == 0 ? null : android.graphics.BitmapFactory.decodeResource(res, drawableId);
        } catch (Exception e) {
            android.util.Log.w("ActivityStateUtil", "no pack icon for " + pkg, e);
            return null;
        }
    }

    /** loadPackIcon at sizePx x sizePx. */
    public static android.graphics.Bitmap loadThemedIcon(android.content.Context context, String pkg, String activityName, int sizePx) {
        android.graphics.Bitmap icon = loadPackIcon(context, pkg, activityName);
        // The icon comes back unscaled when it already matches or when sizePx is not positive.
        if (icon == null || sizePx <= 0 || (icon.getWidth() == sizePx && icon.getHeight() == sizePx)) {
            return icon;
        }
        // The true argument turns on bilinear filtering for smoother scaling.
        return android.graphics.Bitmap.createScaledBitmap(icon, sizePx, sizePx, true);
    }

    /**
     * icon at sizePx x sizePx, drawn in the icon look the user chose (ThemeColors.decorateIcon)
     * when applyShape; null when there is no icon or the look cannot be drawn.
     */
    public static android.graphics.Bitmap shapeIcon(android.content.Context context, android.graphics.Bitmap icon, int sizePx, boolean applyShape) {
        if (icon == null || icon.isRecycled() || sizePx <= 0) {
            return null;
        }
        // Scales to a square, so an icon that is not square is stretched.
        android.graphics.Bitmap sized = icon.getWidth() == sizePx && icon.getHeight() == sizePx
                ? icon : android.graphics.Bitmap.createScaledBitmap(icon, sizePx, sizePx, true);
        // Without applyShape and with no scaling needed, this returns the caller's own bitmap, not
        // a copy.
        return applyShape ? ThemeColors.decorateIcon(context, sized, null, MetadataParser.getShape(context)) : sized;
    }

    /**
     * A non-adaptive app icon on a white rounded plate of size x size, as an adaptive icon would
     * look: the icon drawn at 70% in the middle. Null when it cannot be drawn.
     */
    public static android.graphics.Bitmap wrapLegacyIcon(android.graphics.Bitmap icon, int size) {
        if (icon == null || icon.isRecycled() || size <= 0) {
            return null;
        }
        try {
            android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(out);
            android.graphics.Paint plate = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            plate.setColor(0xFFFFFFFF);
            // For size 100: radius 22, pad 15, so the icon fills 15..85, 70 px, the 70% plate
            // inset.
            float radius = size * 0.22f;
            canvas.drawRoundRect(new android.graphics.RectF(0, 0, size, size), radius, radius, plate);
            int pad = Math.round(size * 0.15f);
            canvas.drawBitmap(icon, new android.graphics.Rect(0, 0, icon.getWidth(), icon.getHeight()),
                    new android.graphics.Rect(pad, pad, size - pad, size - pad),
                    new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG));
            return out;
        } catch (RuntimeException | OutOfMemoryError e) {
            android.util.Log.w("ActivityStateUtil", "could not wrap icon", e);
            return null;
        }
    }
}
