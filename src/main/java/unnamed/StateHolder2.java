/*
 * Reads and writes a single PackedState value held by the implementer.
 */
package unnamed;

public interface StateHolder2 {
    PackedState getState();

    void setState(PackedState packed);
}
