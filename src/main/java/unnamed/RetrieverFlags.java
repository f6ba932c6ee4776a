/*
 * Holds three preference-backed flags under lite_sdk_retriever keys: two booleans that default to
 * false and one long with a numeric default.
 */
package unnamed;

public abstract class RetrieverFlags {
    public static final PreferenceValue adapterEnabledFlag =
            PreferenceValue.ofBoolean("gads:lite_sdk_retriever:adapter:enable", false);

    public static final PreferenceValue dynamiteVersionFlag =
            PreferenceValue.ofLong("gads:lite_sdk_retriever:dynamite_version", 232400000L);

    public static final PreferenceValue versionNumberEnabledFlag =
            PreferenceValue.ofBoolean("gads:lite_sdk_retriever:version_number:enable", false);
}
