/*
 * Lists the SHA hash sizes an HMAC can use.
 */
package unnamed;

/** The hash of an HMAC. */
public enum HashType {
    SHA1, SHA224, SHA256, SHA384, SHA512
}
