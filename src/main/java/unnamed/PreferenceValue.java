/*
 * Typed preference read. Each instance holds a key, a default and a type code. getValue reads the
 * key from the SharedPreferences held by PreferenceRegistry.current and tolerates values that were
 * stored under a different type.
 */
package unnamed;

import android.content.SharedPreferences;

public class PreferenceValue {

  /**
   * Type code: 1 is boolean, 2 is long, 3 is double, and any other value is read as a string.
   */
  public byte type;
  public Object key; // String
  public Object defaultValue;

  public PreferenceValue(int type, Object defaultValue, String key) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.type = (byte) type;
  }

  public PreferenceValue() {

  }

  public static PreferenceValue ofBoolean(String key, boolean defaultValue) {
    return new PreferenceValue(1, defaultValue, key);
  }

  public static PreferenceValue ofLong(String key, long defaultValue) {
    return new PreferenceValue(2, defaultValue, key);
  }

  public Object getValue() {
    String key = (String) this.key;
    Object defaultValue = this.defaultValue;
    // With no current holder, the default is returned only when no fallback is registered either.
    // Otherwise IllegalStateHandler.handle runs and null is returned.
    PrefsHolder prefsHolder = (PrefsHolder) PreferenceRegistry.current.get();
    if (prefsHolder == null) {
      if (PreferenceRegistry.fallback.get() == null) return defaultValue;

      IllegalStateHandler.handle();
      return null;
    }

    SharedPreferences prefs = prefsHolder.prefs;
    Object val;
    int preferenceType = this.type;
    switch (preferenceType - 1) {
      case 0:
        boolean def_bool = (boolean) defaultValue;
        try {
          val = prefs.getBoolean(key, def_bool);
        } catch (ClassCastException cce) {
          // A boolean stored as a string is parsed: "true" in any letter case gives true, and any
          // other text gives false.
          val = prefs.getString(key, String.valueOf(def_bool));
          val = Boolean.valueOf((String) val);
        }
        return val;

      case 1:

        long def_long = (long) defaultValue;
        try {
          val = prefs.getLong(key, def_long);
        } catch (ClassCastException cce1) {
          // An int stored under the key is widened to long, and the default is narrowed to int for
          // this call.
          val = (long) prefs.getInt(key, (int) def_long);
        }
        return val;

      case 2:
        double def_double = (double) defaultValue;
        try {
          // The double default is passed in as a float and so loses precision; a value stored as a
          // string is parsed with Double.valueOf instead.
          float f = prefs.getFloat(key, (float) def_double);
          val = (double) f;
        } catch (ClassCastException cce2) {
          val = Double.valueOf(prefs.getString(key, String.valueOf(def_double)));
        }
        return val;

      default:
        return prefs.getString(key, (String) defaultValue);
    }
  }

}
