/*
 * Creates a fresh default object chosen by a one-byte kind. The same object serves as a plain
 * ObjectFactory, as a Glide FactoryPools.Factory and as a Kotlin Function0. invoke simply
 * delegates to create, so every caller gets a new instance each time.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.jvm.functions.Function0;

/**
 * Default instances by kind: 13-21 the collection and map defaults for a requested type, 22 a
 * pooled SHA-256 digester for the key hashes, 24 the default of a scoped value (none provided).
 */
public final class DefaultFactory implements ObjectFactory, FactoryPools.Factory, Function0 {
    public final byte kind;

    public DefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Each call builds a new, empty instance, so pooled or cached callers never share one
        // object.
        switch (this.kind) {
            case 13:
                return new ArrayList();
            case 14:
                return new ConcurrentHashMap();
            case 15:
                return new ConcurrentSkipListMap();
            case 16:
                return new LinkedHashSet();
            case 17:
                return new TreeSet();
            case 18:
                return new ArrayDeque();
            case 19:
                // Gson's insertion-ordered map, for requested types that expect it.
                return new com.google.gson.internal.LinkedTreeMap();
            case 20:
                return new LinkedHashMap();
            case 21:
                return new TreeMap();
            case 22:
                try {
                    // The digester wraps a fresh SHA-256 MessageDigest, so each pooled Digester
                    // keeps its own hash state.
                    return new Digester(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is a standard JCA algorithm, so this path only wraps the checked
                    // exception as unchecked.
                    throw new RuntimeException(e);
                }
            default:
                // Reached for kind 24 and for any kind not listed, so asking such a holder for its
                // default always throws.
                throw new IllegalStateException("No value provided for this holder (kind " + this.kind + ")");
        }
    }

    @Override
    public Object invoke() {
        // Lets the same factory be passed where a Kotlin Function0 is expected.
        return create();
    }
}
