/*
 * Two preference-backed settings for the app set ID lookup: whether its timeout applies (off by
 * default) and its length (2000 ms by default).
 */
package unnamed;

public abstract class GmsAppSetIdFlags {
   public static final PreferenceValue timeoutEnabled = PreferenceValue.ofBoolean(
           "gads:timeout_for_app_set_id_info_gmscore:enabled",
           false
   );
   public static final PreferenceValue timeoutMillis = PreferenceValue.ofLong(
           "gads:timeout_for_app_set_id_info_gmscore:millis",
           2000L
   );
}
