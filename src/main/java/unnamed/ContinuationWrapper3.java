/*
 * Holds a suspended step of the owner's state machine: resume stores the input, sets the sign bit
 * of stateBits as a marker and re-enters the owner's processState with this frame.
 */
package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {
    public Object input;
    public int stateBits;
    public final StateMachine owner;

    public ContinuationWrapper3(StateMachine owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object input) {
        this.input = input;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.processState(this);
    }
}
