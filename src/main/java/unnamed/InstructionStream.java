package unnamed;

/**
 * The tree that recorded changes are applied to.
 */
public interface InstructionStream {
    /** Sets the pair of values a two-operand change carries (TwoArgOp). */
    void assign(Object first, Object second);
}
