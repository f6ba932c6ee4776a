/*
 * Adds a desktop item to a home page in two stages, chosen by kind. Kind 0 reads the stored
 * Desktop items for the item's page while holding the app DAO's lock. If one of them matches the
 * new item, it posts TaskRunnable2 to the UI thread and adds nothing. Otherwise it posts a kind 1
 * copy of itself to the UI thread. Kind 1 resolves the target page, refuses when that page has no
 * room, and otherwise passes the item to DesktopUtils.addItems with a ShortcutAddedCallback that
 * carries the caller's callback.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddShortcutTask implements Runnable {
    /**
     * 0 selects the duplicate check and 1 selects the placement. Each constructor fixes this
     * value, and the two constructors differ only in the order of their int and callback
     * arguments.
     */
    public final byte kind;
    public final MainActivity activity;
    public final ViewItem item;
    /**
     * Target page index; in kind 1 a negative value means the pager's current page.
     */
    public final int page;
    /**
     * Receives the outcome and may be null; the full-page branch checks for null before calling
     * it.
     */
    public final BooleanAction callback;

    public AddShortcutTask(MainActivity mainActivity, ViewItem viewItem, BooleanAction booleanAction, int i) {
        this.kind = (byte) 0;
        this.activity = mainActivity;
        this.item = viewItem;
        this.callback = booleanAction;
        this.page = i;
    }

    public AddShortcutTask(MainActivity mainActivity, ViewItem viewItem, int i, BooleanAction booleanAction) {
        this.kind = (byte) 1;
        this.activity = mainActivity;
        this.item = viewItem;
        this.page = i;
        this.callback = booleanAction;
    }

    @Override
    public final void run() {
        MainActivity mainActivity;
        int currentItem;
        DesktopView desktopView;
        ViewItem viewItem;
        int i;
        BooleanAction booleanAction;
        List items;
        switch (this.kind) {
            case 0:
                mainActivity = this.activity;
                viewItem = this.item;
                booleanAction = this.callback;
                currentItem = this.page;
                boolean z = MainActivity.adsRemoved;
                AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
                // The query, the duplicate scan and the follow-up post all run inside one
                // synchronized block on the DAO object.
                synchronized (appDao) {
                    // The query uses the item's own pageNo, not the page field, so the duplicate
                    // check covers the page the item records.
                    items = FileExplorerApp.getDatabase().getAppDao().getFolderItems(viewItem.pageNo, "Desktop");
                    if (!items.isEmpty()) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            if (DesktopUtils.isSameItem(mainActivity, (AppEntity) it.next(), viewItem)) {
                                // On a match the kind 1 task is never posted; TaskRunnable2 in
                                // mode 0 receives the callback instead.
                                mainActivity.mainActivity.runOnUiThread(new TaskRunnable2(mainActivity, booleanAction, (byte) 0));
                                return;
                            }
                        }
                    }
                    // No stored items, or none matching: the same fields go to the second
                    // constructor, which builds kind 1 and runs it on the UI thread.
                    mainActivity.mainActivity.runOnUiThread(new AddShortcutTask(mainActivity, viewItem, currentItem, booleanAction));
                }
                return;
            default:
                mainActivity = this.activity;
                viewItem = this.item;
                i = this.page;
                booleanAction = this.callback;
                boolean z2 = MainActivity.adsRemoved;
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(viewItem);
                // Example: page -1 uses pager.getCurrentItem() and getCurrentPageView(); page 2
                // uses index 2 and getPageAt(2).
                currentItem = i >= 0 ? i : mainActivity.pager.getCurrentItem();
                desktopView = i >= 0 ? mainActivity.getPageAt(currentItem) : mainActivity.getCurrentPageView();
                // Only a HomeScreenView is checked for room; any other page view goes straight to
                // addItems.
                if (desktopView instanceof HomeScreenView) {
                    HomeScreenView homeScreenView = (HomeScreenView) desktopView;
                    // A loaded home page with no free cell, or no free cells that hold a
                    // widget's size, is treated as full: the limit message is shown and the
                    // callback, if any, gets false.
                    if (homeScreenView.loaded && (homeScreenView.countFreeCells() == 0 || "AppWidget".equals(viewItem.type)
                            && homeScreenView.findFreeSpotPixels(viewItem.widgetWidthDp, viewItem.widgetHeightDp) == null)) {
                        ToastUtil.makeText(mainActivity.mainActivity, mainActivity.getString(R.string.shortcut_limit_reached), 0).show();
                        if (booleanAction != null) {
                            booleanAction.onComplete(false);
                            return;
                        }
                        return;
                    }
                }
                // addItems receives a one-item list. ShortcutAddedCallback gets both the requested
                // page i, which may be negative, and the resolved index.
                DesktopUtils.addItems(mainActivity.mainActivity, arrayList, currentItem, new ShortcutAddedCallback(mainActivity, i, currentItem, viewItem, booleanAction));
                return;
        }
    }
}
