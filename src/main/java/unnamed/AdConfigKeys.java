/*
 * Groups the flags by the feature that reads them. Boolean keys use the five-argument constructor,
 * while numeric ones come from ConfigKey.createLongFlag and createIntFlag. Since keys are built in
 * declaration order when the class loads, the order here is the order they register, and
 * initialize must have run before any value is read.
 */
package unnamed;

/**
 * Remote-config flags of the ad code, each a ConfigKey (type 1; valueType 0 boolean, 2 long) with
 * its default and its value when the remote config holds none. Each key registers itself when
 * this class loads (ConfigKey's constructor).
 */
public final class AdConfigKeys {
    // Bidding signals (LauncherItemHolder.provide)
    public static final ConfigKey adapterCacheDisabled = new ConfigKey(1, "ads_adapter_cache_disabled", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    /**
     * On by default, like the other true keys in this group; only adapterCacheDisabled starts off.
     */
    public static final ConfigKey reportAdapterFailure = new ConfigKey(1, "ads_report_adapter_failure", Boolean.TRUE, Boolean.TRUE, (byte) 0);
    public static final ConfigKey includeSignalErrorCode = new ConfigKey(1, "ads_signal_error_code", Boolean.TRUE, Boolean.TRUE, (byte) 0);
    public static final ConfigKey signalTimeoutEnabled = new ConfigKey(1, "ads_signal_timeout_enabled", Boolean.TRUE, Boolean.TRUE, (byte) 0);
    /**
     * createLongFlag takes both defaults first and the name last, unlike the constructor, which
     * has the name second; here both are 1000 ms.
     */
    public static final ConfigKey signalTimeoutMs = ConfigKey.createLongFlag(1000L, 1000L, "ads_signal_timeout_ms");
    public static final ConfigKey collectSignalsInBackground = new ConfigKey(1, "ads_collect_signals_in_background", Boolean.TRUE, Boolean.TRUE, (byte) 0);
    // Timing report groups (TimingTracker.buildTimings)
    public static final ConfigKey trackingEnabled = new ConfigKey(1, "ads_timing_groups_enabled", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    // Flagged deferred actions (DeferredAction)
    public static final ConfigKey deferredActionEnabled = new ConfigKey(1, "ads_deferred_action_enabled", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    // Query info generated off the calling thread (MultiRoleHolder.loadAds)
    public static final ConfigKey asyncQueryInfo = new ConfigKey(1, "ads_async_query_info", Boolean.TRUE, Boolean.TRUE, (byte) 0);

    /** Loads the stored flag values before a key is read (MultiRoleHolder.loadAds). */
    public static void initialize(android.content.Context context) {
        // Delegates to the settings held by the RemoteConfigHolder singleton, passing the context
        // through unchanged.
        RemoteConfigHolder.instance.settings.initialize(context);
    }
    // Web view start for signal collection (MenuActionListener.onWebViewInitialized/onWebViewFailed)
    public static final ConfigKey signalWebViewInitEnabled = new ConfigKey(1, "ads_signal_webview_init_enabled", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    /**
     * createIntFlag takes the name first, then both defaults; 3 retries in each case.
     */
    public static final ConfigKey signalWebViewInitMaxRetries = ConfigKey.createIntFlag("ads_signal_webview_init_max_retries", 3, 3);
    // Exception reports of the native display measurement (ImageRequestHandler kind 18)
    public static final ConfigKey omidNativeDisplay = new ConfigKey(1, "ads_omid_native_display_report", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    // Web view startup ping and startup task (FolderCreateTask)
    public static final ConfigKey LOG_WEBVIEW_STARTUP = new ConfigKey(1, "ads_log_webview_startup", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    public static final ConfigKey RUN_STARTUP_TASK = new ConfigKey(1, "ads_run_startup_task", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    // Native ad loading (JsonParser2.loadNativeAd)
    public static final ConfigKey INIT_ON_LOAD = new ConfigKey(1, "ads_init_on_load", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    public static final ConfigKey APPLY_REQUEST_FLAG = new ConfigKey(1, "ads_apply_request_flag", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    // Screen on/off receivers (ScreenStateReceiver.register): one shared receiver, registered not
    // exported from API 33
    public static final ConfigKey SCREEN_STATE_ENABLED = new ConfigKey(1, "ads_screen_state_shared", Boolean.FALSE, Boolean.FALSE, (byte) 0);
    /**
     * Unlike the shared-receiver key above it, this one defaults to on.
     */
    public static final ConfigKey SCREEN_REGISTER_FLAG = new ConfigKey(1, "ads_screen_receiver_not_exported", Boolean.TRUE, Boolean.TRUE, (byte) 0);
}
