/*
 * The value is typed only as Object and is set once at construction.
 */
package unnamed;

/** A secret key value (for an ECDSA private key, its BigInteger). */
public final class SecretValue {
    public final Object value;

    public SecretValue(Object value) {
        this.value = value;
    }
}
