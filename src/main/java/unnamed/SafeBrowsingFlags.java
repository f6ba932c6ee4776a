/*
 * Holds one boolean preference flag, read by key, that defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final PreferenceValue SAFE_BROWSING_DEBUG_FLAG = PreferenceValue.ofBoolean("gads:safe_browsing:debug", false);
}
