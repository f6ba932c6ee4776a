package unnamed;

import android.util.Log;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The catalogue prefetch a WatchFaceView starts for its design ids (refreshWatchFace, on
 * DesignRepository's scope, at most once a minute). The catalogue client that fetches designs is
 * not in this build, so the prefetch only logs the ids; DesignLoadTask still applies any design
 * already loaded.
 */
public final class DesignPrefetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List designIds;

    public DesignPrefetchTask(List designIds, Continuation continuation) {
        super(2, continuation);
        this.designIds = designIds;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new DesignPrefetchTask(designIds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DesignPrefetchTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.w("WatchFaceView", "No design catalogue client for " + designIds);
        return Unit.INSTANCE;
    }
}
