/*
 * Continuation used by DeliveryHelper.deliver. p saves the resumed value, sets the top bit of
 * label, then calls deliver again with null, zero and itself.
 */
package unnamed;

public final class TimedDeliveryContinuation extends ContinuationBase {
    public e24 target;
    public Object result;
    public ChannelSource source;
    public int label;
    public ChannelSink channel;

    public TimedDeliveryContinuation(fl0 continuation) {
        super(continuation);
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeliveryHelper.deliver(null, 0L, this);
    }
}
