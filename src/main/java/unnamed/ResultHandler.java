/*
 * Operator that unwraps its first operand and pushes the result onto the value stack; INSTANCE
 * uses kind 0, one input and one output.
 */
package unnamed;

public final class ResultHandler extends BaseOperator {
   public static final ResultHandler INSTANCE = new ResultHandler(0, 1, 1);

   public ResultHandler(int kind, int inputCount, int outputCount) {
      super(kind, inputCount, outputCount);
   }

   @Override
   public final void apply(OperandList ctx, InstructionStream stream, ValueStack stack, OperatorGraph graph, OperatorChain chain) {
      WrappedValue value = (WrappedValue) ctx.get(0);
      // Throws on a null operand before unwrap runs.
      value.getClass();
      stack.push(stack.unwrap(value));
   }
}
