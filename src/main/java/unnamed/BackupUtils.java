/*
 * Static helpers for backing up and restoring the launcher's database and preferences.
 * extractBackup copies backup files to staged copies, which isValidDatabase and readPrefs check.
 * writePrefs applies preference values, rollbackFiles puts back the ".prerestore" copies, and
 * cleanupRestore deletes the staged files. For a backup, writeDatabase folds the write-ahead log
 * in before copying, and commitFile places the result in the granted document tree or as a plain
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import androidx.documentfile.provider.DocumentFile;

import com.mh.xiaomilauncher.FileExplorerApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Restoring a launcher backup: the database copy "Mi.db" and the preferences copy "MiPref" (the
 * shared-preferences XML file) are staged next to the live files, checked, and swapped in.
 */
public final class BackupUtils {

    /** A string resource read in a composition (the context of the view it binds). */
    public static String stringResource(int id, Composer composer) {
        // The string is looked up through the Context of the composer's node.
        return composer.node.getContext().getString(id);
    }

    /** The XML file behind the default preferences (AppPrefs.getAppPreferences). */
    public static File getPrefsFile(Context context) {
        // Builds the path by hand as dataDir/shared_prefs/<package>_preferences.xml, the standard
        // location of the default preferences file.
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml");
    }

    /** Copies the backup file source to target; false when there is no backup to copy. */
    public static boolean extractBackup(Context context, File source, File target) throws java.io.IOException {
        // A missing, non-regular or empty source returns false before target is opened, so an
        // empty backup never overwrites anything.
        if (!source.isFile() || source.length() == 0) {
            return false;
        }
        // Both streams are closed by try-with-resources, and a read or write error propagates as
        // IOException.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /** True when file opens as an SQLite database that holds at least one table. */
    public static boolean isValidDatabase(File file) {
        SQLiteDatabase db = null;
        try {
            // Opened read-only, so checking a staged copy cannot change it.
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
                // A file that is not a database throws on open or on query and counts as invalid;
                // a valid database with no tables also fails.
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Closed in finally, which also covers the return from inside the try.
            if (db != null) {
                db.close();
            }
        }
    }

    /** The values of a shared-preferences XML file, by name; null when it cannot be read. */
    public static HashMap<String, Object> readPrefs(File file) {
        HashMap<String, Object> values = new HashMap<>();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // The pull events are walked once; a set tag opens a collection that the following
            // string tags fill until its end tag stores it under its name.
            String setName = null;
            Set<String> set = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    switch (tag) {
                        case "string":
                            // nextText consumes the element's text; inside a set, the string's own
                            // name attribute is not used.
                            String text = parser.nextText();
                            if (set != null) set.add(text);
                            else values.put(name, text);
                            break;
                        case "int":
                            // Numbers are parsed from the value attribute; malformed input throws,
                            // and the whole read then returns null.
                            values.put(name, Integer.parseInt(value));
                            break;
                        case "long":
                            values.put(name, Long.parseLong(value));
                            break;
                        case "float":
                            values.put(name, Float.parseFloat(value));
                            break;
                        case "boolean":
                            values.put(name, Boolean.parseBoolean(value));
                            break;
                        case "set":
                            setName = name;
                            set = new HashSet<>();
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG && "set".equals(parser.getName()) && set != null) {
                    values.put(setName, set);
                    set = null;
                }
            }
            return values;
        } catch (Exception e) {
            // Any error gives null rather than a partial map, so the caller can tell an unreadable
            // file from an empty one.
            return null;
        }
    }

    /** Replaces every value in prefs with values, written at once; false when the write failed. */
    public static boolean writePrefs(SharedPreferences prefs, Map<String, ?> values) {
        // An editor applies clear before its puts in the same commit, so keys that are absent from
        // values are removed.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            // Values of any type not listed below are dropped without notice.
            if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        }
        // commit writes synchronously and returns whether it succeeded, unlike apply.
        return editor.commit();
    }

    /**
     * Puts each target back from its ".prerestore" copy. With replaced set, the file now in the
     * target's place (the restored one) is removed first.
     */
    public static void rollbackFiles(File[] targets, boolean replaced) {
        for (File target : targets) {
            File setAside = new File(target.getPath() + ".prerestore");
            // Targets that have no set-aside copy are left as they are.
            if (!setAside.exists()) continue;
            if (replaced) {
                // The target is deleted first so the rename can take its place, since renameTo may
                // fail when the target already exists.
                target.delete();
            }
            setAside.renameTo(target);
        }
    }

    /** Removes the staged copies of a restore. */
    public static void cleanupRestore(File dbRestore, File prefsRestore) {
        // File.delete only returns false on failure, so a missing staged file causes no error.
        dbRestore.delete();
        prefsRestore.delete();
    }

    /** The template with each "%s" replaced by the next argument, as in "index (5) must be less than size (3)". */
    public static String formatMessage(String template, Object... args) {
        // Sized for the template plus about 16 characters per argument, to limit how often the
        // buffer grows.
        StringBuilder out = new StringBuilder(template.length() + 16 * args.length);
        int from = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", from);
            // When the placeholders run out, the remaining arguments are dropped; when the
            // arguments run out, the remaining "%s" markers stay as text.
            if (at < 0) {
                break;
            }
            out.append(template, from, at).append(args[i++]);
            from = at + 2;
        }
        // Example: "index (%s) must be less than size (%s)" with 5 and 3 appends "index (" and 5,
        // then ") must be less than size (" and 3, then the closing ")".
        out.append(template, from, template.length());
        return out.toString();
    }

    /**
     * Writes a copy of the launcher database to out; the write-ahead log is folded into the
     * database file first, so the copy holds every committed change.
     */
    public static void writeDatabase(Context context, File out) throws java.io.IOException {
        try (Cursor cursor = FileExplorerApp.getDatabase().getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null)) {
            cursor.moveToFirst();
        }
        // The live file is copied only after the checkpoint, so the copy includes what the log
        // held.
        copyFile(out, new FileInputStream(context.getDatabasePath("app_database")));
    }

    /** Copies in to the file out and closes in. */
    public static void copyFile(File out, InputStream in) throws java.io.IOException {
        // in is taken into the try so it is closed even if opening out fails.
        try (InputStream source = in; OutputStream target = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) > 0) {
                target.write(buffer, 0, n);
            }
        }
    }

    /**
     * Puts the written temp file in place as target: into the granted backup folder tree under
     * target's name (replacing an older copy) when there is one, else as the file target. False
     * when it could not be written.
     */
    public static boolean commitFile(File temp, File target, DocumentFile tree) {
        try {
            if (tree != null) {
                // An old file of the same name is deleted first, so the new document can take that
                // exact name.
                DocumentFile old = tree.findFile(target.getName());
                if (old != null) {
                    old.delete();
                }
                DocumentFile doc = tree.createFile("application/octet-stream", target.getName());
                // createFile gives null when the provider refuses to create the document.
                if (doc == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(temp);
                     OutputStream out = FileExplorerApp.getInstance().getContentResolver().openOutputStream(doc.getUri())) {
                    if (out == null) {
                        return false;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            }
            // Without a tree, the temp file is copied straight to target's own path.
            copyFile(target, new FileInputStream(temp));
            return true;
        } catch (Exception e) {
            // Any failure, including IO and security errors, is logged and reported as false
            // rather than thrown.
            Logger2.logError("BackupStore", e);
            return false;
        }
    }
}
