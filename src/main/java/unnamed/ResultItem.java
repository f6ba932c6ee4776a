/*
 * An immutable wrapper holding one delivered value, fixed in the constructor.
 */
package unnamed;

/** One item delivered to a result callback together with its index (DispatchFunction kind 18). */
public final class ResultItem {
    public final Object value;

    public ResultItem(Object value) {
        this.value = value;
    }
}
