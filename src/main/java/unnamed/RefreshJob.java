/*
 * The coroutine body moves the picker's state objects through a fixed sequence: loading, then
 * either the design list or an error, then per-design downloads with a counter, then ready.
 * invokeSuspend has no suspension points, so the network calls run directly on the thread that
 * runs it. Each state change is followed by a post to the main thread that recomposes content.
 * create and invoke build a fresh job with the same captured state for each run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.roshan.apps.neon.R;

import java.io.IOException;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The watch face picker's refresh (RefreshController.refresh): lists the catalogue's designs
 * (client, its base URL the setting watch_face_api_base_url in prefs) into watchFaces, then
 * downloads the face of each design not loaded yet into DesignRepository: downloadState names the
 * design on its way, progress counts those done, ready is set when all are. When the catalogue
 * can't be reached, errorState says why and the offline toast shows. The picker's content is
 * composed again on the main thread after each step.
 */
public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeInfoDao client;
    public final SharedPreferences prefs;
    public final ValueState watchFaces;
    public final ValueState downloadState;
    public final ValueState errorState;
    public final ValueState progress;
    public final ValueState ready;
    public final Function3 content;
    public final Context context;
    public final ValueState isLoading;

    public RefreshJob(ThemeInfoDao client, SharedPreferences prefs, ValueState watchFaces, ValueState downloadState, ValueState errorState, ValueState progress, ValueState ready, Function3 content, Context context, ValueState isLoading, Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.prefs = prefs;
        this.watchFaces = watchFaces;
        this.downloadState = downloadState;
        this.errorState = errorState;
        this.progress = progress;
        this.ready = ready;
        this.content = content;
        this.context = context;
        this.isLoading = isLoading;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new RefreshJob(client, prefs, watchFaces, downloadState, errorState, progress, ready, content, context, isLoading, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        Handler main = new Handler(Looper.getMainLooper());
        String baseUrl = ThemeInfoDao.baseUrl(prefs, context);
        // Clearing the old error and turning ready off before the first recompose keeps the picker
        // from showing a stale error or a finished state while loading.
        isLoading.setValue(Boolean.TRUE);
        errorState.setValue(null);
        ready.setValue(Boolean.FALSE);
        main.post(this::compose);
        List<DesignDetail> designs;
        try {
            designs = client.fetchDesigns(baseUrl);
        } catch (IOException | RuntimeException e) {
            Log.w("WatchFacePicker", "Catalogue not loaded", e);
            // String.valueOf turns a null message into the text "null", so errorState is still
            // non-null after a failure.
            errorState.setValue(String.valueOf(e.getMessage()));
            isLoading.setValue(Boolean.FALSE);
            main.post(() -> {
                ToastUtil.makeText(context, R.string.watch_face_offline, Toast.LENGTH_LONG).show();
                compose();
            });
            return Unit.INSTANCE;
        }
        watchFaces.setValue(designs);
        isLoading.setValue(Boolean.FALSE);
        // progress restarts at 0 and grows by one per design, whether or not that design is
        // downloaded, so it ends equal to the list size.
        progress.setValue(0);
        main.post(this::compose);
        for (DesignDetail design : designs) {
            WatchDesign loaded = DesignRepository.designs.get(design.designId);
            // A design is fetched when it is missing or its stored version differs; for example,
            // stored 3 against listed 4 triggers a fetch, while equal versions are skipped.
            if (loaded == null || loaded.version != design.version) {
                downloadState.setValue(design.designId);
                main.post(this::compose);
                try {
                    DesignRepository.designs.put(design.designId, client.fetchFace(baseUrl, design));
                } catch (Exception e) {
                    Log.w("WatchFacePicker", "Face of " + design.designId + " not loaded", e);
                }
            }
            progress.setValue((Integer) progress.getValue() + 1);
        }
        // Clearing downloadState before ready is set means the finished picker names no design as
        // still in progress.
        downloadState.setValue(null);
        ready.setValue(Boolean.TRUE);
        main.post(this::compose);
        return Unit.INSTANCE;
    }

    public final void compose() {
        content.invoke(null, null, 0);
    }
}
