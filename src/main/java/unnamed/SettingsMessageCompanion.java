/*
 * Returns the one shared SettingsMessageSerializer instance every time serializer is called.
 */
package unnamed;

public final class SettingsMessageCompanion {

    public final KSerializer2 serializer() {
        return SettingsMessageSerializer.INSTANCE;
    }
}
