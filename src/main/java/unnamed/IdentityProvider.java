package unnamed;

/** The provider a DeviceIdentity resolves its lazy value from (PolymorphicHolder kind 10). */
public interface IdentityProvider {
    /** A new random id; DeviceIdentity draws this process's id from it once (ListenerConnectedTask kind 12). */
    default java.util.UUID next() {
        return java.util.UUID.randomUUID();
    }
}
