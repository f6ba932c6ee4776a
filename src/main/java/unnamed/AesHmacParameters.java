/*
 * Holds, with no checks of its own, the AES and HMAC key sizes, the IV and tag sizes in bytes, and
 * the variant and hash type.
 */
package unnamed;

/** Checked AES-CTR-HMAC key parameters (sizes in bytes), as JsonParser2.build makes them. */
public final class AesHmacParameters {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int ivSize;
    public final int tagSize;
    public final AeadVariant variant;
    public final HashType hashType;

    public AesHmacParameters(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, AeadVariant variant, HashType hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
