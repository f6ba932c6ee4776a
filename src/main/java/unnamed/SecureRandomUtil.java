/*
 * Returns new random bytes from a per-thread SecureRandom, so threads never share a generator
 * instance.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
    public static final ThreadLocal SECURE_RANDOM = ThreadLocal.withInitial(SecureRandom::new);

    public static byte[] randomBytes(int size) {
        byte[] data = new byte[size];
        ((SecureRandom) SECURE_RANDOM.get()).nextBytes(data);
        return data;
    }
}
