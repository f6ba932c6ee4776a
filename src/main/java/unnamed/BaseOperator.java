/*
 * Base of recorded composition changes; each subclass implements apply to act on the operand list,
 * instruction stream, value stack, graph and chain passed in when the change is played back.
 */
package unnamed;

/**
 * One recorded change of a composition, applied later: kind names it, inputCount and outputCount
 * tell how many int and object operands it takes.
 */
public abstract class BaseOperator {
    public final int kind;
    public final int inputCount;
    public final int outputCount;

    /**
     * The counts are fixed per operator and tell how many int and object operands apply reads.
     */
    public BaseOperator(int kind, int inputCount, int outputCount) {
        this.kind = kind;
        this.inputCount = inputCount;
        this.outputCount = outputCount;
    }

    public abstract void apply(OperandList ctx, InstructionStream stream, ValueStack stack, OperatorGraph graph, OperatorChain chain);
}
