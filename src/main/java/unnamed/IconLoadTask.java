/*
 * Background icon and folder work for three screens, chosen by kind, with the constructor deciding
 * what each shared field holds. Kind 0 loads the icon and, for app folders, the preview icons of
 * each non-empty, non-excluded home item, then gives the list to the grid adapter on the UI
 * thread. Kind 1 runs under the persistence lock. It collapses a folder left with a single item
 * whose page row sits on the Desktop, swaps the rows in a transaction and asks the home view to
 * refresh. Kind 2 pre-renders icon shape variants for the intro screen's app list, preview rows
 * and default icons, and passes them to the activity in one UI call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public final class IconLoadTask implements Runnable {
    public final byte kind;
    public final Object source;
    public final Object target;
    public final Object context;
    /**
     * index and extra hold icon size and page number for kinds 0 and 2, and page number and page
     * id for kind 1.
     */
    public final int index;
    public final int extra;

    public IconLoadTask(IntroActivity introActivity, List list, Context context, int preSize, int pageNo) {
        this.kind = 2;
        this.source = introActivity;
        this.target = list;
        this.context = context;
        this.index = preSize;
        this.extra = pageNo;
    }

    public IconLoadTask(ArrayList previewItems, Activity activity, int itemSize, int pageNo, GridLayoutHolder adapter) {
        this.kind = 0;
        this.source = previewItems;
        this.target = activity;
        this.index = itemSize;
        this.extra = pageNo;
        this.context = adapter;
    }

    public IconLoadTask(int pageNo, String pageName, int xPageID, Activity activity, HomeScreenView homeScreenView) {
        this.kind = 1;
        this.index = pageNo;
        this.source = pageName;
        this.extra = xPageID;
        this.target = activity;
        this.context = homeScreenView;
    }

    @Override
    public final void run() {
        HomeItem title;
        switch (this.kind) {
            case 0:
                ArrayList<HomeItem> previewItems = (ArrayList<HomeItem>) this.source;
                Activity activity = (Activity) this.target;
                int itemSize = this.index;
                int pageNo = this.extra;
                GridLayoutHolder adapter = (GridLayoutHolder) this.context;
                for (int itemIndex = 0; itemIndex < previewItems.size(); itemIndex++) {
                    title = previewItems.get(itemIndex);
                    // Empty slots and excluded item kinds keep whatever icon they already had.
                    if (!title.isEmpty() && !ErrorLogger.isExcluded(title.itemKind)) {
                        FolderPreview seed = null;
                        // Icon and preview loads sit in separate try blocks, so a failed icon
                        // doesn't stop the preview and a failed preview doesn't stop the icon.
                        try {
                            title.icon = AppPrefs.loadIcon(activity, title, itemSize);
                        } catch (Exception e) {
                            Log.e("HomeIconLoader", "icon failed for " + title.label + ": " + e.getMessage());
                        }
                        try {
                            // Items that aren't app folders get a null preview.
                            seed = title.isAppFolder()
                                    ? IconGridLayout.loadPreviewIcons(activity, title, pageNo)
                                    : null;
                            title.cachedIcon = seed;
                        } catch (Exception e) {
                            // Cleared on failure so no preview from an earlier load remains.
                            title.cachedIcon = null;
                            Log.e("HomeIconLoader", "large folder failed for " + title
                                    .label + ": " + e.getMessage());
                        }
                    }
                }
                // Items were updated in place; the same list goes to the adapter (kind 26) once
                // every item is done.
                activity.runOnUiThread(new DispatchRunnable(adapter, previewItems, (byte) 26));
                return;
            case 1:
                int pageNo2 = this.index;
                String pageName = (String) this.source;
                int xPageID = this.extra;
                Activity activity2 = (Activity) this.target;
                HomeScreenView homeScreenView = (HomeScreenView) this.context;
                boolean collapsed;
                // Other code synchronized on ItemPersistence.lock is kept out between the row
                // check and the transaction.
                synchronized (ItemPersistence.lock) {
                    try {
                        AppDatabase appDatabase = FileExplorerApp.getDatabase();
                        AppDao dao = appDatabase.getAppDao();
                        List<AppEntity> pageRows = dao.findByPageNo(pageNo2);
                        List<AppEntity> parentRows = dao.getFolderItems(xPageID, pageName);
                        // Collapses only when the page has a row, exactly one item remains under
                        // the parent, and the first page row's parent folder is Desktop; for
                        // example, two remaining items leave the folder as it is.
                        if (pageRows.isEmpty() || parentRows.size() != 1 || !"Desktop".equals(pageRows.get(0).parentFolder)) {
                            collapsed = false;
                        } else {
                            collapsed = true;
                            AppEntity oldAppEntity = pageRows.get(0);
                            AppEntity newAppEntity = parentRows.get(0);
                            Runnable runnable = new DispatchRunnable5(newAppEntity, oldAppEntity, dao, (byte) 13);
                            // The row swap (kind 13) runs inside one database transaction.
                            appDatabase.runInTransaction(new ListenerConnectedTask(runnable, (byte) 16));
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder collapse failed", e);
                        // Any failure, including one inside the transaction, counts as not
                        // collapsed, so no refresh is posted.
                        collapsed = false;
                    }
                }
                // The UI refresh is posted after the lock is released.
                if (collapsed) {
                    activity2.runOnUiThread(new HomeRunnable(homeScreenView, (byte) 0));
                    return;
                }
                return;
            default:
                IntroActivity introActivity = (IntroActivity) this.source;
                List<AppItem> list = (List<AppItem>) this.target;
                Context context2 = (Context) this.context;
                int preSize = this.index;
                int pageNo3 = this.extra;
                String[][] knownLabels = IntroActivity.KNOWN_APP_LABELS;
                // Gives the shape type for each of the 5 slots; a shape type of 0 means no
                // shaping.
                int[] shapeTypes = AppOrderStore.indexSequence;
                // Keyed by object identity, so only items sharing the same Bitmap instance share
                // an entry.
                IdentityHashMap variantsByIcon = new IdentityHashMap();
                for (AppItem item : list) {
                    Bitmap bitmap = item.bitmap;
                    // Items without a live bitmap get no entry in the map.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Drawable[] variants = new Drawable[5];
                        // Slot 0 is skipped and stays null; slots 1 to 4 hold the shaped drawables
                        // or null.
                        for (int shapeIndex = 1; shapeIndex < 5; shapeIndex++) {
                            int shapeType = shapeTypes[shapeIndex];
                            Bitmap shaped = shapeType == 0 ? null : ThemeColors.decorateIcon(context2, item.bitmap, null, new TileShape(shapeType, 0, 320.0f, 1.0f, false));
                            variants[shapeIndex] = shaped == null ? null : introActivity.toDrawable(shaped);
                        }
                        variantsByIcon.put(item.bitmap, variants);
                    }
                }
                // 5 preview icons by 5 shape slots; a row whose resource yields no bitmap stays
                // all null.
                Drawable[][] previewDrawables = new Drawable[5][5];
                int row = 0;
                while (row < 5) {
                    Drawable drawable = context2.getDrawable(IntroActivity.PREVIEW_ICON_RES[row]);
                    Bitmap drawableToBitmap = drawable == null ? null : IntroActivity.drawableToBitmap(drawable, preSize);
                    if (drawableToBitmap != null) {
                        for (int column = 0; column < 5; column++) {
                            int shapeType = shapeTypes[column];
                            Bitmap shapedPreview = shapeType == 0 ? null : ThemeColors.decorateIcon(context2, drawableToBitmap, null, new TileShape(shapeType, 0, 320.0f, 1.0f, false));
                            // When shaping is off (type 0) or returns null, the plain bitmap is
                            // used, and either one is resized to preSize.
                            Bitmap resized = BitmapUtils.resizeBitmap(shapedPreview == null ? drawableToBitmap : shapedPreview, preSize, 0);
                            previewDrawables[row][column] = resized == null ? null : new BitmapDrawable(introActivity.getResources(), resized);
                        }
                    }
                    row++;
                }
                Bitmap[] defaultIcons = new Bitmap[5];
                for (int slot = 0; slot < 5; slot++) {
                    int shapeType = shapeTypes[slot];
                    AdaptiveIconDrawable adaptiveIcon = EventNames.createAdaptiveIcon();
                    Bitmap base = EventNames.renderToBitmap(adaptiveIcon, pageNo3);
                    // Type 0 keeps the rendered base; otherwise the adaptive icon goes to
                    // decoration along with its bitmap.
                    Bitmap result = shapeType == 0 ? base : ThemeColors.decorateIcon(context2, base, new ActionHandler((byte) 8, (OffsetCallback) null, (HomeIconStore) null, adaptiveIcon, true), new TileShape(shapeType, 0, 320.0f, 1.0f, false));
                    if (result != null) {
                        // The base is recycled only when a separate decorated bitmap replaced it;
                        // for type 0 the result is the base itself and must survive.
                        if (result != base) {
                            base.recycle();
                        }
                    } else {
                        // A null decoration result falls back to the base bitmap.
                        result = base;
                    }
                    defaultIcons[slot] = result;
                }
                // All three results reach the activity in one UI call (kind 11).
                introActivity.runOnUiThread(new SyncTask(introActivity, variantsByIcon, previewDrawables, defaultIcons, (byte) 11));
                return;
        }
    }
}
