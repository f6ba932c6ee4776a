/*
 * Carries one deferred action as a kind code, a target object, two payload objects and a boolean,
 * and run() casts those slots to the types that kind expects. Kind 0 shows loaded depth-wallpaper
 * layers in a preview. Kind 1 rewrites the "Swipe down" gesture. Kind 2 switches the camera torch.
 * Kind 3 shows an app status dialog once. Any other kind persists a report event. Each kind must
 * be paired with matching slot types, or the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;
import com.roshan.apps.neon.R;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run(); the third constructor always sets 1.
     */
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public DispatchTask2(BaseActivity activity, boolean flag, Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = activity;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public DispatchTask2(byte kind, Object target, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Builds a kind 1 task; enabled picks between action and "Do nothing" as the label of the
     * fallback function gesture.
     */
    public DispatchTask2(HomeScreenSettingsActivity activity, GestureEntry entry, boolean enabled, String action) {
        this.kind = 1;
        this.target = activity;
        this.first = entry;
        this.flag = enabled;
        this.second = action;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int useExisting = 1;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0:
                DepthPreviewActivity previewActivity = (DepthPreviewActivity) target;
                DepthWallpaper wallpaper = (DepthWallpaper) first;
                Bitmap[] layers = (Bitmap[]) second;
                ThreadPoolExecutor pool = DepthPreviewActivity.threadPool;
                // A destroyed preview activity is left untouched, so neither the spinner nor the
                // views change.
                if (previewActivity.destroyed) {
                    return;
                }
                // The spinner is hidden whether the load succeeded or failed.
                previewActivity.progressBar.setVisibility(View.GONE);
                // flag reports whether loading succeeded; on failure only a short toast is shown,
                // and the preview view and apply button are not touched.
                if (!flag) {
                    ToastUtil.makeText(previewActivity, R.string.failed_to_load_wallpapers, 0).show();
                    return;
                }
                DepthWallpaperView wallpaperView = previewActivity.previewView;
                wallpaperView.loadTimePreference();
                // The generation counter is bumped and the key cleared as the new wallpaper and
                // layer bitmaps are swapped in; then the view is shown and redrawn.
                wallpaperView.generation++;
                wallpaperView.wallpaper = wallpaper;
                wallpaperView.layerBitmaps = layers;
                wallpaperView.wallpaperKey = null;
                wallpaperView.setVisibility(View.VISIBLE);
                wallpaperView.invalidate();
                // Apply becomes enabled only after a wallpaper has been installed in the preview.
                previewActivity.applyButton.setEnabled(true);
                return;
            case 1:
                Context context = (HomeScreenSettingsActivity) target;
                GestureEntry entry = (GestureEntry) first;
                String action = (String) second;
                Bundle pending = HomeScreenSettingsActivity.pendingChanges;
                // Repairs the gesture table before the current "Swipe down" row is read.
                LauncherUtils.repairGesturesIfNeeded(context);
                GestureEntry current = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
                // When flag is false and swipe down currently opens the control center, the saved
                // swipe-down action replaces entry; if none was saved, or it is also a
                // control-center action, entry becomes null.
                if (!flag && ListUtil.isControlCenterAction(current)) {
                    GestureEntry saved = ListUtil.loadSwipeDownAction(context);
                    if (saved == null || ListUtil.isControlCenterAction(saved)) {
                        entry = null;
                    } else {
                        entry = saved;
                    }
                }
                GestureEntry updated = new GestureEntry();
                // A null or unusable entry falls back to a bare function gesture instead of
                // copying the entry.
                if (entry == null || !ListUtil.isFunctionUsable(context, entry)) {
                    useExisting = 0;
                }
                if (useExisting != 0) {
                    updated.set(entry.userId, "Swipe down", entry.type, entry.label, entry.pkg,
                            entry.info, entry.locked, entry.currentUser);
                } else {
                    String value;
                    // Example: flag false with no usable entry gives a function labelled "Do
                    // nothing"; flag true gives one labelled with action.
                    if (flag) {
                        value = action;
                    } else {
                        value = "Do nothing";
                    }
                    updated.gestureName = "Swipe down";
                    updated.type = "function";
                    updated.label = value;
                }
                int row = ListUtil.runSwipeDownAction(context, current, updated);
                int offRow = 0;
                // The row is kept only when disabling fell back to a function gesture, and every
                // other path stores 0. Example: flag false, current is a control-center action,
                // nothing saved; entry becomes null, the label is "Do nothing", and the returned
                // row is stored.
                if (!flag && useExisting == 0) {
                    offRow = row;
                }
                // commit() writes synchronously, so the value is saved before run() returns.
                AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putInt("swipeDownOffRow", offRow).commit();
                return;
            case 2:
                MainActivity torchActivity = (MainActivity) target;
                CameraManager cameraManager = (CameraManager) first;
                String cameraId = (String) second;
                boolean adsRemoved = MainActivity.adsRemoved;
                try {
                    // flag is the requested torch state for this camera id.
                    cameraManager.setTorchMode(cameraId, flag);
                } catch (Exception e) {
                    Logger2.logException("MainActivity", e);
                    // On failure a StartupTask of kind 3 carrying the same flag is posted through
                    // runOnUiThread.
                    torchActivity.runOnUiThread(new StartupTask(torchActivity, flag, (byte) 3));
                }
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) target;
                String packageName = (String) first;
                AppStatusObj status = (AppStatusObj) second;
                boolean removed = MainActivity.adsRemoved;
                // The static appStatusShown flag is checked and then set before the dialog is
                // built, so no second status dialog appears while it stays true.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed() || MainActivity.appStatusShown) {
                    return;
                }
                MainActivity.appStatusShown = true;
                // flag also records packageName in preferences; apply() writes asynchronously, and
                // nothing is stored when the activity's context field is null.
                if (flag) {
                    Context appContext = mainActivity.mainActivity;
                    if (appContext != null) {
                        AppPrefs.getAppPreferences(appContext.getApplicationContext()).edit().putString("app_status_shown_pkg", packageName).apply();
                    }
                }
                new AppStatusDialog(mainActivity.mainActivity, status).show();
                return;
            default:
                ReportingCoordinator coordinator = (ReportingCoordinator) target;
                ReportEvent event = (ReportEvent) first;
                SessionInfo session = (SessionInfo) second;
                // Level 3 is Log.DEBUG, so the message is emitted only when debug logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                // The event is written under the session's id, with flag passed through unchanged.
                coordinator.persistence.persistEvent(event, session.sessionId, flag);
        }
    }
}
