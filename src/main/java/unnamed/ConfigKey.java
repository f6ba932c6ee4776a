/*
 * Describes one remote configuration flag, made of a key, two candidate values and a value type
 * code, and adds itself to the shared registry's flag list as soon as it is constructed. Readers
 * resolve the flag from a JSON object or SharedPreferences, falling back to resolveValue, which
 * picks one of the two stored values from the shared settings' useDefault switch. Static helpers
 * create typed flags, and two more register experiment-id keys in separate server lists in
 * addition to the general one.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigKey {
    public final byte type;
    public final String key;
    public final Object defaultValue;
    public final Object value;
    /**
     * Type code read by both readers: 0 boolean, 1 int, 2 long, 3 float, and anything else string.
     */
    public byte valueType;

    public ConfigKey(int i, String key, Object defaultValue, Object value, byte valueType) {
        this(i, key, defaultValue, value);
        this.valueType = (byte)valueType;
    }

    /**
     * String flags use type 1 and value type 4, which falls into the readers' string branch.
     */
    public ConfigKey(String key, String defaultValue, String value) {
        this(1, key, defaultValue, value);
        this.valueType = 4;
    }

    public ConfigKey(int i, String key, Object defaultValue, Object value) {
        this.type = (byte)i;
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = value;
        ArrayList flags = (ArrayList)RemoteConfigHolder.instance.registry.flags;
        flags.add(this);
    }

    public static ConfigKey createIntFlag(String key, int defaultValue, int value) {
        return new ConfigKey(1, key, (Integer)defaultValue, (Integer)value, (byte)1);
    }

    public static ConfigKey createLongFlag(long defaultValue, long value, String key) {
        return new ConfigKey(1, key, (Long)defaultValue, (Long)value, (byte)2);
    }

    public static ConfigKey createFloatFlag(String key, float defaultValue, float value) {
        return new ConfigKey(1, key, (Float)defaultValue, (Float)value, (byte)3);
    }

    public static void registerSdkCoreFlags() {
        // Built with null values; the constructor already puts it in the general flag list, and
        // the next lines also add it to the server list.
        ConfigKey flag = new ConfigKey(1, "gads:sdk_core_constants:experiment_id", null, null, (byte)4);
        ArrayList flags = (ArrayList)RemoteConfigHolder.instance.registry.serverFlags;
        flags.add(flag);
    }

    public static void registerSdkServiceFlags() {
        ConfigKey flag = new ConfigKey(1, "gads:sdk_core_constants_service:experiment_id", null, null, (byte)4);
        ArrayList flags = (ArrayList)RemoteConfigHolder.instance.registry.serverServiceFlags;
        flags.add(flag);
    }

    public final Object readFromJson(JSONObject json) {
        byte kind = this.valueType;
        String key = this.key;
        switch (kind) {
            case 0:
                return json.optBoolean(key, ((Boolean)this.resolveValue()).booleanValue());
            case 1:
                return json.optInt(key, ((Integer)this.resolveValue()).intValue());
            case 2:
                return json.optLong(key, ((Long)this.resolveValue()).longValue());
            case 3:
                // JSONObject has no float getter, so the fallback float is widened to double, read
                // with optDouble and narrowed back to float.
                return (float)json.optDouble(key, ((Float)this.resolveValue()).floatValue());
            default:
                // Value types outside 0 to 3 read a string, so resolveValue must yield a String or
                // null here or the cast fails.
                return json.optString(key, (String)this.resolveValue());
        }
    }

    public final Object readFromPreferences(SharedPreferences prefs) {
        byte kind = this.valueType;
        String key = this.key;
        switch (kind) {
            case 0:
                return prefs.getBoolean(key, (Boolean)this.resolveValue());
            case 1:
                return prefs.getInt(key, (Integer)this.resolveValue());
            case 2:
                return prefs.getLong(key, (Long)this.resolveValue());
            case 3:
                return prefs.getFloat(key, (Float)this.resolveValue());
            default:
                return prefs.getString(key, (String)this.resolveValue());
        }
    }

    public final Object resolveValue() {
        // Returns the value field when the settings' useDefault flag is true and the defaultValue
        // field otherwise.
        return RemoteConfigHolder.instance.settings.useDefault ? this.value : this.defaultValue;
    }

    public final Object getValue() {
        return RemoteConfigHolder.instance.settings.resolve(this);
    }
}
