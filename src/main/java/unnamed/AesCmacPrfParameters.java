/*
 * Holds the key size, in bytes, of an AES-CMAC PRF, and two instances are equal when their key
 * sizes match. create accepts only 16 or 32 and turns any failure into an unchecked throw through
 * sneakyThrow. The public constructor stores any value without checking it, so validation happens
 * only when going through create.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

public final class AesCmacPrfParameters extends Feature {
    public final int keySize; // em bytes

    // construtor de classe
    public AesCmacPrfParameters(int keySize) {
        this.keySize = keySize;
    }

    // factory (validate → create)
    public static AesCmacPrfParameters create(int keySize) {
        try {
            // Example: keySize 24 fails, and the message reports 192 because the size is printed
            // in bits (24 * 8).
            if (keySize != 16 && keySize != 32) {
                throw new InvalidAlgorithmParameterException(
                        String.format("Invalid key size %d; only 128-bit and 256-bit are supported", keySize * 8)
                );
            }
            return new AesCmacPrfParameters(keySize);
        } catch (Throwable t) {
            // The catch also catches the exception thrown just above, so create raises
            // InvalidAlgorithmParameterException without declaring it.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AesCmacPrfParameters)) {
            return false;
        }
        return ((AesCmacPrfParameters) other).keySize == keySize;
    }

    @Override
    public final int hashCode() {
        // Hashing the class together with keySize matches equals, which compares keySize only.
        return Objects.hash(AesCmacPrfParameters.class, keySize);
    }

    @Override
    public final String toString() {
        // The capacity is the digit count of keySize plus 34, the combined length of the fixed
        // prefix and suffix.
        int length = String.valueOf(keySize).length();
        return ErrorLogger.joinWithSuffix(new StringBuilder(length + 34), "AesCmac PRF Parameters (", keySize, "-byte key)");
    }

    // relança qualquer Throwable sem precisar declarar exceções verificadas
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) t;
    }
}
