/*
 * A singleton sentinel, distinct from null, marks a slot with no value yet, and it prints as
 * "Empty".
 */
package unnamed;

/** Marks a slot that holds no value yet (a remembered value not stored, a flow not emitted). */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Override
    public String toString() {
        return "Empty";
    }
}
