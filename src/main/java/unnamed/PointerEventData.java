/*
 * An immutable wrapper; any type value other than 4 or 5 is stored unchanged.
 */
package unnamed;

/** A pointer event; type 4 is the pointer entering, 5 the pointer leaving. */
public final class PointerEventData {
    public final int type;

    public PointerEventData(int type) {
        this.type = type;
    }
}
