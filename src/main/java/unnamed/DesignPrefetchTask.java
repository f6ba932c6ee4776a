/*
 * Runs as a coroutine body with no suspension point. It resolves the catalogue base URL from the
 * app preferences and fetches the design list. For each listed design whose id was requested and
 * is not already in DesignRepository.designs, it fetches the face and stores it there under the
 * design id. Requested ids that the catalogue does not list are skipped without notice.
 */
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
 * DesignRepository's scope, at most once a minute): the catalogue client (WatchFaceRegistry.dao)
 * downloads those of the ids it lists that are not loaded yet into DesignRepository, where the
 * view's next refresh finds them.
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
        ThemeInfoDao client = WatchFaceRegistry.dao;
        String baseUrl = ThemeInfoDao.baseUrl(AppPrefs.getAppPreferences(WatchFaceRegistry.context), WatchFaceRegistry.context);
        try {
            // One failure, whether in the list or in any single face, stops the remaining
            // downloads; faces stored before it stay, and the error is only logged.
            for (DesignDetail design : client.fetchDesigns(baseUrl)) {
                // A design already present is not fetched again, so repeated prefetches only
                // download ids that are new.
                if (designIds.contains(design.designId) && !DesignRepository.designs.containsKey(design.designId)) {
                    DesignRepository.designs.put(design.designId, client.fetchFace(baseUrl, design));
                }
            }
        } catch (Exception e) {
            Log.w("WatchFaceView", "Designs " + designIds + " not loaded", e);
        }
        return Unit.INSTANCE;
    }
}
