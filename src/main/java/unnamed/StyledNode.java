/*
 * Wraps the changing color state that a node reads when it is drawn.
 */
package unnamed;

/** A node drawn in a color that may change between frames; color holds a ColorValue. */
public final class StyledNode {
    public final ValueState color;

    public StyledNode(ValueState color) {
        this.color = color;
    }
}
