package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Coroutines by kind. 23: runs the block in its scope and completes the deferred with the block's
 * value, or with its failure (SuspendBlock kind 9 waits on that deferred).
 */
public final class CoroutineRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableDeferred deferred;
    public final Function2 block;
    public final byte kind;
    public Object scope;
    public int label;

    public CoroutineRoutine(CompletableDeferred deferred, Function2 block, Continuation continuation, byte kind) {
        super(2, continuation);
        this.deferred = deferred;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        CoroutineRoutine routine = new CoroutineRoutine(deferred, block, continuation, kind);
        routine.scope = receiver;
        return routine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineRoutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        switch (label) {
            case 0:
                label = 1;
                try {
                    value = block.invoke(scope, this);
                } catch (Throwable e) {
                    deferred.completeExceptionally(e);
                    return Unit.INSTANCE;
                }
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                // The block suspended; its value or failure arrives as this result.
                if (result instanceof Result.Failure) {
                    deferred.completeExceptionally(((Result.Failure) result).exception);
                    return Unit.INSTANCE;
                }
                value = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        deferred.complete(value);
        return Unit.INSTANCE;
    }
}
