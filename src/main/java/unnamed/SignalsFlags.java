/*
 * Holds one boolean preference value for signals collection on service, true by default.
 */
package unnamed;

public abstract class SignalsFlags {
    public static final PreferenceValue signalsCollectionOnServiceEnabled = PreferenceValue.ofBoolean("gads:signals_collection_on_service:enabled", true);
}
