/*
 * Pairs PRF key parameters with the secret key bytes; the factory checks that the byte count
 * matches the declared key size.
 */
package unnamed;

public final class KeyWrapper extends NodeTraversal {
    public final PrfKeyParams keyParams;
    public final SecretBytesHolder keyHolder;

    public KeyWrapper(PrfKeyParams keyParams, SecretBytesHolder keyHolder) {
        this.keyParams = keyParams;
        this.keyHolder = keyHolder;
    }

    public static KeyWrapper create(PrfKeyParams keyParams, SecretBytesHolder keyHolder) {
        int keySizeInBytes = keyParams.keySize;
        // Expects the holder's secret to be a SecretByteArray; any other type fails the cast.
        SecretByteArray secretBytes = (SecretByteArray) keyHolder.secret;
        // Example: a keySize of 32 needs a 32-byte secret. Any other length goes to
        // ErrorListener.fail, and create then returns null.
        if (keySizeInBytes == secretBytes.bytes.length) {
            return new KeyWrapper(keyParams, keyHolder);
        }
        ErrorListener.fail("Key size mismatch");
        return null;
    }

    @Override
    public final Feature getKeyParameters() {
        return this.keyParams;
    }
}
