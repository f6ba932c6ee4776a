/*
 * Runs one of several small actions against a target object and a boolean flag, with opcode
 * choosing the action. All three values are fixed at construction, and run reads them without
 * changing them. Each opcode expects target to be one specific type and casts it without a check.
 * Several actions pass flag on to listeners, sinks, controllers or players. Opcode 6 writes
 * database rows and then posts a follow-up BackgroundTask3 that holds this runnable.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.Map;

/**
 * The target must match the opcode; for example, opcode 3 needs a MainActivity, and a mismatched
 * target fails with ClassCastException when run executes.
 */
public final class DispatchRunnable2 implements Runnable {
    public final byte opcode;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable2(byte opcode, Object target, boolean flag) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte op = opcode;
        boolean flag = this.flag;
        Object target = this.target;

        // Opcodes 0 to 11 have their own cases; any other value, including negative bytes, takes
        // the default mute branch.
        switch (op) {

            // Remove the attached fragment when the flag is set
            case 0:
                if (flag) {
                    MainActivity mainActivity = (MainActivity) ((FileExplorerFragment) target).activity;
                    // Clearing dragController after the commit makes the removal happen at most
                    // once, since a later run sees null and skips it; commitAllowingStateLoss lets
                    // the transaction commit even after the activity state has been saved.
                    if (mainActivity.dragController != null) {
                        FragmentTransaction ft = mainActivity.getFragmentManager().beginTransaction();
                        ft.remove((FileExplorerFragment) target);
                        ft.commitAllowingStateLoss();
                        mainActivity.dragController = null;
                    }
                }
                break;

            // Show the backup result (backup_successful or backup_failed)
            case 1:
                ToastUtil.makeText(((LauncherSettingsActivity) ((BackgroundTask3) target).payload).getApplicationContext(),
                        flag ? R.string.backup_successful : R.string.backup_failed, 1).show();
                break;

            // Switch the recycle bin icon to its empty or filled image
            case 2:
                // Both branches update the same recycle bin item at item.position and differ only
                // in the icon key: flag true gives rec_empty, false gives rec_fill.
                DispatchRunnable4 item = (DispatchRunnable4) ((EventWrapper) target).event;
                if (flag) {
                    MainActivity mainActivity = (MainActivity) item.target;
                    DesktopUtils.updateItems(
                            mainActivity.themePackage,
                            "rec_empty",
                            "computer.recycle.bin",
                            mainActivity.getString(R.string.recycle_bin),
                            "SystemIcon",
                            item.position);
                } else {
                    MainActivity mainActivity = (MainActivity) item.target;
                    DesktopUtils.updateItems(
                            mainActivity.themePackage,
                            "rec_fill",
                            "computer.recycle.bin",
                            mainActivity.getString(R.string.recycle_bin),
                            "SystemIcon",
                            item.position);
                }
                break;

            // Move the desktop pager one page forward (adding a page at the end while fewer than 5) or back
            case 3:
                MainActivity mainActivity3 = (MainActivity) target;
                int currentPage = mainActivity3.pager.getCurrentItem();
                int totalPages  = mainActivity3.pagerAdapter.state.pageCount;

                // Example: with 3 pages and currentPage 2, a forward move adds a page and re-reads
                // pageCount; if that raised it to 4, the check below passes and the pager moves to
                // index 3. With 5 pages on index 4 no page is added, 4 < 4 fails, and the pager
                // stays where it is.
                if (flag && currentPage == totalPages - 1 && totalPages < 5) {
                    DesktopUtils.addDesktopPage(mainActivity3);
                    totalPages = mainActivity3.pagerAdapter.state.pageCount;
                }

                // Every branch resets runnableScheduled to false, including staying put at either
                // edge.
                if (flag && currentPage < totalPages - 1) {
                    mainActivity3.pager.setCurrentItem(currentPage + 1, true);
                    mainActivity3.runnableScheduled = false;
                } else if (!flag && currentPage > 0) {
                    mainActivity3.pager.setCurrentItem(currentPage - 1, true);
                    mainActivity3.runnableScheduled = false;
                } else {
                    mainActivity3.runnableScheduled = false;
                }
                break;

            // When set, start the camera task in the background; then refresh the toggle
            case 4:
                MainActivity mainActivity4 = ((MainActivityTask2) target).activity;
                // Nothing runs for a destroyed activity. With flag set, the background task only
                // starts when the camera service is available; refreshIconToggle runs whether or
                // not flag is set.
                if (!mainActivity4.isDestroyed()) {
                    if (flag) {
                        boolean wasRemoved = MainActivity.adsRemoved;
                        CameraManager cm = (CameraManager) mainActivity4
                                .getApplicationContext()
                                .getSystemService(Context.CAMERA_SERVICE);
                        if (cm != null) {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            MainActivity.backgroundExecutor.execute(new DispatchRunnable5(mainActivity4, cm, mainHandler, (byte) 0x19));
                        }
                    }
                    mainActivity4.refreshIconToggle();
                }
                break;

            case 5:
                BooleanAction action = (BooleanAction) target;
                action.onComplete(flag);
                break;

            // Store the recycle bin icon state, then continue on the UI thread
            case 6:
                MainActivity mainActivity6 = (MainActivity) ((EventWrapper) target).event;
                try {
                    // flag false records the filled bin and true the empty one, matching the icon
                    // choice in opcode 2; each state writes a RecycleBinEntity and then a
                    // RecycleBinRecord.
                    if (!flag) {
                        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                        String binName = mainActivity6.getString(R.string.recycle_bin);
                        DatabaseUtils.execute((AppDatabase_Impl) dao.database, false, true,
                                new RecycleBinEntity("recycle_bin_filled", "rec_fill", binName, (byte) 0x18));
                        DatabaseUtils.execute(
                                (AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database,
                                false, true,
                                new RecycleBinRecord("recycle_bin_filled", "rec_fill", (byte) 1));
                    } else {
                        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                        String binName = mainActivity6.getString(R.string.recycle_bin);
                        DatabaseUtils.execute(
                                (AppDatabase_Impl) dao.database, false, true,
                                new RecycleBinEntity("recycle_bin", "rec_empty", binName, (byte) 0x18));
                        DatabaseUtils.execute(
                                (AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database,
                                false, true,
                                new RecycleBinRecord("recycle_bin", "rec_empty", (byte) 1));
                    }
                } catch (Exception e) {
                    // A failure in either write is only logged, so the UI-thread step below still
                    // runs.
                    Logger2.error("MainActivity", e);
                }
                // The follow-up task is handed this runnable, so it receives the same target and
                // flag on the UI thread.
                mainActivity6.runOnUiThread(new BackgroundTask3(this, (byte) 0x1B));
                break;

            // Store the new state and notify the listener only when it changed
            case 7:
                OwnerHolder holder = (OwnerHolder) target;
                // Glide's assertMainThread throws unless it is called on the main thread, so this
                // opcode must be run there.
                com.bumptech.glide.util.Util.assertMainThread();
                ActionHandler handler = (ActionHandler) holder.value;
                boolean wasActive = handler.closed;
                handler.closed = flag;
                // The listener fires only on a change: with closed false, flag true sets it and
                // calls onResult(true), and running again with true changes nothing and calls
                // nothing.
                if (wasActive != flag) {
                    ((BooleanListener) handler.primary).onResult(flag);
                }
                break;

            case 8:
                BooleanSink sink = (BooleanSink) target;
                sink.accept(flag);
                break;

            // Record a custom click gesture on the associated ad view
            case 9:
                AdData adData9 = (AdData) target;
                AdView adView9 = adData9.adView;
                // Without an ad view only a log line is written and no click is recorded.
                if (adView9 == null) {
                    int logLevel = AdLog.level;
                    AdLog.log("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    break;
                }
                ClickRecorder clickRecorder = adData9.clickRecorder;
                View view = adView9.getView();
                Map clickParams = adData9.adView.getClickParams();
                Map viewParams = adData9.adView.getViewParams();
                ImageView.ScaleType scaleType = adData9.getScaleType();
                clickRecorder.record(null, view, clickParams, viewParams, flag, scaleType, 0);
                break;

            case 10:
                AdController controller = (AdController) target;
                controller.setActive(flag, false);
                break;

            // Run the request; a null pointer failure is reported with the elapsed time
            case 11:
                AdRequestTask dispatcher = (AdRequestTask) target;
                // The start time is taken before create, so the reported elapsed time covers both
                // building and executing the request. Only NullPointerException is caught; any
                // other exception leaves run.
                long startTime = System.currentTimeMillis();
                try {
                    AdExecutor request = AdRequestTask.create(
                            dispatcher.adUnit, dispatcher.listener, flag, dispatcher.timeout);
                    request.execute();
                } catch (NullPointerException npe) {
                    dispatcher.reporter.report(2027, System.currentTimeMillis() - startTime, npe);
                }
                break;

            // Apply the mute state and notify listeners when it changed
            default:
                // player.isMuted is written, and an event queued and flushed, only when flag
                // differs from it, so repeating the current mute state sends nothing.
                SlotHolder slotHolder = (SlotHolder) target;
                String TAG13 = Constants3.TAG;

                AdPlayer player = ((SurfaceCallbacks) slotHolder.second).host;
                if (player.isMuted != flag) {
                    player.isMuted = flag;
                    EventDispatcher eventDispatcher = player.dispatcher;
                    eventDispatcher.queueEvent(23, new MuteEvent(flag));
                    eventDispatcher.flush();
                }
                break;
        }
    }
}
