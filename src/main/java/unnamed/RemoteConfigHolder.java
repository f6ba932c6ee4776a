/*
 * Keeps one shared holder of config flag state: a registry of key lists, settings holding values
 * stored on the device, and a Values view that resolves keys through those settings.
 * Settings.initialize must run before stored values take effect; until then resolve falls back to
 * each key's local value.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The ad code's config flags: every ConfigKey registers itself in registry, and flags.get(key)
 * reads a key's current value (settings.resolve: its value when useDefault is set, else its
 * default). No remote config service is reached, so the local values stand.
 */
public final class RemoteConfigHolder {
    /**
     * instance and INSTANCE are the same object, so both names reach the same registry and
     * settings.
     */
    public static final RemoteConfigHolder instance = new RemoteConfigHolder();
    public static final RemoteConfigHolder INSTANCE = instance;

    public final Registry registry = new Registry();
    public final Settings settings = new Settings();
    public final Values flags = new Values();

    /** The registered keys: all of them, and the server experiment keys. */
    public static final class Registry {
        public final ArrayList flags = new ArrayList();
        public final ArrayList serverFlags = new ArrayList();
        public final ArrayList serverServiceFlags = new ArrayList();
    }

    public static final class Settings {
        // Set when the keys' own values apply instead of their defaults.
        public boolean useDefault;
        // Flag values stored on the device, by key name; read by initialize.
        public final java.util.Map<String, Object> stored = new java.util.concurrent.ConcurrentHashMap<>();

        /** Loads the flag values stored in the "remote_config" preferences. */
        public void initialize(android.content.Context context) {
            // Every entry of the preferences file is copied, overwriting entries already in
            // stored; keys absent from the file are left as they were.
            java.util.Map<String, ?> all = context.getSharedPreferences("remote_config", 0).getAll();
            for (java.util.Map.Entry<String, ?> entry : all.entrySet()) {
                // ConcurrentHashMap rejects null values, so null entries are skipped rather than
                // stored.
                if (entry.getValue() != null) {
                    stored.put(entry.getKey(), entry.getValue());
                }
            }
        }

        /** The stored value of the key when one of its type is there, else its local value. */
        public Object resolve(ConfigKey key) {
            Object local = key.resolveValue();
            Object value = stored.get(key.key);
            // A stored value wins only when the local value is null or has the same class; a
            // stored String "5" over a local Integer 5 is ignored and 5 is returned.
            if (value != null && (local == null || local.getClass() == value.getClass())) {
                return value;
            }
            return local;
        }
    }

    /**
     * An inner class, so get always reads the settings of the holder that created it.
     */
    public final class Values {
        public Object get(Object key) {
            // The key must be a ConfigKey; anything else throws ClassCastException.
            return settings.resolve((ConfigKey) key);
        }
    }
}
