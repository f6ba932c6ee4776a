/*
 * Static helpers in three groups: logging a throwable under a tag, converting dock and home item
 * kind numbers to and from strings, and small steps used by generated hashCode and toString
 * methods. kindName and parseKind are inverses: named kinds map to "app" or "folder", all others
 * to "kind" plus the number. typeName and the predicates work on home item kinds, a numbering
 * separate from the dock kinds, where 8 is a widget.
 */
package unnamed;

import android.util.Log;

/**
 * Error logging, and the names of the kinds of dock and home items.
 */
public final class ErrorLogger {
    // Dock item kinds: 6 an app, 7 a folder of apps.
    public static final int DOCK_APP = 6;
    public static final int DOCK_FOLDER = 7;

    public static void log(String tag, Throwable e) {
        // String.valueOf turns a throwable with no message into the text "null" rather than
        // passing null.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, "exception", e);
    }

    /** Logs message followed by the error's message under tag. */
    public static void log(Throwable e, Object message, String tag) {
        // For message "Load failed: " and an error whose message is "timeout", the log text is
        // "Load failed: timeout"; a null on either side shows as "null".
        Log.e(tag, String.valueOf(message) + e.getMessage(), e);
    }

    public static void logError(Throwable e, Object message, String tag) {
        // Same text and level as log(Throwable, Object, String).
        Log.e(tag, String.valueOf(message) + e.getMessage(), e);
    }

    public static void logWarning(Throwable e, Object message, String tag) {
        // Same text as logError, at warning level.
        Log.w(tag, String.valueOf(message) + e.getMessage(), e);
    }

    /** The stored name of a dock item kind, read back by parseKind. */
    public static String kindName(int kind) {
        switch (kind) {
            case DOCK_APP:
                return "app";
            case DOCK_FOLDER:
                return "folder";
            default:
                // Any other kind round-trips through parseKind: kindName(3) is "kind3", and
                // parseKind("kind3") gives 3 back.
                return "kind" + kind;
        }
    }

    public static int parseKind(String name) {
        // A null name throws NullPointerException from the string switch.
        switch (name) {
            case "app":
                return DOCK_APP;
            case "folder":
                return DOCK_FOLDER;
            default:
                if (name.startsWith("kind")) {
                    // "kind6" also parses, to DOCK_APP; a non-numeric suffix such as "kindX"
                    // throws NumberFormatException, itself an IllegalArgumentException.
                    return Integer.parseInt(name.substring(4));
                }
                throw new IllegalArgumentException("Unknown dock item kind: " + name);
        }
    }

    /** A readable label of a dock item kind, for items without a label of their own. */
    public static String kindLabel(int kind) {
        switch (kind) {
            // The default slots, named as LauncherActions.loadShortcutIcon names them.
            case 1:
                return "Phone";
            case 2:
                return "Messages";
            case 3:
                return "Play Store";
            case 4:
                return "Camera";
            case DOCK_APP:
                return "App";
            case DOCK_FOLDER:
                return "Folder";
            default:
                // Kinds with no label fall back to "Item " plus the number, so this method never
                // throws.
                return "Item " + kind;
        }
    }

    /** The ViewItem type string of a home item kind. */
    public static String typeName(int kind) {
        switch (kind) {
            case 1:
                return "AppIcon";
            case 2:
                return "AppEmpty";
            case 3:
                return "FileFolderIcon";
            case 4:
                return "AppFolderIcon";
            case 5:
                return "LockedAppFolderIcon";
            case 6:
                return "HiddenAppFolderIcon";
            case 7:
                return "SystemIcon";
            case 8:
                return "AppWidget";
            default:
                // Unlike kindName, an unknown home kind has no fallback and throws.
                throw new IllegalArgumentException("Unknown home item kind: " + kind);
        }
    }

    /** A kind that gets the widget menu (WidgetMenuController.showMenuFor): a widget. */
    public static boolean isValidKind(int kind) {
        return isWidget(kind);
    }

    /** Home item kind 8, a widget. */
    public static boolean isWidget(int itemKind) {
        return itemKind == 8;
    }

    /** Widgets keep their own span. */
    public static boolean usesSpan(int kind) {
        return isWidget(kind);
    }

    /** File folders and app folders, plain, locked or hidden (kinds 3 to 6). */
    public static boolean isFolderKind(int kind) {
        // Inclusive range: 3 and 6 count, 2 and 7 do not.
        return kind >= 3 && kind <= 6;
    }

    /** Kinds with no icon to load: empty slots (2) and widgets (8). */
    public static boolean isExcluded(int kind) {
        return kind == 2 || isWidget(kind);
    }

    /** One step of a generated hashCode: (acc + value) * factor. */
    public static int hashCombineInt(int value, int acc, int factor) {
        // Example: value 5, acc 7, factor 31 gives (7 + 5) * 31 = 372; overflow wraps as in any
        // int arithmetic.
        return (acc + value) * factor;
    }

    /** One step of a generated hashCode: (acc + the float's hash) * factor. */
    public static int hashCombineFloat(int acc, float value, int factor) {
        // Float.hashCode is the float's bit pattern, so 0.0f and -0.0f give different hashes.
        return (acc + Float.hashCode(value)) * factor;
    }

    /** The start of a generated toString: the five parts in a builder, to append more to. */
    public static StringBuilder startBuilder(String first, Object second, String third, Object fourth, String fifth) {
        // Parts go through append, so a null second or fourth shows as "null"; a null first
        // throws, because the String constructor needs a string.
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** builder + separator + index + suffix, as text. */
    public static String joinWithSuffix(StringBuilder builder, String separator, int index, String suffix) {
        builder.append(separator);
        builder.append(index);
        builder.append(suffix);
        // The caller's builder is changed as well as read: builder "Point(x=1" with ", index=", 2
        // and ")" yields "Point(x=1, index=2)".
        return builder.toString();
    }
}
