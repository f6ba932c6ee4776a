/*
 * Wraps an operand array for positional reads; get fails for indexes outside the array.
 */
package unnamed;

/**
 * The object operands of a recorded change, read by index.
 */
public final class OperandList {
    public final Object[] operands;

    public OperandList(Object[] operands) {
        this.operands = operands;
    }

    public final Object get(int index) {
        return this.operands[index];
    }
}
