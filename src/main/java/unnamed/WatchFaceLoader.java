/*
 * One static method that launches a RefreshJob coroutine in DesignRepository.scope with the
 * default context and start, then returns at once without waiting. The job receives the client,
 * the preferences, the state holders, content, context and a final null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The picker's refresh when the watch face data source is not set up (WatchFaceTask): the same
 * RefreshJob, run in DesignRepository's background scope as there is no picker scope to run in.
 */
public final class WatchFaceLoader {
    public static void load(ActivityResultLauncher launcher, SharedPreferences prefs, ValueState watchFaces, ValueState downloadState, ValueState errorState, PropertyKey key, ValueState progress, ValueState ready, Function3 content, Context context, ValueState isLoading, ThemeInfoDao client) {
        // CoroutineStart.DEFAULT schedules the job immediately; the returned Job is not kept here,
        // so its life depends on DesignRepository.scope.
        BuildersKt.launch(DesignRepository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(client, prefs, watchFaces, downloadState, errorState, progress, ready, content, context, isLoading, null));
    }
}
