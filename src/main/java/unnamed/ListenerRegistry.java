/*
 * A static map from key to the consumers waiting on it. SimpleArrayMap is not thread-safe, so
 * every read and change must hold LOCK.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/** Consumers waiting for a result, by key; read and changed under LOCK. */
public final class ListenerRegistry {
    public static final Object LOCK = new Object();
    public static final SimpleArrayMap<String, ArrayList<ValueConsumer>> listeners = new SimpleArrayMap<>();
}
