/*
 * Runs one of fourteen MainActivity jobs selected by kind, so a single Runnable type can be posted
 * to threads or handlers. Several jobs return early once the activity is finishing or destroyed.
 * Some read the database or Bluetooth state and then hand the results back through runOnUiThread,
 * using MainThreadTask or StartupTask. Kind 0 sets rowsChangePending and schedules TaskRunnable2
 * work on every home page, kind 12 clears that flag along with its owed preference, and kind 11
 * does the same for columns.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityTask implements Runnable {
    public final byte       kind;
    public final MainActivity activity;

    // construtor de classe
    public MainActivityTask(MainActivity activity, byte kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: runKind0(); break;
            case 1: runKind1(); break;
            case 2: runKind2(); break;
            case 3: runKind3(); break;
            case 4: runKind4(); break;
            case 5: runKind5(); break;
            case 6: runKind6(); break;
            case 7: runKind7(); break;
            case 8: runKind8(); break;
            case 9: runKind9(); break;
            case 10: runKind10(); break;
            case 11: runKind11(); break;
            case 12: runKind12(); break;
            default: runDefault(); break;
        }
    }

    private void runKind0() {
        // --- bloco case 0 ---
        if (activity.rowsChangePending) return;
        if (activity.columnsChangePending) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        FolderStore fm = activity.homePages;
        // With no home page there is nothing to schedule.
        if (fm == null || fm.views.isEmpty()) return;
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) return;

        Context ctx = activity.context;
        android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(ctx.getApplicationContext());
        // The key is homeRowsOwed plus the suffix from SettingsUtils.getSizeSuffix(ctx, false);
        // kind 12 writes false to this same key.
        if (!prefs.getBoolean("homeRowsOwed".concat(SettingsUtils.getSizeSuffix(ctx, false)), false)) return;

        // A one-element array lets every TaskRunnable2 share one mutable counter, which starts at
        // the page count (for example, 3 pages give 3).
        final int[] remaining = new int[]{0};
        List<Object> rows = new ArrayList<>((java.util.Collection<?>) fm.views.values());
        // The flag is set before scheduling, so another kind-0 run in the meantime returns at the
        // first check.
        activity.rowsChangePending = true;
        remaining[0] = rows.size();

        // agenda a tarefa 25 em cada tela, com o contador compartilhado
        int idx = 0;
        while (idx < rows.size()) {
            Object entry = rows.get(idx);
            ((HomeScreenView) entry).runWhenReady(
                    new TaskRunnable2(activity, remaining, (byte) 25)
            );
            idx++;
        }
    }

    private void runKind1() {
        // --- bloco case 1 ---
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        activity.showCustomWallpaper();
        activity.updateWallpaper();
    }

    private void runKind2() {
        // --- bloco case 2 ---
        activity.initLauncherState();
    }

    private void runKind3() {
        // --- bloco case 3 ---
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        RecyclerView.Adapter adapter = activity.adapter;
        // adapter may be null; the notification update is submitted either way.
        if (adapter != null) adapter.notifyDataSetChanged();
        NotificationService.submitUpdate();
    }

    private void runKind4() {
        // --- bloco case 4 ---
        java.util.List<?> colors;
        try {
            // If the color query fails, the error is logged and nothing is posted to the UI
            // thread.
            colors = FileExplorerApp.getDatabase().colorDao().getAll();
        } catch (Exception e) {
            Logger2.logError("MainActivity", e);
            return;
        }

        ArrayList<?> customColors = ColorUtils.loadCustomColors(activity.context);
        // Both the database colors and the stored custom colors reach the UI thread through
        // MainThreadTask kind 29.
        activity.runOnUiThread(new MainThreadTask(activity, colors, customColors, (byte) 29));
    }

    private void runKind5() {
        // --- bloco case 5 ---
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        // A missing Bluetooth adapter counts as disabled.
        int bool0 = (ba != null && ba.isEnabled()) ? 1 : 0;
        activity.runOnUiThread(new StartupTask(activity, bool0 != 0, (byte) 1));
    }

    private void runKind6() {
        // --- bloco case 6 ---
        if (Build.VERSION.SDK_INT >= 33) {
            String[] perms = new String[]{"android.permission.POST_NOTIFICATIONS"};
            if (!EasyPermissions.hasPermissions(activity.context, perms)) {
                // PermissionRequester.newInstance(activity) é o build/construtor
                PermissionHelper req = PermissionHelper.newInstance(activity);

                // resolve strings pelo id de recurso
                String rationale = activity.context.getString(
                        R.string.notification_permission_rationale
                );
                String positive = activity.context.getString(
                        R.string.allow
                );
                String negative = activity.context.getString(
                        R.string.deny
                );

                // padrões pelo contexto do requester
                String rationaleStr = (rationale == null) ? req.getContext().getString(R.string.rationale_ask) : rationale;
                // Each label falls back to a default string from the requester's context when its
                // resource lookup returned null.
                String positiveStr  = (positive  == null) ? req.getContext().getString(android.R.string.ok) : positive;
                String negativeStr  = (negative  == null) ? req.getContext().getString(android.R.string.cancel) : negative;

                // The permissions are cloned so that each helper call receives its own array.
                String[] permissionsParam = perms.clone();

                // Checked again through the requester's context; if the permission is already
                // granted, the else branch reports success instead of requesting it.
                boolean granted = EasyPermissions.hasPermissions(req.getContext(), permissionsParam.clone());
                if (!granted) {
                    boolean showRationale = false;
                    String[] permsForRationale = permissionsParam.clone();
                    int k = 0;
                    while (k < permsForRationale.length) {
                        // A single permission marked as denied is enough to show the rationale
                        // dialog before asking.
                        if (req.somePermissionDenied(permsForRationale[k])) {
                            showRationale = true;
                            break;
                        }
                        k++;
                    }

                    if (showRationale) {
                        // Request code 54 identifies this request in the permission result
                        // callback; the direct request uses the same code.
                        req.showRequestPermissionRationale(rationaleStr, positiveStr, negativeStr,
                                R.style.MaterialDialogFrame_Neon, 54, permsForRationale);
                    } else {
                        req.directRequestPermissions(54, permsForRationale);
                    }
                } else {
                    Object host = req.getHost();
                    String[] permsForGranted = permissionsParam.clone();
                    // Example: one permission gives results {0}, the value for granted, which is
                    // delivered as if the system had answered.
                    int[] results = new int[permsForGranted.length];
                    // PERMISSION_GRANTED = 0
                    for (int k = 0; k < permsForGranted.length; k++) {
                        results[k] = 0; // PERMISSION_GRANTED
                    }
                    EasyPermissions.onRequestPermissionsResult(54, permsForGranted, results, host);
                }
            }
        }
    }

    private void runKind7() {
        // --- bloco case 7 ---
        try {
            // Runs first, so the lookups below read the gestures after any repair.
            LauncherUtils.repairGesturesIfNeeded(activity.context);

            GestureEntry downEntry = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
            // True only when the Swipe down entry exists, has type function and has the label Open
            // control center; a missing entry gives false.
            boolean isDownControlCenter =
                    downEntry != null
                            && "function".equals(downEntry.type)
                            && "Open control center".equals(downEntry.label);
            activity.swipeDownOpensPanel = isDownControlCenter;

            GestureEntry upEntry = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe up");
            boolean isUpAppDrawer =
                    upEntry != null
                            && "function".equals(upEntry.type)
                            && "Open app drawer".equals(upEntry.label);
            activity.swipeUpOpensDrawer = isUpAppDrawer;

            // Both results are also saved to app preferences under matching keys.
            AppPrefs.getAppPreferences(activity.context)
                    .edit()
                    .putBoolean("swipeDownOpensPanel", activity.swipeDownOpensPanel)
                    .putBoolean("swipeUpOpensDrawer",   activity.swipeUpOpensDrawer)
                    .apply();
        } catch (Exception e) {
            // On failure the error is logged, a flag assigned before the failure keeps its new
            // value, and nothing is saved.
            Logger2.logError("MainActivity", e);
        }
    }

    private void runKind8() {
        // --- bloco case 8 ---
        new PremiumFeaturesDialog(activity).showDialog();
    }

    private void runKind9() {
        // --- bloco case 9 ---
        HomeScreenView screen = activity.desktopView;
        // Does nothing when desktopView is null.
        if (screen != null) ((HomeScreenView) screen).launchAppList();
    }

    private void runKind10() {
        // --- bloco case 10 ---
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        // Continues only while the activity is at least RESUMED; in earlier states it returns
        // without clearing the pending changes.
        if (activity.getLifecycle().getCurrentState().compareTo(
                androidx.lifecycle.Lifecycle.State.RESUMED
        ) < 0) return;

        Bundle pendingChanges = HomeScreenSettingsActivity.buildResultBundle(activity.context);
        // The pending changes are cleared after the bundle is built, whether or not the bundle is
        // null.
        HomeScreenSettingsActivity.pendingChanges.clear();
        if (pendingChanges != null) {
            activity.applySettingsChanges(pendingChanges);
        }
    }

    private void runKind11() {
        // --- bloco case 11 ---
        activity.columnsChangePending = false;
        Context ctxCol = activity.context;
        AppPrefs.getAppPreferences(ctxCol.getApplicationContext())
                .edit()
                .putBoolean("homeColumnsOwed".concat(SettingsUtils.getSizeSuffix(ctxCol, false)), false)
                .apply();
    }

    private void runKind12() {
        // --- bloco case 12 ---
        activity.rowsChangePending = false;
        Context ctxRow = activity.context;
        AppPrefs.getAppPreferences(ctxRow.getApplicationContext())
                .edit()
                .putBoolean("homeRowsOwed".concat(SettingsUtils.getSizeSuffix(ctxRow, false)), false)
                .apply();
    }

    private void runDefault() {
        // Any kind outside 0 to 12, including negative bytes, refreshes the home screen.
        activity.refreshHome();
    }
}
