/*
 * A Computation that, given a Long, builds an rf from the stored fields using that value for both
 * long arguments. It then runs CacheStrategy.n on the rf with the threshold and next step, and
 * stores the rf in holder.o.
 */
package unnamed;

public final class ChunkedCollector implements Computation {
    public final ChannelSink holder;
    public final hf source;
    public final tf transition;
    public final Object initialValue;
    public final ag keyFactory;
    public final Computation next;
    public final float threshold;

    public ChunkedCollector(ChannelSink holder, Object initialValue, hf source, ag keyFactory,
                            tf transition, float threshold, Computation next) {
        this.holder = holder;
        this.initialValue = initialValue;
        this.source = source;
        this.keyFactory = keyFactory;
        this.transition = transition;
        this.threshold = threshold;
        this.next = next;
    }

    @Override
    public final Object e(Object obj) {
        Long l = (Long) obj;
        hf source = this.source;
        km5 spec = source.d();
        long longValue = l.longValue();
        rf state = new rf(this.initialValue, spec, this.keyFactory, longValue, source.h(), l.longValue(), new n75(this.transition, (byte) 1));
        float f = this.threshold;
        CacheStrategy.n(state, l.longValue(), f, source, this.transition, this.next);
        // Stored after CacheStrategy.n returns, so holder.o receives the state n has already run
        // on.
        this.holder.o = state;
        return yp5.a;
    }
}
