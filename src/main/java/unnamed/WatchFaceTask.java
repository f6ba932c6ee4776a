/*
 * Runs as a no-argument callback that starts watch face loading and returns Kotlin's Unit. It
 * first clears loadingState. If WatchFaceUtils.instance is set, it builds a RefreshController
 * around the held states. Pro users refresh at once. Otherwise the network check decides: offline
 * shows a toast and refreshes in offline mode, while online waits for a connection. If instance is
 * unset, WatchFaceLoader.load does the work with the same states.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.CoroutineScope;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

public final class WatchFaceTask implements Supplier2 {

    public final ThemeInfoDao scope;
    public final Activity activity;
    public final ValueState loadingState;
    public final ActivityResultLauncher repository;
    public final SharedPreferences prefs;
    public final ValueState watchFaces;
    public final ValueState downloadState;
    public final ValueState errorState;
    public final PropertyKey resolver;
    public final ValueState progress;
    public final ValueState ready;
    public final Function3 callback;
    public final Context context;
    public final ValueState isLoading;
    public final CoroutineScope logger;

    /**
     * Only stores the fifteen references; all the work happens in invoke.
     */
    public WatchFaceTask(ThemeInfoDao scope, Activity activity, ValueState loadingState, ActivityResultLauncher repository, SharedPreferences prefs, ValueState watchFaces, ValueState downloadState, ValueState errorState, PropertyKey resolver, ValueState progress, ValueState ready, Function3 callback, Context context, ValueState isLoading, CoroutineScope logger) {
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
        final ThemeInfoDao propertyRequest;
        final Activity activity;
        final ValueState loadingState;
        final ActivityResultLauncher launcherCallback;
        final SharedPreferences future2;
        final ValueState watchFaces;
        final ValueState downloadState;
        final ValueState errorState;
        final PropertyKey propertyKey;
        final ValueState progress;
        final ValueState ready;
        final Function3 composeLambda;
        final Context context;
        final ValueState isLoading;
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

        // Cleared before any branch is taken, so every path resets it.
        loadingState.setValue(Boolean.FALSE);
        WatchFaceInfo2 watchFaceInfo = WatchFaceUtils.instance;
        if (WatchFaceUtils.instance != null) {
            // The controller gets the coroutine scope, DAO, launcher, preferences and states, but
            // not the activity or loadingState.
            RefreshController refreshController = new RefreshController(coroutineScope, propertyRequest, launcherCallback, future2, watchFaces, downloadState, errorState, propertyKey, progress, ready, composeLambda, context, isLoading);
            if (MainActivity.isPro) {
                // Pro users refresh with true and skip the network check entirely.
                refreshController.refresh(true);
            } else {
                if (!FileUtils.isNetworkAvailable(activity)) {
                    // Offline users see a long toast, then the controller refreshes with false.
                    ToastUtil.makeText(activity, R.string.watch_face_offline, Toast.LENGTH_LONG).show();
                    refreshController.refresh(false);
                } else {
                    // With a network, the refresh is handed to awaitConnection through a
                    // ControllerCallback of kind 1 wrapping the controller.
                    NetworkUtil.awaitConnection(activity, new ControllerCallback(refreshController, (byte) 1));
                }
            }
        } else {
            // The loader receives neither the activity, loadingState nor the coroutine scope.
            WatchFaceLoader.load(launcherCallback, future2, watchFaces, downloadState, errorState, propertyKey, progress, ready, composeLambda, context, isLoading, propertyRequest);
        }
        return Unit.INSTANCE;
    }
}
