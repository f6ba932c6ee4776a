/*
 * Mutable box holding one HeldValue reference, initially null.
 */
package unnamed;

public final class ValueHolder2 {
    public HeldValue value;
}
