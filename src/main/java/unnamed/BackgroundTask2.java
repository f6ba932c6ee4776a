/*
 * Runs one of several unrelated jobs chosen by the opcode byte. It uses target as the object acted
 * on, payload as the job's input, and index as a key, position, revision or id whose meaning
 * depends on the opcode. The constructors only store these four values; run() casts target and
 * payload to the types its branch expects, so a task built with a mismatched pair throws
 * ClassCastException when run. Some branches query the database or network and then hand results
 * to the UI thread through runOnUiThread with a follow-up runnable, while others touch views
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.StickerItem;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackgroundTask2 implements Runnable {
    /**
     * Its meaning depends on the opcode: the lookup key into registry.keys for 0 and 1, a revision
     * stamp for 3, a dock slot for 4, a widget id to skip for 7, and the widget id searched for in
     * the default branch; the other branches pass it on unchanged.
     */
    public final int index;

    /**
     * Selects the branch in run(); values 0 to 11 have their own cases and any other value falls
     * to the default widget lookup.
     */
    public final byte opcode;

    /**
     * Its required type is fixed by the opcode, for example ResultRegistry for 0 and 1 and
     * MainActivity for 6, 7 and 8.
     */
    public final Object target;

    /**
     * Input of the job, cast per opcode, for example a Bitmap array for 3, a StickerItem for 10 or
     * a WidgetRequest in the default branch.
     */
    public final Object payload;

    /**
     * Stores the same four fields as the other general constructor; only the position of the index
     * argument differs.
     */
    public BackgroundTask2(Object target, int i, Object payload, byte opcode2) {
        this.opcode = opcode2;
        this.target = target;
        this.index = i;
        this.payload = payload;
    }

    /**
     * Fixes the opcode to 11, the branch that reloads stored items for index and hands them to
     * tileAdapter on the UI thread.
     */
    public BackgroundTask2(int i, Activity activity, TileLayoutManager tileAdapter) {
        this.opcode = 11;
        this.index = i;
        this.target = activity;
        this.payload = tileAdapter;
    }

    public BackgroundTask2(Object target, Object payload, int i, byte opcode2) {
        this.opcode = opcode2;
        this.target = target;
        this.payload = payload;
        this.index = i;
    }

    @Override
    public void run() {
        byte op = this.opcode;
        // Set to true only by opcode 10, once the sticker copy into MediaStore completes; i is the
        // loop counter for opcode 3.
        boolean saved = false;
        int i = 0;
        switch (op) {
            // Delivers a result that is already known. With no live callback for the key, the
            // result is parked in pendingResults and any pending removal is cancelled. Otherwise
            // it is delivered only if the key was still waiting in pendingKeys.
            case 0:
                ResultRegistry registry = (ResultRegistry) this.target;
                Object result = ((androidx.activity.result.contract.ActivityResultContract.SynchronousResult) this.payload).getValue();
                String key = (String) registry.keys.get(this.index);
                // No key for this index means the request is unknown, so the result is discarded.
                if (key == null) {
                    break;
                } else {
                    RegistryEntry activityResultCallbackWrapper = (RegistryEntry) registry.entries.get(key);
                    if ((activityResultCallbackWrapper != null ? activityResultCallbackWrapper.callback : null) == null) {
                        registry.pendingRemovals.remove(key);
                        registry.pendingResults.put(key, result);
                        break;
                    } else {
                        androidx.activity.result.ActivityResultCallback activityResultCallback = activityResultCallbackWrapper.callback;
                        // remove returns true only while the key is still pending, so a second
                        // delivery for the same key is dropped.
                        if (registry.pendingKeys.remove(key)) {
                            activityResultCallback.onActivityResult(result);
                            break;
                        } else {
                            break;
                        }
                    }
                }
            // Reports a failed IntentSender launch as result code 0 with an intent that carries
            // the exception under the contract's action and extra names.
            case 1:
                ((ResultRegistry) this.target).dispatchResult(this.index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                break;
            case 2:
                // Font selection: the section's state is reset before downloadAndApplyFont starts
                // with the chosen item and index.
                ThemeContentAdapter themeSection = (ThemeContentAdapter) this.target;
                FontItem fontItem = (FontItem) this.payload;
                themeSection.resetState();
                themeSection.downloadAndApplyFont(fontItem, this.index);
                break;
            case 3:
                // Applies a batch of decoded icons only if index still equals the picker's
                // revision, so a batch from an older revision cannot overwrite newer icons. Null
                // entries leave their view untouched: bitmaps {b0, null, b2} sets iconViews[0] and
                // iconViews[2]. bitmaps must not be longer than iconViews.
                LookPicker lookAdapter = (LookPicker) this.target;
                Bitmap[] bitmaps = (Bitmap[]) this.payload;
                if (this.index == lookAdapter.revision) {
                    while (i < bitmaps.length) {
                        Bitmap bitmap = bitmaps[i];
                        if (bitmap != null) {
                            lookAdapter.iconViews[i].setImageBitmap(bitmap);
                        }
                        i++;
                    }
                    break;
                } else {
                    break;
                }
            case 4:
                // Long press on dock slot index: marks the listener as dragging. If the slot holds
                // an entry and the dock has a host, it plays feedback and animation and builds the
                // shortcut popup for that entry.
                ItemTouchListener dockTouchListener = (ItemTouchListener) this.target;
                ImageView iconView = (ImageView) this.payload;
                dockTouchListener.dragActive = true;
                HomeDock dockView = dockTouchListener.dock;
                DockItem entry = dockView.getItemAt(this.index);
                // An empty slot or a dock without a host ends here, with dragActive left true.
                if (entry == null || dockView.host == null) {
                    break;
                } else {
                    // Stops ancestors from intercepting the touch stream while the gesture
                    // continues.
                    if (dockView.getParent() != null) {
                        dockView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    iconView.performHapticFeedback(0);
                    // Cancels any running scale animation and resets scale to 1, so the show
                    // animation starts from normal size.
                    iconView.animate().cancel();
                    iconView.setScaleX(1.0f);
                    iconView.setScaleY(1.0f);
                    iconView.startAnimation(dockView.showAnimation);
                    MainActivity activity = ((LauncherActions) dockView.host).activity;
                    boolean isPremium = MainActivity.adsRemoved;
                    // Builds an AppDetail from the dock entry; a missing label falls back to a
                    // text derived from the entry kind.
                    AppDetail app = new AppDetail();
                    app.mID = this.index;
                    app.userId = entry.userId;
                    app.isCurrentUser = entry.isCurrentUser;
                    app.label = entry.label != null ? entry.label : ErrorLogger.kindLabel(entry.kind);
                    app.pkg = entry.pkg;
                    app.activityInfoName = entry.info;
                    iconView.startAnimation(AnimationUtils.loadAnimation(activity.mainActivity, R.anim.scale_down_back_anim));
                    HomeDock seatedView = activity.homeDock;
                    // Re-reads the slot from the activity's own dock, guarding against an index
                    // outside its item list. Kind 7 drops the change-app item below, and kind 5
                    // takes the file manager title.
                    DockItem seatedEntry = seatedView != null && app.mID >= 0 && app.mID < seatedView.getItems().size() ? seatedView.getItemAt((int) app.mID) : null;
                    boolean isFolder = seatedEntry != null && seatedEntry.kind == 7;
                    boolean isFileManager = seatedEntry != null && seatedEntry.kind == 5;
                    // Entries of either special kind get no resolved app, so they take the generic
                    // Open path below.
                    AppDetail systemApp = (seatedEntry == null || isFolder || isFileManager) ? null : activity.resolveShortcutApp(seatedEntry);
                    ShortcutMenuPopup popupBuilder = new ShortcutMenuPopup(activity);
                    popupBuilder.isDark = LauncherUtils.isDarkMode(activity);
                    // A resolved app with a package gets its label as the title, a properties
                    // entry and its shortcuts. The shortcuts are loaded for the profile looked up
                    // by userId in launcherApps; when no profile matches, a null user handle is
                    // passed.
                    if (systemApp != null && systemApp.pkg != null) {
                        String appPackage = systemApp.userId;
                        ShortcutIconSource profileManager = appPackage != null ? (ShortcutIconSource) activity.launcherApps.get(appPackage) : null;
                        popupBuilder.setTitle(systemApp.label);
                        AppDetailActionRunnable menuItem = new AppDetailActionRunnable(activity, systemApp, (byte) 0);
                        String propertiesLabel = activity.getString(R.string.properties);
                        popupBuilder.onInfoClick = menuItem;
                        popupBuilder.infoDescription = propertiesLabel;
                        popupBuilder.loadShortcuts(systemApp.pkg, profileManager != null ? profileManager.getUserHandle() : null);
                    } else {
                        // Without a resolved app, an Open item is added in place of shortcuts.
                        popupBuilder.setTitle(isFileManager ? activity.getString(R.string.app_picker_file_manager) : app.label);
                        popupBuilder.addItem(R.drawable.appmenu_ic_open, activity.getString(R.string.open), new AppDetailActionRunnable(activity, app, (byte) 1));
                    }
                    // Change app is offered for every entry except kind 7; Remove is offered for
                    // all.
                    if (!isFolder) {
                        popupBuilder.addItem(R.drawable.appmenu_ic_swap, activity.getString(R.string.change_app), new AppDetailActionRunnable(activity, app, (byte) 2));
                    }
                    popupBuilder.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove), new AppDetailActionRunnable(activity, app, (byte) 3));
                    PopupWindow popupWindow = popupBuilder.show(iconView);
                    File file = FileUtils.clipboardFile;
                    // The static field holds only a weak reference, so it does not keep the
                    // dismissed window reachable.
                    FileUtils.popupRef = new WeakReference<>(popupWindow);
                    popupWindow.setOnDismissListener(new MenuDismissListener(activity));
                    break;
                }


            case 5:
                // Icon loading is delegated to BitmapIconLoader with index, target and the payload
                // string.
                BitmapIconLoader.loadIcon(this.index, this.target, (String) this.payload);
                break;
            case 6:
                // Loads the app drawer icon for index; on failure the error is logged and null is
                // posted. DispatchRunnable5 then applies the result to imageView on the UI thread.
                Activity mainActivity = (MainActivity) this.target;
                ImageView imageView = (ImageView) this.payload;
                boolean adsRemoved = MainActivity.adsRemoved;
                Object icon = null;
                try {
                    icon = AppPrefs.loadAppDrawerIcon(mainActivity, this.index);
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                mainActivity.runOnUiThread(new DispatchRunnable5(mainActivity, imageView, icon, (byte) 23));
                break;
            case 7:
                // Checks every widget id in the list except index against stored Widgets rows and
                // posts WidgetRemovalTask for each id that has a row. For example, list [3, 5, 8]
                // with index 5 queries 3 and 8.
                MainActivity hostActivity = (MainActivity) this.target;
                ArrayList list = (ArrayList) this.payload;
                boolean adsHidden = MainActivity.adsRemoved;
                for (int position = 0; position < list.size(); position++) {
                    int widgetId = ((Integer) list.get(position)).intValue();
                    if (widgetId != this.index && FileExplorerApp.getDatabase().getViewItemDao().findItem("Widgets", 10004, widgetId) != null) {
                        hostActivity.runOnUiThread(new WidgetRemovalTask(hostActivity, widgetId, (byte) 2));
                    }
                }
                return;
            case 8:
                // Binds the given widget provider under index through the activity.
                MainActivity bindActivity = (MainActivity) this.target;
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) this.payload;
                boolean adsOff = MainActivity.adsRemoved;
                bindActivity.bindWidget(appWidgetProviderInfo, this.index);
                return;
            case 9:
                // Ringtone selection: current playback is stopped before the chosen ringtone at
                // index is applied.
                RingtoneAdapter themeSectionB = (RingtoneAdapter) this.target;
                RingtoneItem ringtoneItem = (RingtoneItem) this.payload;
                themeSectionB.stopPlayback();
                themeSectionB.applyRingtone(ringtoneItem, this.index);
                break;
            case 10:
                // Downloads the sticker over HTTP into the adapter's sticker directory as
                // stickerId.png, then copies that file into MediaStore images. A non-200 response
                // skips both steps. Any exception is logged and leaves saved false. The outcome is
                // posted to StickerResultTask when the context is an Activity.
                StickersAdapter themeAdapter = (StickersAdapter) this.target;
                StickerItem stickerItem = (StickerItem) this.payload;
                Context context = (Context) themeAdapter.context;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(stickerItem.url).openConnection();
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        File stickerFile = new File((File) themeAdapter.stickerDir, stickerItem.stickerId + ".png");
                        InputStream inputStream = connection.getInputStream();
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(stickerFile);
                            try {
                                // Copies in 4096-byte chunks until read returns -1 at the end of
                                // the stream.
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    int count = inputStream.read(buffer);
                                    if (count == -1) {
                                        break;
                                    } else {
                                        fileOutputStream.write(buffer, 0, count);
                                    }
                                }
                                fileOutputStream.close();
                                inputStream.close();
                                // Publish a copy of the sticker in the shared Pictures collection
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_display_name", stickerItem.name + "_" + stickerItem.stickerId + ".png");
                                contentValues.put("mime_type", "image/png");
                                // On API 29 and above the entry goes under
                                // Pictures/LauncherStickers and is marked pending, so other apps
                                // do not see it until the copy is done.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/LauncherStickers");
                                    contentValues.put("is_pending", 1);
                                }
                                Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                // A null Uri from insert skips the copy and leaves saved false.
                                if (imageUri != null) {
                                    FileInputStream fileInputStream = new FileInputStream(stickerFile);
                                    try {
                                        OutputStream imageStream = context.getContentResolver().openOutputStream(imageUri);
                                        try {
                                            byte[] copyBuffer = new byte[4096];
                                            while (true) {
                                                int copied = fileInputStream.read(copyBuffer);
                                                if (copied == -1) {
                                                    break;
                                                } else {
                                                    imageStream.write(copyBuffer, 0, copied);
                                                }
                                            }
                                            if (imageStream != null) {
                                                imageStream.close();
                                            }
                                            fileInputStream.close();
                                            // Clearing the pending flag publishes the finished
                                            // image.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                contentValues.clear();
                                                contentValues.put("is_pending", 0);
                                                context.getContentResolver().update(imageUri, contentValues, null, null);
                                            }
                                            saved = true;
                                        } catch (Throwable error) {
                                            if (imageStream != null) {
                                                try {
                                                    imageStream.close();
                                                } catch (Throwable suppressed) {
                                                    error.addSuppressed(suppressed);
                                                }
                                            }
                                            throw error;
                                        }
                                    } catch (Throwable error) {
                                        try {
                                            fileInputStream.close();
                                        } catch (Throwable suppressed) {
                                            error.addSuppressed(suppressed);
                                        }
                                        throw error;
                                    }
                                }
                            } catch (Throwable error) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable suppressed) {
                                    error.addSuppressed(suppressed);
                                }
                                throw error;
                            }
                        } catch (Throwable error) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable suppressed) {
                                    error.addSuppressed(suppressed);
                                }
                            }
                            throw error;
                        }
                    }
                } catch (Exception e) {
                    Logger2.logError("StickersAdapter", e);
                }
                // Only an Activity context can post the result back; otherwise no callback runs.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new StickerResultTask(themeAdapter, stickerItem, this.index, saved));
                    break;
                }
                break;
            case 11:
                // Loads the stored rows for index through DatabaseUtils.execute, appends the
                // Widgets rows for the same index and converts every row into a ViewItem. It then
                // removes system widgets through AppWidgetHelper and posts the models to the
                // TileLayoutManager on the UI thread.
                Activity pageActivity = (Activity) this.target;

                TileLayoutManager dao = (TileLayoutManager) this.payload;
                List<AppEntity> viewItems = (List<AppEntity>) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getViewItemDao().database, true, false, new RowDeleteTask(this.index, (byte) 11));
                final List<AppEntity> widgetItems = FileExplorerApp.getDatabase().getViewItemDao().queryItems(this.index, "Widgets");
                // If the first query returns null, the widget rows are dropped too and an empty
                // list is posted.
                if (viewItems != null) {
                    viewItems.addAll(widgetItems);
                }
                ArrayList<ViewItem> models = new ArrayList<>();
                if (viewItems != null) {
                    for (int x = 0; x < viewItems.size(); x++) {
                        // Copies the entity into the view model field by field.
                        ViewItem item = new ViewItem();
                        item.userId = viewItems.get(x).userId;
                        item.mID = viewItems.get(x).id;
                        item.xL = viewItems.get(x).xL;
                        item.yL = viewItems.get(x).yL;
                        item.xP = viewItems.get(x).xP;
                        item.yP = viewItems.get(x).yP;
                        item.pkg = viewItems.get(x).pkg;
                        item.label = viewItems.get(x).label;
                        item.rename = viewItems.get(x).rename;
                        item.type = viewItems.get(x).type;
                        item.useMask = viewItems.get(x).useMask;
                        item.widgetId = viewItems.get(x).widgetId;
                        item.widgetWidthDp = viewItems.get(x).widgetWidthDp;
                        item.widgetHeightDp = viewItems.get(x).widgetHeightDp;
                        item.parentFolder = viewItems.get(x).parentFolder;
                        item.useTheme = viewItems.get(x).useTheme;
                        item.themePackage = viewItems.get(x).themePackage;
                        item.themeResIdName = viewItems.get(x).themeResIdName;
                        item.url = viewItems.get(x).url;
                        item.resIdName = viewItems.get(x).resIdName;
                        item.time = viewItems.get(x).time;
                        item.infoName = viewItems.get(x).infoName;
                        item.noti_count = viewItems.get(x).notiCount;
                        item.folderIconIndex = viewItems.get(x).folderIconIndex;
                        item.isHidden = viewItems.get(x).isHidden;
                        item.isLocked = viewItems.get(x).isLocked;
                        item.isSystemWidget = viewItems.get(x).isSystemWidget;
                        item.notiColor = viewItems.get(x).notiColor;
                        item.isCurrentUser = viewItems.get(x).isCurrentUser;
                        item.color = viewItems.get(x).color;
                        item.spanX = viewItems.get(x).spanX;
                        item.spanY = viewItems.get(x).spanY;
                        item.colorPos = viewItems.get(x).colorPos;
                        item.color = viewItems.get(x).color;
                        item.colorPos = viewItems.get(x).colorPos;
                        item.pageNo = viewItems.get(x).pageNo;
                        item.isResizeEnabled = viewItems.get(x).isResizeEnabled;
                        models.add(item);
                    }
                }
                for (ViewItem item : models) {
                    // Only system widgets with a positive id are removed. A RuntimeException is
                    // ignored, so one failure stops neither the remaining removals nor the UI
                    // update.
                    if (item.isSystemWidget && item.widgetId > 0) {
                        try {
                            AppWidgetHelper.removeWidget(pageActivity, item.widgetId);
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
                pageActivity.runOnUiThread(new TaskDispatcher(dao, models, (byte) 27));
                break;
            default:
                // Any other opcode: unless request.systemOnly is set, collects the rows returned
                // for request.type; it also looks up one widget row. Both results go to
                // UiDispatchTask on the UI thread, and the entity may be null.
                WidgetLookup lookup = (WidgetLookup) this.target;
                WidgetRequest request = (WidgetRequest) this.payload;
                Set set = new HashSet<>();
                boolean systemOnly = request.systemOnly;
                int type = request.type;
                if (!systemOnly) {
                    set.addAll((List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getViewItemDao().database, true, false, new RowDeleteTask(type, (byte) 12)));
                }
                AppEntity widgetEntity;
                // When not systemOnly, the Widgets row matching request.type and index is used
                // instead.
                if (request.systemOnly) {
                    // First stored system widget whose id is one of the listed ones
                    ViewItemDao itemDao = FileExplorerApp.getDatabase().getViewItemDao();
                    List<Integer> systemWidgetIds = Arrays.asList(10007, 100018);
                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (");
                    // One bind placeholder per listed id (two here) fills the IN clause, and each
                    // is bound to the matching value of systemWidgetIds by BoundQueryTask.
                    SqlPlaceholders.append(systemWidgetIds == null ? 1 : systemWidgetIds.size(), builder);
                    String sql = builder.append(") ORDER BY id ASC LIMIT 1").toString();
                    widgetEntity = (AppEntity) DatabaseUtils.execute((AppDatabase_Impl) itemDao.database, true, false, new BoundQueryTask(sql, systemWidgetIds, (byte) 9));
                } else {
                    widgetEntity = FileExplorerApp.getDatabase().getViewItemDao().findItem("Widgets", type, this.index);
                }
                lookup.activity.runOnUiThread(new UiDispatchTask(lookup, widgetEntity, request, set, (byte) 22));
                break;
        }
    }

}
