/*
 * Holds two fixed package-name arrays and two helpers. One helper loads the weather widget
 * drawable from the app's resources; the other builds and throws an SQLiteException whose message
 * carries a result code and text. The arrays are shared: final fixes only the references, so a
 * change to an element is seen by every reader.
 */
package unnamed;

/**
 * Package lists of the app folders the quick panel can create: Google's apps and social apps.
 * Only the installed ones go into a folder.
 */
public final class SqliteErrors {
    /** Google's apps, for the "Google apps" folder. */
    public static final String[] packages = {
            "com.google.android.googlequicksearchbox",
            "com.android.chrome",
            "com.google.android.gm",
            "com.google.android.apps.maps",
            "com.google.android.youtube",
            "com.google.android.apps.docs",
            "com.google.android.apps.photos",
            "com.google.android.music",
            "com.google.android.apps.youtube.music",
            "com.google.android.videos",
            "com.google.android.calendar",
            "com.google.android.keep",
            "com.google.android.apps.tachyon",
            "com.google.android.apps.messaging",
            "com.android.vending",
    };

    /** Social and messaging apps, for the "Social media" folder. */
    public static final String[] socialApps = {
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "com.whatsapp",
            "com.twitter.android",
            "com.snapchat.android",
            "org.telegram.messenger",
            "com.linkedin.android",
            "com.pinterest",
            "com.reddit.frontpage",
            "com.zhiliaoapp.musically",
            "com.discord",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.skype.raider",
    };
    /** The weather widget's preview picture, for the widget pickers. */
    public static android.graphics.drawable.Drawable createIcon(android.content.Context context) {
        // ContextCompat.getDrawable picks the right platform call for the running API level; the
        // drawable is the app's own weather_widget resource.
        return androidx.core.content.ContextCompat.getDrawable(context, com.roshan.apps.neon.R.drawable.weather_widget);
    }

    /** Throws the SQLite error with its result code (e.g. 21, SQLITE_MISUSE) in the message. */
    public static void throwSqliteException(int code, String message) {
        // Always throws and never returns. Code 21 with message m gives "Error code: 21, message:
        // m".
        throw new android.database.sqlite.SQLiteException("Error code: " + code + ", message: " + message);
    }
}
