/*
 * Only one variant exists.
 */
package unnamed;

/** The variant of an AES-HMAC key. */
public enum AeadVariant {
    DEFAULT
}
