/*
 * An immutable wrapper around the value that an entry was registered for.
 */
package unnamed;

/** One entry of an ActiveRegistry: the value it was registered for. */
public final class RegisteredItem {
    public final Object value;

    public RegisteredItem(Object value) {
        this.value = value;
    }
}
