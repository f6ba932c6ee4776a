/*
 * Runs once as a coroutine body. invoke builds a fresh copy through create and runs invokeSuspend,
 * which looks up the face's design id in DesignRepository.designs and has no suspension point. The
 * design is applied and the view redrawn only when it exists, is ready, the view still shows this
 * face and the view does not already hold this design. As a result, a stale task for a face the
 * view has moved away from does nothing.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The design load a WatchFaceView starts for its face (refreshWatchFace, on the view's main
 * scope): the design is taken from the designs loaded in this process (DesignRepository) and
 * applied if the view still shows that face and does not show that design already.
 */
public final class DesignLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchFace watchFace;
    public final WatchFaceView view;

    public DesignLoadTask(WatchFace watchFace, WatchFaceView view, Continuation continuation) {
        super(2, continuation);
        this.watchFace = watchFace;
        this.view = view;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new DesignLoadTask(watchFace, view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DesignLoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A face without a design id, or with an id not loaded yet, yields null, and the task ends
        // without changing the view.
        WatchDesign design = watchFace.designId != null ? DesignRepository.designs.get(watchFace.designId) : null;
        if (design != null && design.isReady() && ObjectUtil.areEqual(view.watchFace, watchFace) && view.design != design) {
            WatchFaceView.applyDesign(view, design);
            view.invalidate();
        }
        return Unit.INSTANCE;
    }
}
