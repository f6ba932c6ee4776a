package unnamed;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

public final class WatchFaceTask implements Supplier2 {

    public final PropertyRequest scope;
    public final Activity activity;
    public final MutableValue loadingState;
    public final LauncherCallback repository;
    public final Future2 prefs;
    public final MutableValue watchFaces;
    public final MutableValue downloadState;
    public final MutableValue errorState;
    public final PropertyKey resolver;
    public final MutableValue progress;
    public final MutableValue ready;
    public final Function3 callback;
    public final Context context;
    public final MutableValue isLoading;
    public final CoroutineScope logger;

    public WatchFaceTask(PropertyRequest scope, Activity activity, MutableValue loadingState, LauncherCallback repository, Future2 prefs, MutableValue watchFaces, MutableValue downloadState, MutableValue errorState, PropertyKey resolver, MutableValue progress, MutableValue ready, Function3 callback, Context context, MutableValue isLoading, CoroutineScope logger) {
        this.scope = scope;
        this.activity = activity;
        this.loadingState = loadingState;
        this.repository = repository;
        this.prefs = prefs;
        this.watchFaces = watchFaces;
        this.downloadState = downloadState;
        this.errorState = errorState;
        this.resolver = resolver;
        this.progress = progress;
        this.ready = ready;
        this.callback = callback;
        this.context = context;
        this.isLoading = isLoading;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        final PropertyRequest propertyRequest;
        final Activity activity;
        final MutableValue loadingState;
        final LauncherCallback launcherCallback;
        final Future2 future2;
        final MutableValue watchFaces;
        final MutableValue downloadState;
        final MutableValue errorState;
        final PropertyKey propertyKey;
        final MutableValue progress;
        final MutableValue ready;
        final Function3 composeLambda;
        final Context context;
        final MutableValue isLoading;
        final CoroutineScope coroutineScope;

        propertyRequest = this.scope;
        activity = this.activity;
        loadingState = this.loadingState;
        launcherCallback = this.repository;
        future2 = this.prefs;
        watchFaces = this.watchFaces;
        downloadState = this.downloadState;
        errorState = this.errorState;
        propertyKey = this.resolver;
        progress = this.progress;
        ready = this.ready;
        composeLambda = this.callback;
        context = this.context;
        isLoading = this.isLoading;
        coroutineScope = this.logger;

        loadingState.setValue(Boolean.FALSE);
        WatchFaceInfo2 watchFaceInfo = WatchFaceUtils.cachedInfo;
        if (WatchFaceUtils.cachedInfo != null) {
            RefreshController refreshController = new RefreshController(coroutineScope, propertyRequest, launcherCallback, future2, watchFaces, downloadState, errorState, propertyKey, progress, ready, composeLambda, context, isLoading);
            if (MainActivity.isPro) {
                refreshController.refresh(true);
            } else {
                if (!NetworkUtil.isOnline(activity)) {
                    ToastUtil.makeText(activity, R.string.watch_face_offline, Toast.LENGTH_LONG).show();
                    refreshController.refresh(false);
                } else {
                    NetworkUtil.awaitConnection(activity, new ControllerCallback(refreshController, (byte) 1));
                }
            }
        } else {
            WatchFaceLoader.load(launcherCallback, future2, watchFaces, downloadState, errorState, propertyKey, progress, ready, composeLambda, context, isLoading, propertyRequest);
        }
        return Unit.INSTANCE;
    }
}
