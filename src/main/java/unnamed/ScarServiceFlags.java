/*
 * Holds one boolean preference flag, looked up by a string key, defaulting to false.
 */
package unnamed;

public abstract class ScarServiceFlags {
    public static final PreferenceValue scarServiceThreadFlag =
            PreferenceValue.ofBoolean("gads:limit_scar_service_thread_ph:enabled", false);
}
