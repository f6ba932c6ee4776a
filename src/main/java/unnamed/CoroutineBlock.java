package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

/**
 * Suspend blocks by kind. 13: waits for the deferred and returns its value (SuspendBlock kind 9
 * runs it under runBlocking until the block it started has finished). 20: started by a
 * WatchFaceView when attached, on its scope: refreshes the face once a minute until the scope is
 * cancelled on detach.
 */
public final class CoroutineBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableDeferred deferred;
    public final WatchFaceView view;
    public final byte kind;
    public int label;

    public CoroutineBlock(CompletableDeferred deferred, Continuation continuation, byte kind) {
        super(2, continuation);
        this.deferred = deferred;
        this.view = null;
        this.kind = kind;
    }

    public CoroutineBlock(WatchFaceView view, Continuation continuation, byte kind) {
        super(2, continuation);
        this.deferred = null;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return kind == 20 ? new CoroutineBlock(view, continuation, kind) : new CoroutineBlock(deferred, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineBlock) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind == 20) {
            if (label > 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
            while (true) {
                if (label == 1) {
                    view.refreshWatchFace();
                }
                label = 1;
                if (kotlinx.coroutines.DelayKt.delay(60000L, this) == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        }
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                // COROUTINE_SUSPENDED while the deferred is incomplete; its value then comes back
                // as the next result.
                return deferred.await(this);
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
