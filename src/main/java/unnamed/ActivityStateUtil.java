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
    public static final String[] ICON_EXTENSIONS = {".png", ".webp", ".jpg", ".jpeg"};

    /**
     * One entry per tag, as in an icon pack app's appfilter: a tag with two or more attributes
     * gives its first two (component, drawable), a tag with one gives that one. Empty when the
     * file is missing or cannot be read.
     */
    public static List<XMLParserObj> readXmlEntries(File appFilterFile) {
        List<XMLParserObj> entries = new ArrayList<>();
        if (appFilterFile == null || !appFilterFile.isFile()) return entries;
        try (InputStream in = new FileInputStream(appFilterFile)) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, null);
            int event;
            while ((event = xml.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) continue;
                if (xml.getAttributeCount() > 1) {
                    entries.add(new XMLParserObj(xml.getAttributeValue(0), xml.getAttributeValue(1)));
                } else if (xml.getAttributeCount() == 1) {
                    entries.add(new XMLParserObj(xml.getAttributeValue(0)));
                }
            }
        } catch (Exception e) {
            Logger2.logError("ActivityStateUtil", e);
        }
        return entries;
    }

    /** "ComponentInfo{pkg/activity}" as {pkg, activity}; null when it is not of that form. */
    public static String[] splitComponent(String component) {
        if (component == null || !component.startsWith("ComponentInfo{") || !component.endsWith("}")) return null;
        String inner = component.substring("ComponentInfo{".length(), component.length() - 1);
        int slash = inner.indexOf('/');
        if (slash <= 0 || slash == inner.length() - 1) return null;
        return new String[]{inner.substring(0, slash), inner.substring(slash + 1)};
    }

    /** The image file for a drawable name in the pack folder or its subfolders, or null. */
    public static File findIconFile(File dir, String name) {
        if (dir == null || name == null || name.isEmpty()) return null;
        for (String extension : ICON_EXTENSIONS) {
            File file = new File(dir, name + extension);
            if (file.isFile()) return file;
        }
        File[] children = dir.listFiles();
        if (children == null) return null;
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
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger2.logError("ActivityStateUtil", e);
        }
    }

    /** True when the activity is gone or going (finishing or destroyed), so nothing is added for it. */
    public static boolean isUnavailable(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Runs task on the main thread of context (posted to its main looper). */
    public static void dispatch(android.content.Context context, Runnable task) {
        new android.os.Handler(context.getMainLooper()).post(task);
    }
    /** An icon theme is applied: a theme package was saved (SettingsUtils.getPackage). */
    public static boolean isThemeActive(android.app.Activity activity) {
        String pkg = SettingsUtils.getPackage(activity);
        return pkg != null && !pkg.isEmpty();
    }

    /** Tells the user the home layout is locked, when they try to drag. */
    public static void showWarning(android.content.Context context) {
        android.widget.Toast.makeText(context, com.roshan.apps.neon.R.string.home_layout_locked, android.widget.Toast.LENGTH_SHORT).show();
    }
}
