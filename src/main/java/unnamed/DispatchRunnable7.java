/*
 * Runs one of several unrelated jobs, chosen by the kind code. Each job reads its inputs from the
 * two object slots and the int slot, cast to the types that case expects. The constructors fill
 * these slots in different argument orders, so a caller must pick the one that puts the right
 * object in first and in second. The database cases read or update launcher rows and then hand
 * their results to a follow-up task run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable7 implements Runnable {
    /**
     * Selects the case in run; any value without its own case goes to the IndexedResultHandler
     * branch.
     */
    public final byte kind;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Here the first argument goes into first; the next constructor takes second before first.
     */
    public DispatchRunnable7(Object first, int index, Object second, byte kind) {

        this.kind = kind;
        this.first = first;

        this.index = index;
        this.second = second;
    }

    public DispatchRunnable7(Object second, Object first, int index, byte kind) {

        this.kind = kind;
        this.first = first;

        this.second = second;
        this.index = index;
    }

    /**
     * Always kind 0: first is the TextView, second the Typeface and index the style.
     */
    public DispatchRunnable7(TextView textView, Typeface typeface, int style) {
        this.kind = 0;
        this.first = textView;
        this.second = typeface;
        this.index = style;
    }

    /**
     * Puts the int first and stores it as index.
     */
    public DispatchRunnable7(int assInfoId, Activity mActivity, Object lifecycle, byte kind) {

        this.kind = kind;
        this.index = assInfoId;
        this.first = mActivity;
        this.second = lifecycle;
    }

    /**
     * The Parcelable goes into first and the other object into second, so case 2 receives the
     * Bundle in first and the EventCallbackWrapper in second.
     */
    public DispatchRunnable7(Object obj, int i, Parcelable item, byte kind) {

        this.kind = kind;
        this.second = obj;
        this.index = i;
        this.first = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.first;
                Typeface typeface = (Typeface) this.second;
                int style = this.index;
                // Any font variation settings are cleared before setTypeface and set again
                // afterwards, so the same settings are reapplied to the new typeface.
                String fontVariationSettings = textView.getFontVariationSettings();
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(null);
                }
                textView.setTypeface(typeface, style);
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(fontVariationSettings);
                }
                return;

            case 1:
                ((BottomSheetBehavior) this.second).setState(this.index);
                return;

            case 2:
                ((EventCallbackWrapper) this.second).callback.onEvent(this.index, (Bundle) this.first);
                return;

            case 3:
                MainActivity context = (MainActivity) this.second;
                ViewItem item = (ViewItem) this.first;

                // Finds rows that match the item's label, parent folder, type and page; only the
                // first match is changed.
                List item2 = FileExplorerApp.getDatabase()
                        .getAppDao()
                        .findMatching(item.label, item.parentFolder, item.type, item.pageNo);

                if (!item2.isEmpty()) {
                    ViewItem resetItem2 = DesktopUtils.toViewItem((AppEntity) item2.get(0));
                    // index selects both the folder icon name and its stored index. It must lie
                    // within the folder_imgs_name array, or the lookup throws.
                    resetItem2.resIdName = context.getResources().getStringArray(R.array.folder_imgs_name)[this.index];
                    resetItem2.folderIconIndex = this.index;
                    resetItem2.useTheme = false;

                    // The edited view item's fields are copied back onto the same entity that was
                    // matched, and that entity is then updated.
                    AppEntity item5 = (AppEntity) item2.get(0);
                    item5.pkg = resetItem2.pkg;
                    item5.label = resetItem2.label;
                    item5.rename = resetItem2.rename;
                    item5.type = resetItem2.type;
                    item5.useMask = resetItem2.useMask;
                    item5.widgetId = resetItem2.widgetId;
                    item5.widgetWidthDp = resetItem2.widgetWidthDp;
                    item5.widgetHeightDp = resetItem2.widgetHeightDp;
                    item5.parentFolder = resetItem2.parentFolder;
                    item5.useTheme = resetItem2.useTheme;
                    item5.themePackage = resetItem2.themePackage;
                    item5.themeResIdName = resetItem2.themeResIdName;
                    item5.url = resetItem2.url;
                    item5.resIdName = resetItem2.resIdName;
                    item5.time = resetItem2.time;
                    item5.infoName = resetItem2.infoName;
                    item5.notiCount = resetItem2.noti_count;
                    item5.folderIconIndex = resetItem2.folderIconIndex;
                    item5.isHidden = resetItem2.isHidden;
                    item5.isLocked = resetItem2.isLocked;
                    item5.isSystemWidget = resetItem2.isSystemWidget;
                    item5.pageNo = resetItem2.pageNo;
                    item5.isResizeEnabled = resetItem2.isResizeEnabled;

                    try {
                        FileExplorerApp.getDatabase().getAppDao().update((AppEntity) item2.get(0));
                    } catch (Exception e3) {
                        // A failed update is only logged; the UI task below still runs.
                        Logger2.error("Utils", e3);
                    }
                }
                // Posted whether or not a matching row was found.
                context.mainActivity.runOnUiThread(new BackgroundTask3(this, (byte) 26));
                return;

            case 4:
                ((AppDetail) ((MainActivity) this.second).allApps2.get(this.index)).isLocked = true;
                AppDetail appDetail = (AppDetail) this.first;
                DesktopUtils.setLockedState(appDetail.pkg, appDetail.isCurrentUser, true);

                ((MainActivity) this.second).openAppDetail((AppDetail) this.first, new TypedHolder(this, (byte) 19));
                ((MainActivity) this.second).setAppLockState((AppDetail) this.first, true);

                // Adds a single locked-app row for this package and user.
                LockedAppData lockedApp = new LockedAppData();
                AppDetail appDetail2 = (AppDetail) this.first;
                String label = appDetail2.label;
                String pkg = appDetail2.pkg;
                boolean isCurrentUser = appDetail2.isCurrentUser;

                lockedApp.label = label;
                lockedApp.packageName = pkg;
                lockedApp.isCurrentUser = isCurrentUser;

                LockedAppData[] lockedApps = new LockedAppData[]{lockedApp};
                try {
                    LockedAppDao lockedAppDao = FileExplorerApp.getDatabase().getLockedAppDao();
                    DatabaseUtils.execute((AppDatabase_Impl) lockedAppDao.database, false, true,
                            new InsertLockedAppsTask(lockedAppDao, lockedApps, (byte) 0));
                } catch (Exception e4) {
                    // A failed insert is only logged. The locked list below is still reloaded, so
                    // it shows what the database actually holds.
                    Logger2.error("MainActivity", e4);
                }
                ((MainActivity) this.second).lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());

                ((MainActivity) this.second).runOnUiThread(new BackgroundTask3(this, (byte) 29));
                return;

            case 5:
                // Rows of folder index under "Desktop". Each row's four position fields are set to
                // -1 and written back one row at a time.
                List dock = FileExplorerApp.getDatabase().getAppDao().getFolderItems(this.index, "Desktop");
                for (int i = 0; i < dock.size(); i++) {
                    ((AppEntity) dock.get(i)).xL = -1;
                    ((AppEntity) dock.get(i)).yL = -1;
                    ((AppEntity) dock.get(i)).xP = -1;
                    ((AppEntity) dock.get(i)).yP = -1;

                    try {
                        FileExplorerApp.getDatabase().getAppDao().update((AppEntity) dock.get(i));
                    } catch (Exception e2) {
                        // One failed update is logged and the loop moves on to the next row.
                        Logger2.error("Utils", e2);
                    }
                }
                // The same list, now edited in memory, is passed to the UI-thread task on the
                // Activity in first.
                DesktopUtils.runOnUiThread((Activity) this.first, new DispatchRunnable3(this, dock, (byte) 28, false));
                return;

            case 6:
                // Only reads; each "Widgets" row becomes a new ViewItem that carries the row id as
                // mID and the span sizes, and nothing is written back.
                List dock2 = FileExplorerApp.getDatabase().getAppDao().getFolderItems(this.index, "Widgets");
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < dock2.size(); i2++) {
                    ViewItem resetItem = new ViewItem();

                    resetItem.mID = ((AppEntity) dock2.get(i2)).id;
                    resetItem.xL = ((AppEntity) dock2.get(i2)).xL;
                    resetItem.yL = ((AppEntity) dock2.get(i2)).yL;
                    resetItem.xP = ((AppEntity) dock2.get(i2)).xP;
                    resetItem.yP = ((AppEntity) dock2.get(i2)).yP;
                    resetItem.pkg = ((AppEntity) dock2.get(i2)).pkg;
                    resetItem.label = ((AppEntity) dock2.get(i2)).label;
                    resetItem.rename = ((AppEntity) dock2.get(i2)).rename;
                    resetItem.type = ((AppEntity) dock2.get(i2)).type;
                    resetItem.useMask = ((AppEntity) dock2.get(i2)).useMask;
                    resetItem.widgetId = ((AppEntity) dock2.get(i2)).widgetId;
                    resetItem.widgetWidthDp = ((AppEntity) dock2.get(i2)).widgetWidthDp;
                    resetItem.widgetHeightDp = ((AppEntity) dock2.get(i2)).widgetHeightDp;
                    resetItem.parentFolder = ((AppEntity) dock2.get(i2)).parentFolder;
                    resetItem.useTheme = ((AppEntity) dock2.get(i2)).useTheme;
                    resetItem.themePackage = ((AppEntity) dock2.get(i2)).themePackage;
                    resetItem.themeResIdName = ((AppEntity) dock2.get(i2)).themeResIdName;
                    resetItem.url = ((AppEntity) dock2.get(i2)).url;
                    resetItem.resIdName = ((AppEntity) dock2.get(i2)).resIdName;
                    resetItem.time = ((AppEntity) dock2.get(i2)).time;
                    resetItem.infoName = ((AppEntity) dock2.get(i2)).infoName;
                    resetItem.noti_count = ((AppEntity) dock2.get(i2)).notiCount;
                    resetItem.folderIconIndex = ((AppEntity) dock2.get(i2)).folderIconIndex;
                    resetItem.isHidden = ((AppEntity) dock2.get(i2)).isHidden;
                    resetItem.isLocked = ((AppEntity) dock2.get(i2)).isLocked;
                    resetItem.isSystemWidget = ((AppEntity) dock2.get(i2)).isSystemWidget;
                    resetItem.pageNo = ((AppEntity) dock2.get(i2)).pageNo;
                    resetItem.isResizeEnabled = ((AppEntity) dock2.get(i2)).isResizeEnabled;
                    resetItem.spanX = ((AppEntity) dock2.get(i2)).spanX;
                    resetItem.spanY = ((AppEntity) dock2.get(i2)).spanY;

                    arrayList.add(resetItem);
                }
                DesktopUtils.runOnUiThread((Activity) this.first, new TaskDispatcher(this, arrayList, (byte) 28, false));
                return;

            case 7:
                // The copy-on-write set is iterated as a snapshot, so entries added or removed
                // while listeners run do not change this pass.
                Iterator it = ((CopyOnWriteArraySet) this.first).iterator();
                while (it.hasNext()) {
                    ListenerInvoker listener = (ListenerInvoker) this.second;
                    int i = this.index;
                    ListenerEntry entry = (ListenerEntry) it.next();
                    // Released entries are skipped. An index of -1 adds no flag but still marks
                    // the entry for flushing and notifies its listener.
                    if (!entry.released) {
                        if (i != -1) {
                            entry.flags.add(i);
                        }
                        entry.pendingFlush = true;
                        listener.onEvent(entry.listener);
                    }
                }
                return;

            default:
                ((IndexedResultHandler) this.first).handle(this.index, (AsyncResult) this.second);
                return;
        }
    }
}
