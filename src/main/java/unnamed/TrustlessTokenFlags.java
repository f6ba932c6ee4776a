package unnamed;

public abstract class TrustlessTokenFlags {
    public static final PreferenceValue trustlessTokenEnabled = PreferenceValue.ofBoolean("gads:trustless_token_for_decagon:enabled", true);
    public static final PreferenceValue trustlessTokenTimeoutMillis = PreferenceValue.ofLong("gads:timeout_for_trustless_token:millis", 2000L);
}
