/*
 * Declares three boolean preference flags, each under its own key and defaulting to false, as
 * shared static constants.
 */
package unnamed;

public abstract class LoadingFlags {

    public static final PreferenceValue forceDynamiteLoadingFlag = PreferenceValue.ofBoolean("gad:force_dynamite_loading_enabled", false);
    public static final PreferenceValue forceLocalLoadingFlag = PreferenceValue.ofBoolean("gad:force_local_loading_enabled", false);
    public static final PreferenceValue writeCsiToFileFlag = PreferenceValue.ofBoolean("gads:sdk_csi_write_to_file", false);
}
