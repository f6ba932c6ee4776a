/*
 * Deferred action that either stores an index in an int holder or passes the key and the boxed
 * index to a two-argument handler, returning Unit either way.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ConditionalInvokeTask implements Supplier2 {
    public final boolean flag;
    public final int index;
    public final Function2 handler;
    public final StateKey key;
    public final IntHolder target;

    public ConditionalInvokeTask(boolean flag, int index, Function2 handler, StateKey key, IntHolder target) {
        this.flag = flag;
        this.index = index;
        this.handler = handler;
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;
        int index = this.index;
        // Only one branch runs, so with flag true the handler is never called.
        if (flag) {
            target.set(index);
            return Unit.INSTANCE;
        }
        handler.invoke(key, Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
