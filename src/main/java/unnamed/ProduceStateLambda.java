/*
 * Adapts a suspending producer into the coroutine body of an effect. Each invoke wraps the running
 * effect's coroutine context and the target state in a fresh ProduceScope and hands it, with the
 * continuation, to the producer. kind is stored but invoke does not consult it, so both kinds run
 * alike.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The effect of AppOrderStore.produceState (kind 0) and produceStateWithKey (kind 1): runs the
 * producer in a scope whose value it sets into state.
 */
public final class ProduceStateLambda implements Function2<Object, Object, Object> {
    public final SuspendBlock producer;
    public final ValueState state;
    public final byte kind;

    // The continuation is null: this is the effect's template, each run gets its own.
    public ProduceStateLambda(SuspendBlock producer, ValueState state, Object continuation, byte kind) {
        this.producer = producer;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // scope must be the effect's CoroutineScope; its context is copied into the new
        // ProduceScope, so coroutines the producer launches from it run under that effect's
        // context.
        return producer.invoke(new ProduceScope(state, ((CoroutineScope) scope).getCoroutineContext()), continuation);
    }

    /** The producer's scope: the effect's coroutine context and the state it produces into. */
    public static final class ProduceScope implements CoroutineScope {
        public final ValueState state;
        public final CoroutineContext context;

        public ProduceScope(ValueState state, CoroutineContext context) {
            this.state = state;
            this.context = context;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return context;
        }
    }
}
