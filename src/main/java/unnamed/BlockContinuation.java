/*
 * Wraps a two-argument block as a CoroutineBase whose execute runs that block and whose copy
 * rebuilds the wrapper around the same block with a new context, int value and job.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class BlockContinuation extends CoroutineBase {
    public final Function2 block;

    public BlockContinuation(Function2 binaryLambda, CoroutineContext coroutineContext, int i, Job job) {
        super(coroutineContext, i, job);
        this.block = binaryLambda;
    }

    @Override
    public Object execute(DeferredValueJob channelJob, Continuation coroutine) {
        Object result = this.block.invoke(channelJob, coroutine);
        // Any result other than COROUTINE_SUSPENDED is dropped and replaced by Unit.INSTANCE, so
        // callers see only suspension or plain completion.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public CoroutineBase copy(CoroutineContext coroutineContext, int i, Job job) {
        return new BlockContinuation(this.block, coroutineContext, i, job);
    }

    public final String toString() {
        String obj = String.valueOf(this.block);
        return "block[" + obj + "] -> " + super.toString();
    }
}
