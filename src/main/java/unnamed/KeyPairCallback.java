/*
 * Callback that receives an encrypted private key and a public key, both as byte arrays.
 */
package unnamed;

public interface KeyPairCallback {
    public abstract void onResult(byte[] encryptedPrivateKey, byte[] publicKey);
}
