/*
 * Holds one final reference to the next link, set once at construction.
 */
package unnamed;

/** One link of a callback chain; next is the link or callback it hands on to. */
public final class CallbackChain {
    public final Object next;

    public CallbackChain(Object next) {
        this.next = next;
    }
}
