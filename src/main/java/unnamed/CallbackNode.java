/*
 * Holds one final reference to the callback it forwards to, set at construction.
 */
package unnamed;

/** An inner link of a callback chain; next is the callback it hands on to. */
public final class CallbackNode {
    public final Object next;

    public CallbackNode(Object next) {
        this.next = next;
    }
}
