/*
 * Two-argument function that, when invoked with a Composer and an Integer, passes its captured
 * writer arguments to SlotContent.compose together with change flags from ObjectUtil.changedFlags,
 * then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SlotWriterFunction implements Function2 {
    public final SlotContent writer;
    public final ModifierScope target;
    public final ModifierChain parameters;
    public final ContentSink sink;
    public final boolean flag;
    public final long timeoutMs;
    public SlotWriterFunction(SlotContent writer, ModifierScope target, ModifierChain parameters, ContentSink sink, boolean flag, long timeoutMs, int i) {
        this.writer = writer;
        this.target = target;
        this.parameters = parameters;
        this.sink = sink;
        this.flag = flag;
        this.timeoutMs = timeoutMs;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer context = (Composer) p1;
        ((Integer) p2).getClass();
        int changed = ObjectUtil.changedFlags(196609);
        this.writer.compose(target, parameters, sink, flag, timeoutMs, context, changed);
        return Unit.INSTANCE;
    }
}
