/*
 * Wraps one MessageDigest so Glide's FactoryPools can reuse it. The StateVerifier returned by
 * getVerifier lets the pool check that an instance is not used after it has been released.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** A pooled message digest that hashes cache keys. */
public final class Digester implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public Digester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public StateVerifier getVerifier() {
        return this.stateVerifier;
    }
}
