package unnamed;

/** Operator that passes its first two operands on to the target. **/
public final class TwoArgOp extends BaseOperator {
   
   public static final TwoArgOp DEFAULT = new TwoArgOp(2, 0, 2);

   /** {@inheritDoc} **/
   @Override
   public final void apply(OperandList input, InstructionStream target, ValueStack ctx, OperatorGraph cgen, OperatorChain opts) {
      // Operands 0 and 1 are read without a count check, so the list must hold at least two.
      var lhs = input.get(0);
      var rhs = input.get(1);
      target.assign(lhs, rhs);
   }

   public TwoArgOp(int type, int overflow, int holder) {
      super(type, overflow, holder);
   }
   
}
