/*
 * A single Runnable that picks one of many unrelated jobs by taskId and reads its inputs by
 * casting payload to the type that id expects. Several ids chain: one case posts a new
 * BackgroundTask3 that wraps this task, and the follow-up reaches its data through the outer
 * task's payload (2 posts 1, 14 posts 13, 16 posts 15, 20 passes 30 along). Those id and payload
 * pairs must stay matched. Cases that do database or file work hand their UI steps back through
 * runOnUiThread. The drag auto-scroll (9) and intro preview cycling (8) repost themselves so they
 * repeat. The task keeps no state of its own beyond its two final fields; shared state lives in
 * the payload objects.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BackgroundTask3 implements Runnable {
    /**
     * Picks the branch in run and fixes what payload must be; a mismatched pair fails with
     * ClassCastException only when run is called.
     */
    public final byte taskId;
    /**
     * For the chained ids (1, 13, 15, 17 via its own chain, 30) this is another BackgroundTask3 or
     * wrapper, so the real data sits one or more levels deeper.
     */
    public final Object payload;

    public BackgroundTask3(Object payload, byte taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((DirectoryLoadTask) this.payload).host.progressDialog.dismiss();
                return;
            // Posted by case 2 with that task as payload, so payload.payload is the
            // ActionModeListener whose callback runs here on the UI thread.
            case 1:
                ((ActionCallback) ((ActionModeListener) ((BackgroundTask3) this.payload).payload).callback).execute();
                return;
            case 2:
                // turn the folder back into an empty slot and drop its contents
                AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
                ActionModeListener actionModeListener = (ActionModeListener) this.payload;
                ViewItem viewItem = (ViewItem) actionModeListener.item;
                String label = viewItem.label;
                String parentFolder = viewItem.parentFolder;
                String folderType = "AppFolderIcon";
                int pageNo = viewItem.pageNo;
                // The lookup uses the folder's label, parent folder, the fixed type
                // "AppFolderIcon" and the page number.
                List<AppEntity> folderItems = appDao.findMatching(label, parentFolder, folderType, pageNo);
                for (int index = 0; index < folderItems.size(); index++) {
                    // Rows directly on "Desktop" are kept and reset to a 1x1 "AppEmpty" cell so
                    // the grid slot stays filled by a placeholder; rows in any other parent are
                    // deleted. A failed update is logged and the loop goes on, but a failing
                    // delete is not caught and ends the task.
                    if (folderItems.get(index).parentFolder.equals("Desktop")) {
                        folderItems.get(index).type = "AppEmpty";
                        folderItems.get(index).resIdName = "";
                        folderItems.get(index).spanX = 1;
                        folderItems.get(index).spanY = 1;
                        try {
                            appDao.update(folderItems.get(index));
                        } catch (Exception e) {
                            Logger2.error("ViewItemDAO", e);
                        }
                    } else {
                        appDao.delete(folderItems.get(index));
                    }
                }
                // Runs only after every matching row was updated or deleted.
                DatabaseUtils.execute((AppDatabase_Impl) appDao.database, false, true, new PageTransaction(label, pageNo, (byte) 4));
                // The in-memory item is brought in line with the database: it becomes an empty
                // slot with no icon.
                viewItem.type = "AppEmpty";
                viewItem.icon = null;
                // The callback is told only when set, and always on the UI thread through a task
                // with id 1 that wraps this one.
                if (((ActionCallback) actionModeListener.callback) != null) {
                    ((MainActivity) actionModeListener.activity).runOnUiThread(new BackgroundTask3(this, (byte) 1));
                    return;
                }
                return;
            case 3:
                BaseFragment baseFragment = (BaseFragment) this.payload;
                // Only refreshes while the fragment still has a host; a detached fragment is left
                // alone.
                if (baseFragment.getHost() != null) {
                    baseFragment.refreshView();
                    return;
                }
                return;
            case 4:
                ((VisibilityHost) this.payload).setVisibleState(true);
                return;
            case 5:
                SettingsPanel settingsPanel = (SettingsPanel) ((DispatchRunnable3) this.payload).context;
                ((Activity) settingsPanel.activity).setResult(-1);
                ((Activity) settingsPanel.activity).finish();
                return;
            case 6:
                // Builds the gesture list after the gesture map is refreshed; the adapter is
                // stored on the settings object so case 7 can notify it later.
                GestureSettingsTask gestureTask = (GestureSettingsTask) this.payload;
                GestureSettings gestureSettings = gestureTask.settings;
                gestureSettings.refreshGestureMap();
                LinearLayout linearLayout = (LinearLayout) gestureTask.settings.findViewById(R.id.adContainer);
                if (MainActivity.adsDisabled || !FileUtils.isNetworkAvailable(gestureTask.settings.self)) {
                    // The ad container is hidden and emptied when ads are off or the device is
                    // offline.
                    linearLayout.setVisibility(View.GONE);
                    linearLayout.removeAllViews();
                }
                RecyclerView recyclerView = (RecyclerView) gestureTask.settings.findViewById(R.id.rv_gestures);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(gestureTask.settings.self));
                recyclerView.addItemDecoration(new DividerItemDecoration(gestureTask.settings.self, DividerItemDecoration.VERTICAL));
                gestureTask.settings.adapter = new GestureAdapter(gestureTask.settings.self);
                recyclerView.setAdapter(gestureTask.settings.adapter);
                return;
            // Reloads the gesture map and redraws the list; the null check covers a run before
            // case 6 has created the adapter.
            case 7:
                GestureSettingsTask gestureTask2 = (GestureSettingsTask) this.payload;
                GestureSettings gestureSettings2 = gestureTask2.settings;
                gestureSettings2.refreshGestureMap();
                RecyclerView.Adapter adapter = gestureTask2.settings.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                IntroActivity introActivity = (IntroActivity) this.payload;
                View previewView = introActivity.previewView;
                if (introActivity.autoAdvancing && previewView != null) {
                    // Steps through five preview chips in a ring: from 4 the next is (4 + 1) % 5 =
                    // 0.
                    introActivity.selectedChip = (introActivity.selectedChip + 1) % 5;
                    introActivity.refreshPreview(previewView, true);
                    // Reposts itself every 1600 ms; clearing autoAdvancing or previewView stops
                    // the cycle at the next tick, since nothing is posted then.
                    previewView.postDelayed(this, 1600L);
                    return;
                }
                return;
            case 9:
                // scroll the list while the dragged item sits past its edges
                ItemDragHelper dragHelper = (ItemDragHelper) this.payload;
                androidx.recyclerview.widget.ItemTouchHelper.Callback dragCallback = dragHelper.dragCallback;
                // With no dragged holder the task returns without reposting, which ends the scroll
                // loop.
                if (dragHelper.holder == null) {
                    return;
                }
                long nowMillis = System.currentTimeMillis();
                long lastScroll = dragHelper.lastScroll;
                // Long.MIN_VALUE marks that no scroll is under way, giving 0; otherwise this is
                // the time since the current run of scrolling began, because lastScroll is set
                // only when it was MIN_VALUE.
                long elapsed = lastScroll == Long.MIN_VALUE ? 0L : nowMillis - lastScroll;
                RecyclerView.LayoutManager layoutManager = dragHelper.recyclerView.getLayoutManager();
                // The bounds rect is made once and reused on every frame.
                Rect rect = dragHelper.scrollBounds;
                if (rect == null) {
                    rect = new Rect();
                    dragHelper.scrollBounds = rect;
                }
                View draggedView = dragHelper.holder.itemView;
                RecyclerView ownerView = dragHelper.recyclerView;
                if (ownerView == null) {
                    // With no owner view the decoration insets are zero; otherwise the dragged
                    // view's item decoration insets fill the rect.
                    rect.set(0, 0, 0, 0);
                } else {
                    layoutManager.calculateItemDecorationsForChild(draggedView, rect);
                }
                int scrollX;
                if (layoutManager.canScrollHorizontally()) {
                    // When dragging left (offsetX < 0) a negative value, how far the item's left
                    // edge is past the padding and insets, is kept. Example: left -10, inset 0,
                    // paddingLeft 16 gives -26. When dragging right, the overshoot past the right
                    // padding is used if positive. Example: width 100, left 320, list width 400,
                    // no padding gives 20. Otherwise the result is 0.
                    int left = (int) (dragHelper.originX + dragHelper.offsetX);
                    scrollX = left - dragHelper.scrollBounds.left - dragHelper.recyclerView.getPaddingLeft();
                    float offsetX = dragHelper.offsetX;
                    if (!(offsetX < 0.0f) || scrollX >= 0) {
                        if (!(offsetX > 0.0f)) {
                            scrollX = 0;
                        } else {
                            scrollX = dragHelper.holder.itemView.getWidth() + left + dragHelper.scrollBounds.right
                                    - (dragHelper.recyclerView.getWidth() - dragHelper.recyclerView.getPaddingRight());
                            if (scrollX <= 0) {
                                scrollX = 0;
                            }
                        }
                    }
                } else {
                    scrollX = 0;
                }
                int scrollY = 0;
                if (layoutManager.canScrollVertically()) {
                    // Same rule as the horizontal case: upward drags keep a negative overshoot
                    // past the top, downward drags keep a positive one past the bottom, and
                    // scrollY stays 0 otherwise.
                    int top = (int) (dragHelper.originY + dragHelper.offsetY);
                    int overshootY = top - dragHelper.scrollBounds.top - dragHelper.recyclerView.getPaddingTop();
                    float offsetY = dragHelper.offsetY;
                    if (!(offsetY < 0.0f) || overshootY >= 0) {
                        if (offsetY > 0.0f) {
                            overshootY = dragHelper.holder.itemView.getHeight() + top + dragHelper.scrollBounds.bottom
                                    - (dragHelper.recyclerView.getHeight() - dragHelper.recyclerView.getPaddingBottom());
                            if (overshootY > 0) {
                                scrollY = overshootY;
                            }
                        }
                    } else {
                        scrollY = overshootY;
                    }
                }
                // The raw overshoot is turned into this frame's scroll amount by the callback,
                // given the item size, the list size and the elapsed time.
                if (scrollX != 0) {
                    RecyclerView targetView = dragHelper.recyclerView;
                    int width = dragHelper.holder.itemView.getWidth();
                    dragHelper.recyclerView.getWidth();
                    scrollX = dragCallback.interpolateOutOfBoundsScroll(targetView, width, scrollX, dragHelper.recyclerView.getWidth(), elapsed);
                }
                if (scrollY != 0) {
                    RecyclerView targetView = dragHelper.recyclerView;
                    int height = dragHelper.holder.itemView.getHeight();
                    dragHelper.recyclerView.getHeight();
                    scrollY = dragCallback.interpolateOutOfBoundsScroll(targetView, height, scrollY, dragHelper.recyclerView.getHeight(), elapsed);
                }
                // Nothing to scroll: the start time is reset so the next scroll begins its timing
                // afresh, and with no repost the loop stops.
                if (scrollX == 0 && scrollY == 0) {
                    dragHelper.lastScroll = Long.MIN_VALUE;
                    return;
                }
                // The first frame that scrolls records when scrolling started.
                if (dragHelper.lastScroll == Long.MIN_VALUE) {
                    dragHelper.lastScroll = nowMillis;
                }
                dragHelper.recyclerView.scrollBy(scrollX, scrollY);
                RecyclerView.ViewHolder notificationViewHolder2 = dragHelper.holder;
                if (notificationViewHolder2 != null) {
                    dragHelper.bindHolder(notificationViewHolder2);
                }
                // Posts this task for the next animation frame, so scrolling repeats each frame
                // until both amounts come out zero or the holder is cleared.
                dragHelper.recyclerView.removeCallbacks(dragHelper.scrollRunnable);
                dragHelper.recyclerView.postOnAnimation(this);
                return;
            case 10:
                MenuActionListener menuActionListener = (MenuActionListener) this.payload;
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) menuActionListener.target;
                ConsentDialog.load(launcherSettingsActivity, new SettingsCallback(launcherSettingsActivity, true), new ConsentFormErrorListener(launcherSettingsActivity, (byte) 14));
                return;
            case 11:
                LauncherSettingsActivity launcherSettingsActivity2 = (LauncherSettingsActivity) this.payload;
                File backupFolder = FileUtils.getBackupFolder(launcherSettingsActivity2);
                // A folder created here is also passed to the media scan.
                if (!backupFolder.exists()) {
                    backupFolder.mkdirs();
                    FileUtils.scanFileAsync(launcherSettingsActivity2, backupFolder);
                }
                File file = new File(FileUtils.getBackupFolder(launcherSettingsActivity2), "Mi.db");
                File file2 = new File(FileUtils.getBackupFolder(launcherSettingsActivity2), "MiPref");
                // The millisecond time in the suffix keeps temp names apart from the final "Mi.db"
                // and "MiPref", so a failed write never replaces a committed backup.
                String tempSuffix = "." + System.currentTimeMillis() + ".tmp";
                File file3 = new File(backupFolder, file.getName() + tempSuffix);
                File file4 = new File(backupFolder, file2.getName() + tempSuffix);
                boolean backedUp = false;
                // write to temp files first, then commit them to the backup location
                backup:
                {
                    // An exception while writing either temp file deletes both of them and leaves
                    // the labelled block with backedUp still false.
                    try {
                        BackupUtils.writeDatabase(launcherSettingsActivity2, file3);
                        FileInputStream fileInputStream = new FileInputStream(BackupUtils.getPrefsFile(launcherSettingsActivity2));
                        BackupUtils.copyFile(file4, fileInputStream);
                    } catch (Exception error) {
                        Log.e("BackupStore", "backup could not be written: " + error.getMessage());
                        file3.delete();
                        file4.delete();
                        break backup;
                    }
                    DocumentFile treeRoot = BackupStorage.getBackupFolder(launcherSettingsActivity2);
                    // backedUp is true only when both commits succeed; because of &&, the prefs
                    // file is not committed if the database commit fails. Temp files are deleted
                    // and the final files scanned whatever the outcome.
                    if (BackupUtils.commitFile(file3, file, treeRoot) && BackupUtils.commitFile(file4, file2, treeRoot)) {
                        backedUp = true;
                    }
                    file3.delete();
                    file4.delete();
                    FileUtils.scanMediaFile(launcherSettingsActivity2, file);
                    FileUtils.scanMediaFile(launcherSettingsActivity2, file2);
                }
                // The outcome goes back to the UI thread in a DispatchRunnable2 with id 1.
                launcherSettingsActivity2.runOnUiThread(new DispatchRunnable2((byte) 1, this, backedUp));
                return;
            case 12:
                Object pendingValue;
                // The value is taken and reset to EMPTY under the lock, so each stored value is
                // handed out once; delivery happens outside the lock.
                synchronized (((PendingValueHolder) this.payload).lock) {
                    pendingValue = ((PendingValueHolder) this.payload).pendingValue;
                    ((PendingValueHolder) this.payload).pendingValue = PendingValueHolder.EMPTY;
                }
                ((PendingValueHolder) this.payload).deliver(pendingValue);
                return;
            case 13:
                // Posted by case 14 with that task as payload, so the DragTracker sits one level
                // down.
                DragTracker dragTracker = (DragTracker) ((BackgroundTask3) this.payload).payload;
                ((MainActivity) dragTracker.activity).startLoading();
                ((HomeScreenView) ((MainActivity) dragTracker.activity).currentScreen).scheduleLayout(null);
                return;
            case 14:
                // Runs the three table transactions and then clears the locked state of every app
                // in the old lockedApps list, before that list is replaced.
                DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new ViewItemTransaction((byte) 11));
                DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getLockedAppDao().database, false, true, new LockedAppTransaction((byte) 2));
                DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getTaskBarAppDao().database, false, true, new AppItemTransaction((byte) 2));
                Iterator lockedIterator = ((MainActivity) ((DragTracker) this.payload).activity).lockedApps.iterator();
                while (lockedIterator.hasNext()) {
                    LockedAppData lockedAppData = (LockedAppData) lockedIterator.next();
                    DesktopUtils.setLockedState(lockedAppData.packageName, lockedAppData.isCurrentUser, false);
                }
                ((MainActivity) ((DragTracker) this.payload).activity).lockedApps = new ArrayList(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
                ((MainActivity) ((DragTracker) this.payload).activity).appItems.clear();
                ((MainActivity) ((DragTracker) this.payload).activity).appItems.addAll(FileExplorerApp.getDatabase().getTaskBarAppDao().getAll());
                ((Activity) ((DragTracker) this.payload).activity).runOnUiThread(new BackgroundTask3(this, (byte) 13));
                return;
            case 15:
                MainActivityTask2 mainActivityTask2 = (MainActivityTask2) ((BackgroundTask3) this.payload).payload;
                // Posted by case 16 a second later, so the activity may have finished in the
                // meantime; hence the check.
                if (!mainActivityTask2.activity.isFinishing() && !mainActivityTask2.activity.isDestroyed()) {
                    mainActivityTask2.activity.checkAppStatus();
                    return;
                }
                return;
            case 16:
                MainActivity mainActivity = ((MainActivityTask2) this.payload).activity;
                // Does nothing once the activity is finishing or destroyed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.scheduleLoad();
                    ExecutorFactory.execute(mainActivity.executor, new MainActivityTask2(mainActivity, (byte) 12));
                    // Schedules case 15 one second later, wrapping this task.
                    mainActivity.contentLayout.postDelayed(new BackgroundTask3(this, (byte) 15), 1000L);
                    // Each widget type is looked up by class in appCache and refreshed with the
                    // last battery intent, but only when that intent has been received.
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(WeatherWidget.class)) {
                            ((WeatherWidget) widget).refresh(mainActivity.lastBatteryIntent);
                        }
                    }
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(BatteryWidget.class)) {
                            ((BatteryWidget) widget).updateBattery(mainActivity.lastBatteryIntent);
                        }
                    }
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(CalendarWidget.class)) {
                            ((CalendarWidget) widget).refresh(mainActivity.lastBatteryIntent);
                        }
                    }
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(ActivityWidgetA.class)) {
                            ((ActivityWidgetA) widget).refresh(mainActivity.lastBatteryIntent);
                        }
                    }
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(ActivityWidgetB.class)) {
                            ((ActivityWidgetB) widget).refresh(mainActivity.lastBatteryIntent);
                        }
                    }
                    if (mainActivity.lastBatteryIntent != null) {
                        for (Object widget : mainActivity.appCache.getAll(ActivityWidgetC.class)) {
                            ((ActivityWidgetC) widget).refresh(mainActivity.lastBatteryIntent);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ((MainActivity) ((DispatchRunnable4) ((BackgroundTask3) ((DispatchRunnable3) this.payload).context).payload).target).resetHomeScreen();
                return;
            case 18:
                DispatchRunnable4 dispatchRunnable4 = (DispatchRunnable4) this.payload;
                MainActivity mainActivity2 = (MainActivity) dispatchRunnable4.target;
                // When getRealScreenSize returns 1920 or less, "wallpaper3" is tried, otherwise
                // "wallpaper2". getIdentifier returns 0 for a missing resource, so a result of 0
                // or less falls back to "wallpaper2" and then to "funbg". The dialog shows only
                // once an id above 0 is found.
                if (FileUtils.getRealScreenSize(mainActivity2.mainActivity, true) <= 1920) {
                    ((int[]) dispatchRunnable4.extra)[0] = mainActivity2.themeResources.getIdentifier("wallpaper3", "drawable", SettingsUtils.getPackage(mainActivity2.mainActivity));
                } else {
                    ((int[]) dispatchRunnable4.extra)[0] = mainActivity2.themeResources.getIdentifier("wallpaper2", "drawable", SettingsUtils.getPackage(mainActivity2.mainActivity));
                }
                if (((int[]) dispatchRunnable4.extra)[0] <= 0) {
                    ((int[]) dispatchRunnable4.extra)[0] = mainActivity2.themeResources.getIdentifier("wallpaper2", "drawable", SettingsUtils.getPackage(mainActivity2.mainActivity));
                }
                if (((int[]) dispatchRunnable4.extra)[0] > 0) {
                    new ConfirmationDialog(mainActivity2.mainActivity, "wallpaper_confirmation", ((int[]) dispatchRunnable4.extra)[0]).show();
                } else {
                    ((int[]) dispatchRunnable4.extra)[0] = mainActivity2.themeResources.getIdentifier("funbg", "drawable", SettingsUtils.getPackage(mainActivity2.mainActivity));
                    if (((int[]) dispatchRunnable4.extra)[0] > 0) {
                        new ConfirmationDialog(mainActivity2.mainActivity, "wallpaper_confirmation", ((int[]) dispatchRunnable4.extra)[0]).show();
                    }
                }
                mainActivity2.postToExecutor();
                mainActivity2.refreshAirplaneTile();
                mainActivity2.runInBackground(new MainActivityTask(mainActivity2, (byte) 5));
                mainActivity2.refreshIconToggle();
                mainActivity2.refreshPanels();
                // Stores -1 for "color_pos".
                mainActivity2.prefsEditor.putInt("color_pos", -1);
                mainActivity2.prefsEditor.apply();
                ArrayList arrayList = new ArrayList();
                arrayList.add("SystemIcon");
                arrayList.add("LockedAppFolderIcon");
                // The type list is handed to a DispatchRunnable3 with id 14 only while the
                // executor still accepts work; execute on a shut-down executor would throw
                // RejectedExecutionException.
                if (!mainActivity2.executor.isShutdown() && !mainActivity2.executor.isTerminated()) {
                    mainActivity2.executor.execute(new NamedRunnable(new DispatchRunnable3(this, arrayList, (byte) 14, false), "MainActivity"));
                    return;
                }
                return;
            case 19:
                MainActivity mainActivity3 = ((MainActivityTask2) this.payload).activity;
                mainActivity3.postToExecutor();
                return;
            case 20:
                PageCallback photoWidget = (PageCallback) ((TypedHolder2) this.payload).delegate;
                MainActivity overlayActivity = ((QuickPanelController) ((MultiRoleHolder) ((TypedHolder) photoWidget.holder).state).target).activity;
                // The overlay height is the current page's height less dpToPx(450), converted back
                // with pxToDp. The wrapped task with id 30 is passed along so case 30 can relayout
                // the page afterwards.
                overlayActivity.showOverlay((int) FileUtils.pxToDp(((View) overlayActivity.currentScreen).getHeight() - FileUtils.dpToPx(450.0f, ((QuickPanelController) ((MultiRoleHolder) ((TypedHolder) photoWidget.holder).state).target).activity.mainActivity), ((QuickPanelController) ((MultiRoleHolder) ((TypedHolder) photoWidget.holder).state).target).activity.mainActivity), 10006, false, true, new BackgroundTask3(this, (byte) 30));
                return;
            case 21:
                MainActivity mainActivity4 = ((MainActivityTask2) this.payload).activity;
                MainActivityTask mainActivityTask = new MainActivityTask(mainActivity4, (byte) 6);
                // When a refresh is to be queued, the task is stored in selectedItems; otherwise
                // it runs right away on this thread.
                if (SettingsUtils.shouldQueueRefresh(mainActivity4.mainActivity)) {
                    mainActivity4.selectedItems.add(mainActivityTask);
                    return;
                } else {
                    mainActivityTask.run();
                    return;
                }
            case 22:
                ActionModeListener actionModeListener2 = (ActionModeListener) this.payload;
                Iterator detailIterator = ((ArrayList) actionModeListener2.details).iterator();
                while (detailIterator.hasNext()) {
                    ((MainActivity) actionModeListener2.callback).openAppDetail((AppDetail) detailIterator.next(), new MultiTypeHolder(this, (byte) 17));
                }
                return;
            case 23:
                MainActivity mainActivity5 = ((MainActivityTask2) this.payload).activity;
                mainActivity5.buildDesktopItems();
                return;
            case 24:
                MainActivityTask2 mainActivityTask23 = (MainActivityTask2) this.payload;
                MainActivity mainActivity6 = mainActivityTask23.activity;
                // The checks and field updates run while holding the activity's monitor, so they
                // don't interleave with other code that locks the activity.
                synchronized (mainActivityTask23.activity) {
                    if (!mainActivity6.isFinishing() && !mainActivity6.isDestroyed()) {
                        mainActivity6.isDrawerOpen2 = false;
                        if (SettingsUtils.shouldQueueRefresh(mainActivity6.mainActivity)) {
                            int pageCount = SettingsUtils.getPageCount(mainActivity6.mainActivity);
                            // currentPage is set to the page count, and each page then loads on
                            // its own thread with its index.
                            mainActivity6.currentPage = pageCount;
                            // load each page on its own thread
                            for (int page = 0; page < pageCount; page++) {
                                MainActivity mainActivity7 = mainActivity6.mainActivity;
                                PageTask pageTask = new PageTask(mainActivity6, page);
                                new Thread(new DispatchRunnable7(page, mainActivity7, pageTask, (byte) 5)).start();
                            }
                            SettingsUtils.setGridRefreshNeeded(mainActivity6.mainActivity, false);
                        }
                        // With zero pages, or when no refresh was queued and currentPage was
                        // already 0, the pending-widget count is decremented here instead.
                        if (mainActivity6.currentPage == 0) {
                            mainActivity6.decrementPendingWidgets();
                        }
                    }
                }
                // The overlays are shown outside the lock and only when a current screen exists:
                // first 10008 at height 20, then 10006 sized as in case 20.
                if (((MainActivityTask2) this.payload).activity.currentScreen != null) {
                    ((MainActivityTask2) this.payload).activity.showOverlay(20, 10008, false, true, null);
                    MainActivity mainActivity8 = ((MainActivityTask2) this.payload).activity;
                    mainActivity8.showOverlay((int) FileUtils.pxToDp(((View) mainActivity8.currentScreen).getHeight() - FileUtils.dpToPx(450.0f, ((MainActivityTask2) this.payload).activity.mainActivity), ((MainActivityTask2) this.payload).activity.mainActivity), 10006, false, true, null);
                    return;
                }
                return;
            case 25:
                ((AdRemovalListener) this.payload).activity.initLauncherState();
                return;
            case 26:
                DispatchRunnable7 dispatchRunnable7 = (DispatchRunnable7) this.payload;
                ViewItem viewItem2 = (ViewItem) dispatchRunnable7.first;
                MainActivity mainActivity9 = (MainActivity) dispatchRunnable7.second;
                DesktopView desktopView = mainActivity9.currentScreen;
                if (desktopView != null) {
                    // If a folder is open and the item belongs to a folder other than "Desktop",
                    // that folder is passed to launchApp; otherwise the current screen is laid out
                    // again.
                    if (((HomeScreenView) desktopView).hasFolderOpen() && !viewItem2.parentFolder.equals("Desktop")) {
                        ((HomeScreenView) mainActivity9.currentScreen).launchApp(viewItem2.parentFolder);
                        return;
                    } else {
                        ((HomeScreenView) mainActivity9.currentScreen).scheduleLayout(null);
                        return;
                    }
                }
                return;
            case 27:
                ((MainActivity) ((EventWrapper) ((DispatchRunnable2) this.payload).target).event).refreshHomeScreens();
                ((MainActivity) ((EventWrapper) ((DispatchRunnable2) this.payload).target).event).resetHomeScreen();
                return;
            case 28:
                DispatchRunnable6 themeInfoDao = (DispatchRunnable6) ((DispatchRunnable3) this.payload).context;
                // Looks up the page at the PageTask's position. If the page is missing, the
                // pending-widget count is still decremented, so the count drops whether or not a
                // layout runs.
                DesktopView pageAt = ((PageTask) themeInfoDao.state).activity.getPageAt(((PageTask) themeInfoDao.state).position);
                if (pageAt != null) {
                    ((HomeScreenView) pageAt).scheduleLayout(new PageLayoutCallback(this, (View) pageAt, (byte) 7, false));
                    return;
                } else {
                    ((PageTask) themeInfoDao.state).activity.decrementPendingWidgets();
                    return;
                }
            case 30: {
                // Told by case 20 once the search widget's overlay is shown: the page shown now
                // lays out again with it.
                PageCallback placedFrom = (PageCallback) ((TypedHolder2) ((BackgroundTask3) this.payload).payload).delegate;
                HomeScreenView shownPage = ((QuickPanelController) ((MultiRoleHolder) ((TypedHolder) placedFrom.holder).state).target).activity.getCurrentPageView();
                if (shownPage != null) {
                    shownPage.scheduleLayout(null);
                }
                return;
            }
            default:
                // Covers id 29 and any other id not listed. It marks the app with "is_lock_app"
                // set to true, then refreshes the app grid and resets the home screen.
                DispatchRunnable7 lockRunnable = (DispatchRunnable7) this.payload;
                ((MainActivity) lockRunnable.second).updateAppState((AppDetail) lockRunnable.first, true, "is_lock_app");
                ((MainActivity) lockRunnable.second).appGridAdapter.refresh();
                ((MainActivity) lockRunnable.second).resetHomeScreen();
                return;
        }
    }
}
