/*
 * Pairs a KeyDataWriter with the session id it writes for; both are fixed at construction.
 */
package unnamed;

/** Where the keys of one session go: the writer and the session id. */
public final class KeyedStore {
    public final KeyDataWriter listener;
    public final String key;

    public KeyedStore(KeyDataWriter listener, String key) {
        this.listener = listener;
        this.key = key;
    }
}
