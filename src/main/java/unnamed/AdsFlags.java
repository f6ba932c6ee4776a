/*
 * Declares six shared preference values through PreferenceValue factories, each a fixed string key
 * with a default: five longs, such as minContentLength defaulting to 11, and one boolean
 * defaulting to true.
 */
package unnamed;

public abstract class AdsFlags {
    public static final PreferenceValue contentAgeWeight = PreferenceValue.ofLong("gads:content_age_weight", 1);
    public static final PreferenceValue enableContentFetching = PreferenceValue.ofBoolean("gads:enable_content_fetching", true);
    public static final PreferenceValue fingerprintNumber = PreferenceValue.ofLong("gads:fingerprint_number", 10);
    public static final PreferenceValue contentLengthWeight = PreferenceValue.ofLong("gads:content_length_weight", 1);
    public static final PreferenceValue minContentLength = PreferenceValue.ofLong("gads:min_content_len", 11);
    public static final PreferenceValue sleepSeconds = PreferenceValue.ofLong("gads:sleep_sec", 10);
}
