/*
 * Runs one of many small deferred tasks, chosen by a byte kind, each using the three objects
 * captured in the constructor and cast to the types that kind expects. Callers build an instance
 * with the matching argument order and kind and hand it to a thread, handler or executor. run
 * switches on kind, and any byte outside 0 to 28 falls through to the default branch. Several
 * branches chain work: kind 3 decodes wallpaper layer bitmaps and posts a kind 4 instance to the
 * activity's main handler, while others post follow-up runnables to the UI thread or to a handler.
 * Many UI branches return early when the activity is finishing or destroyed, or when the target
 * item or view no longer matches.
 */
package unnamed;

import androidx.work.impl.model.WorkSpecDao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.BitmapLoader;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.XMLParserObj;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.roshan.apps.neon.R;

import kotlin.io.CloseableKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a task selector and three untyped arguments. The meaning and type of each argument depend
 * entirely on kind, so a mismatched argument only shows up as a ClassCastException inside run.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 28 have their own case, and every other value
     * runs the default branch.
     */
    public final byte kind;
    /**
     * Arguments in the order the caller supplied them. Each branch casts them, so a caller must
     * pass exactly the types that branch expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments without checks. kind comes last in the parameter list, yet it decides
     * how the first three are read.
     */
    public DispatchRunnable5(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // text is reused: it holds a particle layer's mask path in kind 3 and the chosen flash
        // camera id in kind 25.
        String text;
        // i must start at 0. It serves as the loop index in kinds 3, 12 and 14 and holds the color
        // result in kind 21.
        int i = 0;
        // Each kind runs one small task on the three captured arguments.
        switch (this.kind) {
            case 0:
                ActionModeHost actionModeHost = (ActionModeHost) this.first;
                ActionModeCallbackSource actionModeCallbackSource = (ActionModeCallbackSource) this.second;
                Closer closer = (Closer) this.third;
                // Requests an action mode of type 1, which is ActionMode.TYPE_FLOATING, through an
                // adapter wrapping the callback source, and stores the result on the host. When
                // the view returns null instead of a mode, the closer is closed.
                actionModeHost.actionMode = actionModeHost.view.startActionMode(new ActionModeCallbackAdapter(actionModeCallbackSource), 1);
                if (actionModeHost.actionMode == null) {
                    closer.close();
                    return;
                }
                return;
            case 1:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String tag = (String) this.second;
                ListSink processor = (ListSink) this.third;
                WorkSpecDao queryDao = workDatabase.workSpecDao();
                // Fetches every work id carrying the tag that is not yet finished and cancels each
                // one through the sink. With no matches, nothing is cancelled.
                Iterator workIds = queryDao.getUnfinishedWorkWithTag(tag).iterator();
                while (workIds.hasNext()) {
                    ListUtil.cancelWork(processor, (String) workIds.next());
                }
                return;
            case 2:
                ViewTransitionHost viewTransitionHost = (ViewTransitionHost) this.first;
                View view = (View) this.second;
                ViewTransitionCallback finishable = (ViewTransitionCallback) this.third;
                // Lets the container complete a removal it deferred while the view was
                // transitioning, and only then calls finish on the callback.
                viewTransitionHost.container.endViewTransition(view);
                finishable.finish();
                return;
            case 3:
                DepthSettingsActivity depthSettingsActivity = (DepthSettingsActivity) this.first;
                DepthWallpaper depthWallpaper = (DepthWallpaper) this.second;
                int[] dimensions = (int[]) this.third;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.backgroundExecutor;
                // Slot i holds layer i's image and slot size+i holds its mask. For 3 layers the
                // array has 6 slots, and layer 1's mask goes to slot 4. Slots for layers without
                // files stay null.
                int size = depthWallpaper.layers.size();
                // First half holds the layer images, second half their masks.
                Bitmap[] bitmaps = new Bitmap[size * 2];
                while (i < size) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    // A particle layer contributes only its emit mask, decoded at a quarter of the
                    // target size. For dimensions 1080 by 2400, that is 270 by 600.
                    if (layer.isParticles() && (text = layer.emit_mask_file) != null) {
                        bitmaps[size + i] = BitmapLoader.decodeScaled(new File(text), dimensions[0] / 4, dimensions[1] / 4);
                    }
                    // An image layer's picture is decoded at half size, 540 by 1200 for a 1080 by
                    // 2400 target. Its mask is decoded at a quarter size, like particle masks.
                    if (layer.isImage()) {
                        String imagePath = layer.file;
                        if (imagePath != null) {
                            bitmaps[i] = BitmapLoader.decodeScaled(new File(imagePath), dimensions[0] / 2, dimensions[1] / 2);
                        }
                        String maskPath = layer.mask_file;
                        if (maskPath != null) {
                            bitmaps[size + i] = BitmapLoader.decodeScaled(new File(maskPath), dimensions[0] / 4, dimensions[1] / 4);
                        }
                    }
                    i++;
                }
                // Posts the result to the activity's main handler as a kind 4 task carrying the
                // same activity and wallpaper, and that task applies the bitmaps to the preview.
                depthSettingsActivity.mainHandler.post(new DispatchRunnable5(depthSettingsActivity, depthWallpaper, bitmaps, (byte) 4));
                return;
            case 4:
                DepthSettingsActivity depthSettingsActivity2 = (DepthSettingsActivity) this.first;
                DepthWallpaper depthWallpaper2 = (DepthWallpaper) this.second;
                Bitmap[] layerBitmaps = (Bitmap[]) this.third;
                ThreadPoolExecutor threadPoolExecutor2 = DepthSettingsActivity.backgroundExecutor;
                // Applies the bitmaps only if the activity is not destroyed and the wallpaper they
                // were decoded for is still the current one, compared by id. A result for a
                // wallpaper that is no longer current is dropped.
                if (!depthSettingsActivity2.destroyed && depthSettingsActivity2.currentWallpaper != null && depthWallpaper2.id.equals(depthSettingsActivity2.currentWallpaper.id)) {
                    depthSettingsActivity2.preview.setAnimate(depthSettingsActivity2.settings.animate);
                    DepthWallpaperView depthWallpaperView = depthSettingsActivity2.preview;
                    // Settings are applied to the activity's current wallpaper, not to the
                    // captured one. The id check above guarantees both have the same id.
                    DepthWallpaper configured = depthSettingsActivity2.settings.applyTo(depthSettingsActivity2.currentWallpaper);
                    depthWallpaperView.loadTimePreference();
                    // The view's fields are replaced directly, not through a setter. The
                    // generation counter is incremented, the configured wallpaper and bitmaps are
                    // set and wallpaperKey is cleared, all before the view is shown and
                    // invalidated.
                    depthWallpaperView.generation++;
                    depthWallpaperView.wallpaper = configured;
                    depthWallpaperView.layerBitmaps = layerBitmaps;
                    depthWallpaperView.wallpaperKey = null;
                    depthWallpaperView.setVisibility(View.VISIBLE);
                    depthWallpaperView.invalidate();
                    depthSettingsActivity2.preview.setTint(depthSettingsActivity2.settings.tint, false);
                    return;
                }
                return;
            case 5:
                DepthWallpaperView depthWallpaperView2 = (DepthWallpaperView) this.first;
                Bitmap source = (Bitmap) this.second;
                Bitmap scaled = (Bitmap) this.third;
                ThreadPoolExecutor threadPoolExecutor3 = DepthWallpaperView.loadExecutor;
                // Removes the source from pendingScales whether or not scaling succeeded, so a
                // failed scale is not left listed as pending. Only a non-null result is stored in
                // scaledBitmaps, keyed by the source bitmap.
                depthWallpaperView2.pendingScales.remove(source);
                if (scaled != null) {
                    depthWallpaperView2.scaledBitmaps.put(source, scaled);
                    return;
                }
                return;
            case 6:
                MainActivityHolder mainActivityHolder = (MainActivityHolder) this.first;
                DockItem dockItem = (DockItem) this.second;
                ItemsLoadedCallback itemsLoadedCallback = (ItemsLoadedCallback) this.third;
                MainActivity mainActivity = (MainActivity) mainActivityHolder.activity;
                ArrayList viewItems = new ArrayList();
                // A null dock item yields an empty list, and that empty list is still delivered to
                // the callback.
                if (dockItem != null) {
                    Iterator folderItems = DockItemMapper.resolveItems(mainActivity, dockItem).iterator();
                    while (folderItems.hasNext()) {
                        viewItems.add(((HomeItem) folderItems.next()).toViewItem());
                    }
                }
                // Delivers the converted view items to the callback on the UI thread through a
                // kind 17 SwitchRunnable.
                mainActivity.runOnUiThread(new SwitchRunnable(itemsLoadedCallback, viewItems, (byte) 17));
                return;
            case 7:
                ViewHolder viewHolder = (ViewHolder) this.first;
                LauncherUtils launcherUtils = (LauncherUtils) this.second;
                ThreadPoolExecutor fontExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A missing font provider is turned into an exception, so it takes the same
                    // error path as a failed load.
                    FontProviderResult fontProvider = DefaultColorPicker.findFontProvider(viewHolder.context);
                    if (fontProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiFontLoader emojiFontLoader = (EmojiFontLoader) fontProvider.loader;
                    // The executor is assigned under the loader's lock before load is called, so
                    // the loader holds this executor by the time loading starts.
                    synchronized (emojiFontLoader.lock) {
                        emojiFontLoader.executor = fontExecutor;
                    }
                    fontProvider.loader.load(new FontLoadCallback(launcherUtils, fontExecutor));
                    return;
                } catch (Throwable th) {
                    launcherUtils.handleError(th);
                    fontExecutor.shutdown();
                    return;
                }
            case 8:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                ResultCallback3 resultCallback3 = (ResultCallback3) this.third;
                // complete(null) sits in finally, so the callback is completed even when the call
                // on the intent throws. The exception still propagates afterwards.
                try {
                    firebaseMessagingService.b(intent);
                    return;
                } finally {
                    resultCallback3.complete(null);
                }
            case 9:
                IconViewHolder iconViewHolder = (IconViewHolder) this.first;
                FileListEntry fileListEntry = (FileListEntry) this.second;
                Drawable drawable = (Drawable) this.third;
                ImageView imageView = iconViewHolder.thumbView;
                // Applies the thumbnail only if the image view's tag still refers to this very
                // entry, compared by identity. A view that has since been rebound to another file
                // keeps its own icon.
                if (imageView.getTag(R.id.explorer_resIcon) == fileListEntry) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageDrawable(drawable);
                    return;
                }
                return;
            case 10:
                // Downloads a font into its cache file; a failure is logged and its time recorded.
                String fontUrl = (String) this.first;
                File file = (File) this.second;
                SerializerArgs serializerArgs = (SerializerArgs) this.third;
                try {
                    try {
                        // Builds a plain GET request for the font URL.
                        Request.Builder appDao = new Request.Builder();
                        appDao.url(fontUrl);
                        appDao.get();
                        Request mainActivityHolder2 = appDao.build();
                        FontDownloader fontDownloader = FontDownloader.INSTANCE;
                        OkHttpClient httpClientConfig = FontDownloader.httpClient;
                        // The shared OkHttpClient is created lazily with double-checked locking on
                        // the downloader instance. The unsynchronized read skips the lock once the
                        // client exists, and the second read inside the lock stops two threads
                        // from each building one.
                        if (httpClientConfig == null) {
                            synchronized (fontDownloader) {
                                httpClientConfig = FontDownloader.httpClient;
                                if (httpClientConfig == null) {
                                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                    httpClientConfig = FontDownloader.httpClient = clientBuilder.build();
                                }
                            }
                        }
                        Call callFactory = httpClientConfig.newCall(mainActivityHolder2);
                        // execute performs the request synchronously on the calling thread.
                        Response call = callFactory.execute();
                        try {
                            // A non-successful status or a missing body becomes an
                            // IllegalStateException. For example, a 404 produces the message "HTTP
                            // 404 for " followed by the URL.
                            if (call.isSuccessful()) {
                                ResponseBody body = call.body();
                                if (body == null) {
                                    throw new IllegalStateException("Empty body for ".concat(fontUrl).toString());
                                }
                                FontCacheIndex fontCacheIndex = FontCacheIndex.INSTANCE;
                                FontCacheIndex.writeFile(file, new BodyWriter(body, (byte) 0));
                            } else {
                                throw new IllegalStateException(("HTTP " + call.code() + " for " + fontUrl).toString());
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } catch (Throwable th3) {
                                CloseableKt.closeFinally(call, th2);
                                throw th3;
                            }
                        }
                        // On success, the response is closed before the written file is read back.
                        call.close();
                        // The listener is notified only if the written file loads back as a font.
                        // The cache index is persisted either way.
                        if (FontDownloader.loadFromFile(file, fontUrl) != null) {
                            serializerArgs.notifyLoaded();
                        }
                        FontCacheIndex.persist();
                    } catch (Throwable th4) {
                        Log.w("FontCache", "Font download failed for ".concat(fontUrl), th4);
                        file.delete();
                        FontCacheIndex fontCacheIndex2 = FontCacheIndex.INSTANCE;
                        FontCacheIndex.failedAt.put(fontUrl, Long.valueOf(System.currentTimeMillis()));
                        FontCacheIndex.persist();
                    }
                } finally {
                    // The URL is removed from pending in every outcome, success or failure.
                    FontDownloader.pending.remove(fontUrl);
                }
                return;
            case 11:
                GridPickerActivity gridPickerActivity = (GridPickerActivity) this.first;
                ArrayList icons = (ArrayList) this.second;
                ArrayList labels = (ArrayList) this.third;
                int defaultKind = GridPickerActivity.DEFAULT_KIND;
                // Skips the update once the activity is finishing or destroyed.
                if (gridPickerActivity.isFinishing() || gridPickerActivity.isDestroyed()) {
                    return;
                }
                GridPreviewView gridPreviewView = (GridPreviewView) gridPickerActivity.binding.preview;
                // Icons and labels are replaced as a whole, and the ellipsized label list is
                // cleared so no shortened labels from the previous set remain before the redraw.
                gridPreviewView.iconBitmaps.clear();
                gridPreviewView.iconBitmaps.addAll(icons);
                gridPreviewView.labels.clear();
                gridPreviewView.labels.addAll(labels);
                gridPreviewView.ellipsizedLabels.clear();
                gridPreviewView.invalidate();
                return;
            case 12:
                ArrayList shownApps = (ArrayList) this.first;
                Context context = (Context) this.second;
                ArrayList appsToHide = (ArrayList) this.third;
                // Each shown app that has a package is restored on its own. A failure for one app
                // is logged and the loop moves on to the next, and entries with a null package are
                // skipped.
                while (i < shownApps.size()) {
                    if (((AppDetail) shownApps.get(i)).pkg != null) {
                        try {
                            EdgeToEdgeHelper.showApp(((AppDetail) shownApps.get(i)).pkg, ((AppDetail) shownApps.get(i)).isCurrentUser);
                            NodeTraversal.restoreApp(context, ((AppDetail) shownApps.get(i)).pkg, ((AppDetail) shownApps.get(i)).isCurrentUser);
                        } catch (Exception e) {
                            Log.e("HiddenApps", "show failed: " + ((AppDetail) shownApps.get(i)).pkg, e);
                        }
                    }
                    i++;
                }
                // Hiding runs after all the shows, in a single call for the whole list. Its
                // failure is only logged.
                try {
                    EdgeToEdgeHelper.hideApps(context, appsToHide);
                    return;
                } catch (Exception e2) {
                    Log.e("HiddenApps", "hide failed", e2);
                    return;
                }
            case 13:
                AppEntity appEntity = (AppEntity) this.first;
                AppEntity appEntity2 = (AppEntity) this.second;
                AppDao appDao2 = (AppDao) this.third;
                // Moves appEntity to the desktop at exactly the page, cell and span of appEntity2,
                // then deletes appEntity2. Because update runs first, an exception from update
                // means the delete is never reached.
                appEntity.parentFolder = "Desktop";
                appEntity.pageNo = appEntity2.pageNo;
                appEntity.xP = appEntity2.xP;
                appEntity.yP = appEntity2.yP;
                appEntity.spanX = appEntity2.spanX;
                appEntity.spanY = appEntity2.spanY;
                appDao2.update(appEntity);
                appDao2.delete(appEntity2);
                return;
            case 14:
                ArrayList newItems = (ArrayList) this.first;
                long[] ids = (long[]) this.second;
                TaskRunnable2 taskRunnable2 = (TaskRunnable2) this.third;
                // Assigns ids by position, so item i gets ids[i]. ids must have at least as many
                // entries as newItems; three items, for example, take ids[0] to ids[2].
                while (i < newItems.size()) {
                    ((HomeItem) newItems.get(i)).itemId = ids[i];
                    i++;
                }
                // The follow-up task runs only after every item has received its id.
                taskRunnable2.run();
                return;
            case 15:
                Refreshable refreshable = (Refreshable) this.first;
                HomeItem[] loadedItems = (HomeItem[]) this.second;
                Bitmap previewBitmap = (Bitmap) this.third;
                Activity activity = refreshable.activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Copies exactly refreshable.items.length entries, so loadedItems must be at least
                // that long. Any extra loaded entries are ignored.
                System.arraycopy(loadedItems, 0, refreshable.items, 0, refreshable.items.length);
                // A null preview leaves the current image in place, and the refresh still happens.
                if (previewBitmap != null) {
                    refreshable.previewImage.setImageBitmap(previewBitmap);
                }
                refreshable.refresh();
                return;
            case 16:
                HomeScreenView homeScreenView = (HomeScreenView) this.first;
                HomeItem homeItem = (HomeItem) this.second;
                GridCell gridCell = (GridCell) this.third;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedIds;
                // Resizes only when the item is still on this screen and is an app folder. The
                // cached icon is cleared because it was made for the old size, and then icons are
                // laid out and the item is saved.
                if (homeScreenView.items.contains(homeItem) && homeItem.isAppFolder()) {
                    homeItem.size = gridCell;
                    homeItem.cachedIcon = null;
                    homeScreenView.relayoutIcons();
                    ItemPersistence.saveItem(homeItem);
                    return;
                }
                return;
            case 17:
                HomeScreenView homeScreenView2 = (HomeScreenView) this.first;
                HomeItem homeItem2 = (HomeItem) this.second;
                FolderPreview folderPreview = (FolderPreview) this.third;
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.pinnedIds;
                // Acts only for an item that is still on the screen, has itemKind 4 and is not an
                // app folder.
                if (homeScreenView2.items.contains(homeItem2) && homeItem2.itemKind == 4 && !homeItem2.isAppFolder()) {
                    // computeExpandedLayout returns a new cell for each affected item. A null
                    // result means there is no room, so a toast with the no-room message is shown
                    // and nothing changes.
                    LinkedHashMap placements = homeScreenView2.computeExpandedLayout(homeItem2);
                    if (placements == null) {
                        ToastUtil.makeText(homeScreenView2.getContext(), R.string.large_folder_no_room, 0).show();
                        return;
                    }
                    // Keeps the old cell so the folder tile can later be scaled from its old size
                    // to its new one.
                    GridCell oldCell = homeItem2.size;
                    HashMap startPositions = new HashMap();
                    // Records the current drawn position, left or top plus translation, of every
                    // other placed item that has a view, before the sizes change. The folder
                    // itself is skipped because it is animated by scaling.
                    for (HomeItem homeItem3 : (Set<HomeItem>) placements.keySet()) {
                        View itemView = homeItem3 != homeItem2 ? homeScreenView2.getItemView(homeItem3) : null;
                        if (itemView != null) {
                            startPositions.put(homeItem3, new PointF(itemView.getTranslationX() + itemView.getLeft(), itemView.getTranslationY() + itemView.getTop()));
                        }
                    }
                    ArrayList changedItems = new ArrayList(placements.size() + 4);
                    // Writes each new cell into its item and collects the item, so every resized
                    // or moved item is saved below.
                    for (Map.Entry entry : (Set<Map.Entry>) placements.entrySet()) {
                        ((HomeItem) entry.getKey()).size = (GridCell) entry.getValue();
                        changedItems.add((HomeItem) entry.getKey());
                    }
                    homeItem2.cachedIcon = folderPreview;
                    // Items moved by reflowUnplaced are added to the changed list so they are
                    // saved too.
                    changedItems.addAll(homeScreenView2.reflowUnplaced());
                    homeScreenView2.sortItems();
                    homeScreenView2.relayoutIcons();
                    // When any start positions were recorded, they are handed to a kind 3
                    // TaskRunnable2 that runs once just before the next draw, which comes after
                    // relayout has placed the views.
                    if (!startPositions.isEmpty()) {
                        androidx.core.view.OneShotPreDrawListener.add(homeScreenView2, new TaskRunnable2(homeScreenView2, startPositions, (byte) 3));
                    }
                    FolderTileView tileView = homeScreenView2.getItemView(homeItem2);
                    float[] scale;
                    // scale holds the factor, pivot x and pivot y in that order. The tile starts
                    // at that scale with 0.6 alpha and animates to full size and opacity over 300
                    // ms. With no view or no transform, the tile simply appears at its new size.
                    if (tileView != null && (scale = homeScreenView2.computeScaleTransform(oldCell, homeItem2.size)) != null) {
                        tileView.setPivotX(scale[1]);
                        tileView.setPivotY(scale[2]);
                        tileView.setScaleX(scale[0]);
                        tileView.setScaleY(scale[0]);
                        tileView.setAlpha(0.6f);
                        tileView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(300L).setInterpolator(ViewAnimations.springSoft).withEndAction(new ViewTaskRunnable(tileView, (byte) 1)).start();
                    }
                    // The folder item is saved on its own, and the other changed items are saved
                    // together in one batch.
                    ItemPersistence.saveItem(homeItem2);
                    ItemPersistence.saveItems(homeScreenView2, changedItems);
                    return;
                }
                return;
            case 18:
                HomeScreenView homeScreenView3 = (HomeScreenView) this.first;
                HomeScreenView homeScreenView4 = (HomeScreenView) this.second;
                HomeItem homeItem4 = (HomeItem) this.third;
                ConcurrentHashMap.KeySetView keySetView3 = HomeScreenView.pinnedIds;
                // Removes the item from the second view but schedules layout on the first. The two
                // arguments may be the same screen or different ones.
                homeScreenView4.removeItem(homeItem4);
                homeScreenView3.scheduleLayout(null);
                return;
            case 19:
                LayoutReadyListener layoutReadyListener = (LayoutReadyListener) this.first;
                Activity activity2 = (Activity) this.second;
                Runnable runnable = (Runnable) this.third;
                // Defers the runnable until the listener's home screen has been laid out for the
                // activity.
                layoutReadyListener.homeScreen.runWhenLaidOut(activity2, runnable);
                return;
            case 20:
                ViewRecycler viewRecycler = (ViewRecycler) this.first;
                HomeItem homeItem5 = (HomeItem) this.second;
                View view2 = (View) this.third;
                // Clears pendingTask first, then binds only if the view recorded for the item is
                // still the captured one. If the item was given another view in the meantime, this
                // bind is skipped.
                viewRecycler.pendingTask = null;
                if (viewRecycler.views.get(homeItem5) == view2) {
                    ViewRecycler.bindView(homeItem5, view2);
                    return;
                }
                return;
            case 21:
                Bitmap iconBitmap = (Bitmap) this.first;
                Object iconTarget = this.second;
                String iconKey = (String) this.third;
                try {
                    // Takes the RGB of the vibrant swatch. If there is no such swatch, or palette
                    // generation throws, the fallback -65536 is used.
                    Target colorTarget = Target.VIBRANT;
                    Palette.Swatch colorSample = Palette.from(iconBitmap).generate().getSwatchForTarget(colorTarget);
                    if (colorSample != null) {
                        i = colorSample.getRgb();
                    } else {
                        i = -65536;
                    }
                } catch (Exception unused) {
                    i = -65536;
                }
                // The source bitmap is recycled here once its color has been read, so no caller
                // may use it afterwards.
                iconBitmap.recycle();
                // A color of 0 is also replaced by the fallback, so the posted value is never 0.
                if (i == 0) {
                    i = -65536;
                }
                // Posts the color, together with the target and key, through the loader's main
                // handler as a kind 5 BackgroundTask2.
                BitmapIconLoader.mainHandler.post(new BackgroundTask2(iconTarget, iconKey, i, (byte) 5));
                return;
            case 22:
                Context configContext = (Context) this.first;
                String response = (String) this.second;
                SharedPreferences sharedPreferences = (SharedPreferences) this.third;
                // The cached response is removed only after apply returns, and commit writes
                // synchronously. If apply throws, the cached entry stays.
                RemoteConfigLoader.apply(configContext, response);
                sharedPreferences.edit().remove("cached_config_response").commit();
                return;
            case 23:
                MainActivity mainActivity2 = (MainActivity) this.first;
                ImageView drawerButton = (ImageView) this.second;
                Bitmap drawerIcon = (Bitmap) this.third;
                if (mainActivity2.isFinishing() || mainActivity2.isDestroyed()) {
                    return;
                }
                HomeDock homeDock2;
                // If the captured button is no longer attached to a window and a dock exists, the
                // dock's apps icon view replaces it. That view may be null, in which case nothing
                // is set.
                if (!drawerButton.isAttachedToWindow() && (homeDock2 = mainActivity2.homeDock) != null) {
                    drawerButton = homeDock2.appsIconView;
                }
                if (drawerButton != null) {
                    // A supplied icon is shown as a rounded drawable with a corner radius computed
                    // for that bitmap. Otherwise the default drawer drawable is set.
                    if (drawerIcon != null) {
                        Resources resources = mainActivity2.getResources();
                        float[] cornerRadii = BitmapUtils.cornerRadii;
                        drawerButton.setImageDrawable(new RoundedIconDrawable(resources, drawerIcon, BitmapUtils.cornerRadiusFor(drawerIcon)));
                        return;
                    }
                    mainActivity2.setIconDrawable(drawerButton, mainActivity2.getDrawable(R.drawable.ic_app_drawer));
                    return;
                }
                return;
            case 24:
                MainActivity mainActivity3 = (MainActivity) this.first;
                ArrayList packages = (ArrayList) this.second;
                Context orderContext = (Context) this.third;
                // Saved order keys are removed for every package even when the activity is gone.
                // Only the view updates below require a live activity.
                Iterator packageIterator = packages.iterator();
                while (packageIterator.hasNext()) {
                    AppOrderStore.removeOrderKeyForPackage(orderContext, (String) packageIterator.next());
                }
                if (!mainActivity3.isFinishing() && !mainActivity3.isDestroyed()) {
                    Iterator desktopViews = mainActivity3.getHomeScreenViews().iterator();
                    while (desktopViews.hasNext()) {
                        DesktopView desktopView = (DesktopView) desktopViews.next();
                        Iterator packageNames = packages.iterator();
                        while (packageNames.hasNext()) {
                            String packageName = (String) packageNames.next();
                            HomeScreenView homeScreenView5 = (HomeScreenView) desktopView;
                            ArrayList desktopItems = homeScreenView5.items;
                            // A null package name is skipped without touching the view.
                            if (packageName != null) {
                                // Iterates backwards, so removing an item does not shift the
                                // indexes still to be visited. Only items with itemKind 1, this
                                // package and showLabel set are removed.
                                for (int index = desktopItems.size() - 1; index >= 0; index--) {
                                    HomeItem homeItem6 = (HomeItem) desktopItems.get(index);
                                    if (homeItem6.itemKind == 1 && packageName.equals(homeItem6.pkg) && homeItem6.showLabel) {
                                        homeScreenView5.removeItem(homeItem6);
                                    }
                                }
                                homeScreenView5.invalidate();
                            }
                        }
                    }
                    // After the desktop views are pruned, further work is posted through the
                    // activity's executor.
                    mainActivity3.postToExecutor();
                    return;
                }
                return;
            case 25:
                MainActivity mainActivity4 = (MainActivity) this.first;
                CameraManager cameraManager = (CameraManager) this.second;
                Handler handler = (Handler) this.third;
                try {
                    String flashCameraId = null;
                    // Picks the first camera that reports an available flash. If none does, or
                    // listing throws, the id is null and registration still goes ahead.
                    for (String cameraId : cameraManager.getCameraIdList()) {
                        if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            flashCameraId = cameraId;
                            break;
                        }
                    }
                    text = flashCameraId;
                } catch (Exception e3) {
                    Logger2.logException("MainActivity", e3);
                    text = null;
                }
                TorchModeListener torchModeListener = new TorchModeListener(mainActivity4);
                try {
                    // If registering the torch callback fails, the task stops and no follow-up is
                    // posted.
                    cameraManager.registerTorchCallback(torchModeListener, handler);
                } catch (Exception e4) {
                    Logger2.logException("MainActivity", e4);
                    return;
                }
                // Posts a kind 16 SyncTask carrying the listener and the chosen camera id to the
                // same handler the callback was registered on.
                handler.post(new SyncTask(mainActivity4, cameraManager, torchModeListener, text, (byte) 16));
                return;
            case 26:
                MainActivity mainActivity5 = (MainActivity) this.first;
                AtomicInteger atomicInteger = (AtomicInteger) this.second;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.third;
                // Counts down shared outstanding work. Only the task that brings the counter to
                // exactly 0 posts the kind 23 follow-up to the UI thread; with a starting count of
                // 3, the third task posts it and the first two do nothing.
                if (atomicInteger.decrementAndGet() == 0) {
                    mainActivity5.runOnUiThread(new TaskRunnable2(mainActivity5, atomicBoolean, (byte) 23));
                    return;
                }
                return;
            case 27:
                MainActivity mainActivity6 = (MainActivity) this.first;
                String query = (String) this.second;
                String widgetKey = (String) this.third;
                // Runs a WidgetLookupQuery built from the query and widget key through the item
                // DAO's database. Only a non-empty result leads to posting a WidgetAddTask to the
                // UI thread; null or empty means no follow-up.
                List list = (List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, true, false, new WidgetLookupQuery(query, widgetKey, (byte) 0));
                if (list != null && !list.isEmpty()) {
                    mainActivity6.runOnUiThread(new WidgetAddTask(mainActivity6, widgetKey, (byte) 0));
                    return;
                }
                return;
            case 28:
                MainActivity mainActivity7 = (MainActivity) this.first;
                PackageManager packageManager = (PackageManager) this.second;
                String iconPackName = (String) this.third;
                ArrayList filterEntries = new ArrayList();
                Resources packResources = null;
                try {
                    // Reads the appfilter XML resource from the icon pack's own resources. If that
                    // resource does not exist, getIdentifier yields 0 and getXml throws, which
                    // ends up in the catch below.
                    packResources = packageManager.getResourcesForApplication(iconPackName);
                    XmlResourceParser xml = packResources.getXml(packResources.getIdentifier("appfilter", "xml", iconPackName));
                    // The two initial next calls step past the start of the document. The loop
                    // then continues while next returns more than 1, the value of
                    // XmlPullParser.END_DOCUMENT.
                    xml.next();
                    xml.next();
                    while (xml.next() > 1) {
                        if (xml.getName() == null) {
                            continue;
                        } else {
                            // Events with two or more attributes keep the first two values, events
                            // with one keep that one, and events without attributes add nothing.
                            // The extra next call afterwards skips the event that follows each
                            // named one.
                            if (xml.getAttributeCount() > 1) {
                                filterEntries.add(new XMLParserObj(xml.getAttributeValue(0), xml.getAttributeValue(1)));
                            } else if (xml.getAttributeCount() == 1) {
                                filterEntries.add(new XMLParserObj(xml.getAttributeValue(0)));
                            }
                            xml.next();
                        }
                    }
                } catch (Exception e5) {
                    Logger2.logException("MainActivity", e5);
                    return;
                }
                // Posts the pack name, its resources and the parsed entries to the UI thread as a
                // kind 14 SyncTask.
                mainActivity7.runOnUiThread(new SyncTask(mainActivity7, iconPackName, packResources, filterEntries, (byte) 14));
                return;
            default:
                // Runs for any kind value outside 0 to 28.
                MainActivity mainActivity8 = (MainActivity) this.first;
                List hiddenList = (List) this.second;
                ArrayList keptDockItems = (ArrayList) this.third;
                if (mainActivity8.isFinishing() || mainActivity8.isDestroyed()) {
                    return;
                }
                // Stores a new list copied from the hidden list, so later changes to the passed
                // list do not show up in the activity's field, and then starts loading.
                mainActivity8.hiddenApps2 = new ArrayList(hiddenList);
                mainActivity8.startLoading();
                HomeDock homeDock3 = mainActivity8.homeDock;
                // Dock pruning is skipped when there is no dock or when no apps are hidden.
                if (homeDock3 != null && !hiddenList.isEmpty()) {
                    // Drop dock shortcuts of hidden apps unless they are among the kept dock items.
                    List<DockItem> items = homeDock3.getItems();
                    // Walks the indexes from last to first, so removing the item at one index
                    // leaves lower indexes still to be visited in place. Only items of kind 6 that
                    // have a package are considered.
                    for (int index = items.size() - 1; index >= 0; index--) {
                        DockItem dockItem2 = items.get(index);
                        String packageName2 = dockItem2.pkg;
                        if (dockItem2.kind == 6 && packageName2 != null) {
                            boolean kept = false;
                            for (int j = 0; j < keptDockItems.size(); j++) {
                                if (((DockItem) keptDockItems.get(j)).isSameAs(dockItem2)) {
                                    kept = true;
                                    break;
                                }
                            }
                            if (!kept) {
                                for (int j = 0; j < hiddenList.size(); j++) {
                                    // An item matches a hidden app only when both the package and
                                    // isCurrentUser agree, so the same package with a different
                                    // isCurrentUser value stays in the dock.
                                    if (packageName2.equals(((HiddenAppData) hiddenList.get(j)).packageName) && dockItem2.isCurrentUser == ((HiddenAppData) hiddenList.get(j)).isCurrentUser) {
                                        mainActivity8.homeDock.removeItem(index);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // After the dock is pruned, every home screen view is asked to lay out again.
                mainActivity8.postToExecutor();
                Iterator homeViews = mainActivity8.getHomeScreenViews().iterator();
                while (homeViews.hasNext()) {
                    ((HomeScreenView) ((DesktopView) homeViews.next())).scheduleLayout(null);
                }
                return;
        }
    }
}
