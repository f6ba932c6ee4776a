/*
 * Immutable value holding an AES-GCM variant and a salt length, with a checking factory, value
 * equality and a readable form. create accepts only salt sizes from 8 to 12 inclusive. For any
 * other size it reports through ErrorListener and returns null, so callers must check the result.
 * The public constructor does not check the size. hasIdRequirement is true for every variant
 * except NO_PREFIX.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends AeadParameters {
    public final AesGcmVariant variant;
    public final int saltSizeBytes;

    public AesGcmParameters(AesGcmVariant variant, int saltSizeBytes) {
        this.variant = variant;
        this.saltSizeBytes = saltSizeBytes;
    }

    public static AesGcmParameters create(AesGcmVariant variant, int saltSizeBytes) {
        if (saltSizeBytes >= 8 && saltSizeBytes <= 12) {
            return new AesGcmParameters(variant, saltSizeBytes);
        } else {
            ErrorListener.reportError("Salt size must be between 8 and 12 bytes");
            return null;
        }
    }

    @Override
    public final boolean hasIdRequirement() {
        return this.variant != AesGcmVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AesGcmParameters)) {
            return false;
        } else {
            AesGcmParameters that = (AesGcmParameters) other;
            return that.variant == this.variant && that.saltSizeBytes == this.saltSizeBytes;
        }
    }

    @Override
    public final int hashCode() {
        // The class object is hashed along with both fields that equals compares, so equal
        // parameters always give equal hashes.
        Object[] fields = new Object[]{AesGcmParameters.class, this.variant, this.saltSizeBytes};
        return Objects.hash(fields);
    }

    @Override
    public final String toString() {
        String variantName = this.variant.name;
        int saltSize = this.saltSizeBytes;
        int capacity = variantName.length();
        // The capacity is the 48 fixed characters plus the variant name and the digits of the salt
        // size; a name of 8 characters and salt 12 gives 8 + 48 + 2 = 58, and the builder gets 59.
        // It is only a sizing hint, because StringBuilder grows when it needs to.
        capacity += 48 + String.valueOf(saltSize).length();
        StringBuilder builder = new StringBuilder(capacity + 1);
        builder.append("X-AES-GCM Parameters (variant: ").append(variantName).append("salt_size_bytes: ").append(saltSize).append(")");
        return builder.toString();
    }
}
