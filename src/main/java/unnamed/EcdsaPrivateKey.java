/*
 * Pairs a private value with its public key. Both are final references, stored exactly as passed.
 */
package unnamed;

/** An ECDSA private key: the public key it belongs to and the private value. */
public final class EcdsaPrivateKey {
    public final EcdsaPublicKey publicKey;
    public final SecretValue privateValue;

    public EcdsaPrivateKey(EcdsaPublicKey publicKey, SecretValue privateValue) {
        this.publicKey = publicKey;
        this.privateValue = privateValue;
    }
}
