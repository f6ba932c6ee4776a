/*
 * Static holder of named preference values, each created once when the class loads. The boolean
 * flags default to false, and the two long count values default to -1.
 */
package unnamed;

/**
 * Abstract and made up only of static fields, so code uses the constants directly and never
 * creates an instance.
 */
public abstract class CrashLoopFlags {
    public static final PreferenceValue alwaysEnableCrashLoopCounter = PreferenceValue.ofBoolean("gads:always_enable_crash_loop_counter_v3:enabled", false);
    public static final PreferenceValue crashLoopStatsSignal = PreferenceValue.ofBoolean("gads:crash_loop_stats_signal_v3:enabled", false);
    public static final PreferenceValue crashWithoutFlagWriteCount = PreferenceValue.ofBoolean("gads:crash_without_flag_write_count_v3:enabled", false);
    /**
     * Long-valued keys end in ":count" and boolean keys end in ":enabled". Apart from that, the
     * keys differ only in their middle segment.
     */
    public static final PreferenceValue crashWithoutWriteResetCount = PreferenceValue.ofLong("gads:crash_without_write_reset_v3:count", -1L);
    public static final PreferenceValue initWithoutFlagWriteCount = PreferenceValue.ofBoolean("gads:init_without_flag_write_count_v3:enabled", false);
    public static final PreferenceValue initWithoutWriteResetCount = PreferenceValue.ofLong("gads:init_without_write_reset_v3:count", -1L);
    public static final PreferenceValue resetAppSettings = PreferenceValue.ofBoolean("gads:reset_app_settings_v3:enabled", false);
    public static final PreferenceValue resetCountsOnFailureService = PreferenceValue.ofBoolean("gads:reset_counts_on_failure_service_v3:enabled", false);
    public static final PreferenceValue resetCountsOnLocalFlagSave = PreferenceValue.ofBoolean("gads:reset_counts_on_local_flag_save_v3:enabled", false);
    public static final PreferenceValue resetCountsOnSuccessfulService = PreferenceValue.ofBoolean("gads:reset_counts_on_successful_service_v3:enabled", false);
}
