/*
 * Static fields shared by the whole process, unsynchronized and typed Object, so readers must cast
 * them and handle null.
 */
package unnamed;

/**
 * The applied local theme as last read, with the time it was read and its icons; resetting to the
 * default theme clears it.
 */
public final class ThemeCache {
    public static Object cachedTheme;
    public static long cachedTimestamp;
    public static Object cachedIcons;
}
