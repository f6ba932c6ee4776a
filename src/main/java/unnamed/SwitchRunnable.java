/*
 * Runs one of many small deferred actions, chosen by the kind byte. first and second are the two
 * operands, cast to whatever the chosen case needs, and the default branch handles every kind
 * without its own case. The generic constructor takes any kind. The three typed constructors fix
 * kinds 18, 14 and 11, for the database migration, the pending view-state operation and the
 * non-fatal crash report. A mismatch between kind and operand types only surfaces in run(), as a
 * ClassCastException. Cases range from settings intents and work cancellation to provider wiring,
 * crash reporting, torch toggling and launcher UI updates.
 */
package unnamed;

import javax.inject.Provider;
import androidx.concurrent.futures.ResolvableFuture;
import java.util.function.Consumer;
import androidx.work.impl.model.WorkSpecDao;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and anything else launches
     * an app.
     */
    public final byte kind;
    /**
     * Both operands are only cast inside run(), with no type check beforehand.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 18: first is the app used as the context for the database path, and second is the
     * database that receives migrated rows.
     */
    public SwitchRunnable(FileExplorerApp app, FileExplorerApp first, AppDatabase second) {
        this.kind = 18;
        this.first = first;
        this.second = second;
    }


    /**
     * Generic form. The caller must pair kind with operands of the types that case casts to.
     */
    public SwitchRunnable(Object first,Object second,byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 14: first is the list of pending operations, and second is the operation to apply.
     */
    public SwitchRunnable(ArrayList first, PendingOperation second, ViewTransitionHost fragment) {
        this.kind = 14;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 11: first supplies the crash controller, and second is the non-fatal error to record.
     */
    public SwitchRunnable(CrashReporter2 first, Throwable second) {
        this.kind = 11;
        Map map = Collections.EMPTY_MAP;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                SparseResultDispatcher.dispatch((ResultTarget) first, (LongSparseArray) second);
                return;
            case 1: {
                ResourceHandle handle = (ResourceHandle) first;
                Runnable runnable = (Runnable) second;
                // The handle is released in finally, so it is freed even when the runnable throws.
                // The exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    handle.release();
                }
            }
            case 2: {
                LauncherItemHolder viewHolder = (LauncherItemHolder) first;
                String str = ((ViewItem) second).pkg;
                MainActivity mainActivity = (MainActivity) viewHolder.owner;
                // Opens the system app-details page for the item's package; a package name p gives
                // the data package:p. Any exception from building or starting that intent falls
                // back to the general apps settings list.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setFlags(268435456);
                    intent.setData(Uri.parse("package:" + str));
                    mainActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    mainActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    return;
                }
            }
            case 3: {
                WorkDatabase workDatabase = (WorkDatabase) first;
                ListSink callback = (ListSink) second;
                WorkSpecDao dao = workDatabase.workSpecDao();
                // getClass() acts as a null check: a null DAO throws NullPointerException here.
                dao.getClass();
                List<String> ids = dao.getAllUnfinishedWork();
                // Each unfinished work id is cancelled through the same sink, one call per id. An
                // empty list does nothing.
                for (String id : ids) {
                    ListUtil.cancelWork(callback, id);
                }
                return;
            }
            case 4: {
                ListSink callback2 = (ListSink) first;
                // Cancels a single work request, identified by the UUID's string form.
                String workId = ((UUID) second).toString();
                workId.getClass();
                ListUtil.cancelWork(callback2, workId);
                return;
            }
            case 5: {
                Context context = (Context) first;
                GestureEntry selected = (GestureEntry) second;
                int i = ChooseActionActivity.DEFAULT_VALUE;
                // Gesture storage is repaired before the stored swipe-down action is read.
                LauncherUtils.repairGesturesIfNeeded(context);
                GestureEntry dbAction = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");

                // An update is needed when the selection differs from what is stored. Examples are
                // a non-null selection with nothing stored, labels that differ by !=, or a null
                // selection with something stored. Equal labels, or both null, skip all writes.
                boolean needsUpdate = selected != null ? (dbAction == null || dbAction.label != selected.label) : (dbAction != null);

                if (needsUpdate) {
                    // On the non-Control-Center path the stored action is only cleared; the
                    // selection itself is not saved there.
                    boolean isCurrentCC = ListUtil.isControlCenterAction(dbAction);

                    if (!isCurrentCC) {
                        ListUtil.clearSwipeDownAction(context);
                    } else {
                        // The stored action is a Control Center action: only a different kind of action is saved.
                        if (!ListUtil.isControlCenterAction(selected)) {
                            ListUtil.saveSwipeDownAction(context, selected);
                        }
                    }
                }
                return;
            }
            case 6: {
                CallbackRegistry registry = (CallbackRegistry) first;
                CallbackEvent event = (CallbackEvent) second;
                // Every registered pair gets the same event, with its own result and error passed
                // to notifyCallback.
                registry.callbacks.forEachPair((PairCallback) (result, error) -> CallbackRegistry.notifyCallback(event, registry, result, error));
                return;
            }
            case 7: {
                DeferredProvider provider = (DeferredProvider) first;
                ValueProvider delegate = (ValueProvider) second;
                // Only the first call sees EMPTY. Any later call throws IllegalStateException.
                if (provider.delegate == DeferredProvider.EMPTY) {
                    ProviderHandler handler;
                    // Taking and clearing the pending handler and writing the delegate happen
                    // together under the lock. The handler runs only after the lock is released.
                    synchronized (provider) {
                        handler = provider.pendingHandler;
                        provider.pendingHandler = null;
                        provider.delegate = delegate;
                    }
                    handler.handle(delegate);
                } else {
                    ExceptionThrower.throwIllegalState("provide() can be called only once.");
                }
                return;
            }
            case 8: {
                LazyProviderSet lazySet = (LazyProviderSet) first;
                Provider provider = (Provider) second;
                // Under the set's lock, a provider is queued while values is still null. Otherwise
                // get() resolves it at once and its value is added. The lock keeps this choice
                // consistent with other code that locks the set.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            }
            case 9: {
                Iterable<ConditionalListener> iterable = (List) first;
                StateHolder stateHolder = (StateHolder) second;
                // Each listener gets one result: a MatchFound carrying condition.value() when its
                // condition matches the state, or else the shared NoMatch instance. The state is
                // read again for every listener.
                for (final ConditionalListener next : iterable) {
                    final Object obj = stateHolder.state;
                    ValueCondition condition = next.condition;
                    final MatchResult matchResult = condition.matches(obj) ? new MatchFound(condition.value()) : NoMatch.INSTANCE;
                    Consumer sink = next.sink;
                    sink.getClass();
                    sink.accept(matchResult);
                }
                return;
            }
            case 10:
                ((CrashlyticsController) first).b((String) second, Boolean.FALSE);
                return;
            case 11: {
                CrashReporter2 crashReporter = (CrashReporter2) first;
                Throwable error = (Throwable) second;
                // The non-fatal is recorded with an empty custom-key map.
                Map map = Collections.EMPTY_MAP;
                final CrashlyticsController controller = (CrashlyticsController) crashReporter.controller;
                Thread currentThread = Thread.currentThread();
                controller.getClass();
                long now = System.currentTimeMillis();
                CrashHandlerState crashHandler = controller.crashHandler;
                // Skipped entirely while the crash handler is handling an exception. With no crash
                // handler it proceeds.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Milliseconds become whole seconds, truncating: 12_345 ms gives 12.
                    long timestampSeconds = now / 1000;
                    String sessionId = controller.getCurrentSessionId();
                    // Without an open session, the error is dropped after a warning log.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventInfo eventInfo = new EventInfo(sessionId, timestampSeconds, map);
                        EventRecorder recorder = controller.reportingCoordinator;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // The verbose line is written only when Log.isLoggable allows it for this
                        // tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        recorder.persistEvent(error, currentThread, "error", eventInfo, false);
                    }
                }
                return;
            }
            case 12: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) first;
                ItemViewHolder viewHolder2 = (ItemViewHolder) second;
                final NotificationGroup group = notificationAdapter.getItemAt(viewHolder2);
                final View view = viewHolder2.contentView;
                // Only replyable groups take focus and raise the keyboard. A null group or a
                // missing InputMethodManager does nothing.
                if (group != null && group.replyable) {
                    view.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) notificationAdapter.activity.getSystemService(InputMethodManager.class);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(view, 1);
                    }
                }
                return;
            }
            case 13: {
                PriorityThreadFactory background = (PriorityThreadFactory) first;
                Runnable runnable2 = (Runnable) second;
                // The priority, and the StrictMode policy when one is set, are applied to the
                // current thread before the task runs. They stay in effect on that thread
                // afterwards.
                android.os.Process.setThreadPriority(background.priority);
                final StrictMode.ThreadPolicy threadPolicy = background.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            }
            case 14: {
                ArrayList arrayList = (ArrayList) first;
                PendingOperation operation = (PendingOperation) second;
                // If the operation is no longer in the list, its final state is not applied.
                if (arrayList.contains(operation)) {
                    arrayList.remove(operation);
                    View targetView = operation.target.view;
                    int state = operation.finalState;
                    targetView.getClass();
                    HashUtil.applyState(targetView, state);
                }
                return;
            }
            case 15: {
                Callable callable = (Callable) first;
                ResolvableFuture future = (ResolvableFuture) ((MultiRoleHolder) second).target;
                // Only Exception subclasses reach setException. An Error thrown by the callable
                // propagates, and the future is not set here.
                try {
                    future.set(callable.call());
                    return;
                } catch (Exception e2) {
                    future.setException(e2);
                    return;
                }
            }
            case 16: {
                ParallaxController parallaxController = (ParallaxController) first;
                ((SensorManager) second).unregisterListener(parallaxController);
                return;
            }
            case 17:
                ((ItemsLoadedCallback) first).onItemsLoaded((ArrayList) second);
                return;
            case 18: {
                final Context context2 = (FileExplorerApp) first;
                final AppDatabase db = (AppDatabase) second;
                FileExplorerApp app = FileExplorerApp.instance;
                try {
                    // Opens the old Application.db read-only. If it cannot be opened, for example
                    // because the file is absent, the outer catch only logs the exception.
                    SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(context2.getDatabasePath("Application.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                    try {
                        Log.d("FileExplorerApp", "Starting database migration...");
                        // Tables are copied in this fixed sequence. A failure in any step skips
                        // the remaining steps and the deletion, so the old file is kept.
                        FileUtils.migrateGestures(oldDb, db);
                        FileUtils.migrateHiddenApps(oldDb, db);
                        FileUtils.migrateLockedApps(oldDb, db);
                        FileUtils.migrateTaskBarApps(oldDb, db);
                        FileUtils.migrateThemeAppIcons(oldDb, db);
                        FileUtils.migrateThemeInfo(oldDb, db);
                        FileUtils.migrateViewItems(oldDb, db);
                        Log.d("FileExplorerApp", "Migration completed successfully.");

                        File oldDatabaseFile = new File(context2.getDatabasePath("Application.db").getAbsolutePath());
                        // The old file is deleted only after every step succeeded. The log reports
                        // the boolean result of delete().
                        if (oldDatabaseFile.exists()) {
                            Log.d("FileExplorerApp", "Old database deleted: " + oldDatabaseFile.delete());
                        }
                    } catch (Throwable error) {
                        if (oldDb != null) {
                            try {
                                oldDb.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    oldDb.close();
                } catch (Exception e) {
                    Log.e("FileExplorerApp", "Error during migration: " + e.getMessage(), e);
                }
                return;
            }
            case 19: {
                WeakReference weakReference = (WeakReference) first;
                WeakReference weakReference2 = (WeakReference) second;
                String[] keys = FileExplorerFragment.FOLDER_NAMES;
                // Weak references let the fragment and layout be collected. The ad loads only if
                // both are still alive, the fragment is added and has a view, no ad exists yet and
                // ads are not removed.
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) weakReference.get();
                LinearLayout linearLayout = (LinearLayout) weakReference2.get();
                if (fileExplorerFragment != null && linearLayout != null && fileExplorerFragment.isAdded() && fileExplorerFragment.getView() != null && fileExplorerFragment.adView == null && !MainActivity.adsRemoved) {
                    fileExplorerFragment.adLoader = null;
                    fileExplorerFragment.loadAd(linearLayout);
                }

                return;
            }
            case 20: {
                Context context3 = (Context) first;
                DisconnectTask task = (DisconnectTask) second;
                ExecutorService executor = FlashlightController.executor;
                context3.getClass();
                // Initialization runs before cameraId and torchOn are read.
                FlashlightController.ensureInitialized(context3);
                Object systemService2 = context3.getSystemService("camera");
                CameraManager cameraManager = systemService2 instanceof CameraManager ? (CameraManager) systemService2 : null;
                String str4 = FlashlightController.cameraId;
                if (cameraManager != null && str4 != null) {
                    Object result;
                    try {
                        // Requests the opposite of the recorded torch state. A thrown error
                        // becomes a FailureResult, is logged, and turns into false.
                        cameraManager.setTorchMode(str4, !FlashlightController.torchOn);
                        result = Boolean.TRUE;
                    } catch (Throwable t) {
                        result = new FailureResult(t);
                    }
                    Throwable failure = Result.exceptionOrNull(result);
                    if (failure != null) {
                        Log.w("FlashlightController", "Torch toggle failed", failure);
                        result = Boolean.FALSE;
                    }
                    // Only a successful toggle returns here. A failure, a missing camera service
                    // or a null camera id all fall through and post the task on the main handler.
                    if ((Boolean) result) {
                        return;
                    }
                }
                ((Handler) FlashlightController.mainHandler.getValue()).post(new DispatchRunnable6(task, (byte) 20));
                return;
            }
            case 21: {
                ThemeContentAdapter theme_content_adapter = (ThemeContentAdapter) this.first;
                Object[] objArr = new Object[1];
                Throwable error = (Exception) this.second;
                Context activityContext = (Activity) theme_content_adapter.context;
                objArr[0] = error.getMessage();
                // The toast formats the exception message into the font-download-failed string.
                // break ends run() just as return does.
                ToastUtil.makeText(activityContext, activityContext.getString(R.string.font_download_failed, objArr), 0).show();
                break;
            }
            case 22: {
                GridPickerActivity activity = (GridPickerActivity) this.first;
                View view = (View) this.second;
                int DEFAULT_KIND = GridPickerActivity.DEFAULT_KIND;
                // Centres the view in the scroller: left = view.left - (scrollWidth - viewWidth) /
                // 2. For example, left 600, width 100 and scroller 400 give 600 - 150 = 450, and
                // left 50 gives -100, clamped to 0.
                int left = view.getLeft() - (((HorizontalScrollView) activity.binding.gridScroll).getWidth() - view.getWidth()) / 2;
                ((HorizontalScrollView) activity.binding.gridScroll).smoothScrollTo(Math.max(0, left), 0);
                return;
            }
            case 23: {
                GridPickerActivity activity2 = (GridPickerActivity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                int kindValue = GridPickerActivity.DEFAULT_KIND;
                // The bitmap is not set once the activity is finishing or destroyed.
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    ((GridPreviewView) activity2.binding.preview).setWallpaper(bitmap);
                    return;
                }
                return;
            }
            case 24:
                ((ItemPresenter) first).bind(((ItemModel) second));
                return;
                case 25: {
                LookPicker picker = (LookPicker) first;
                ((Runnable) second).run();
                picker.applyToIcons(new MultiPurposeHandler((byte) 21));
                picker.invalidateHome();
                picker.refreshSelection(true);
                picker.scheduleRefresh();
                LookPicker.refreshAll(picker.activity, new PickerAction(picker,(byte)2));
                return;
            }
            case 26: {
                LookPicker caller = (LookPicker) this.first;
                ImageView iv = (ImageView) this.second;
                // The view is detached and its drawable cleared before the bitmap is recycled, so
                // this view no longer draws the recycled bitmap.
                caller.root.removeView(iv);
                Drawable d = iv.getDrawable();
                iv.setImageDrawable(null);
                if (d instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    Bitmap b = bd.getBitmap();
                    if (b != null) b.recycle();
                }
                return;
            }
            case 27: {
                DragController2 dragController = (DragController2) this.first;
                FolderTileView folderTileView = (FolderTileView) this.second;
                // Any running hover animation is stopped first. A new one starts only if this tile
                // is still the hovered one and the system animator duration scale is above 0, that
                // is, animations are not turned off.
                dragController.stopHoverAnimation();
                if (folderTileView == dragController.hoveredTile && Settings.Global.getFloat(dragController.rootView.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f) {
                    // The starting translationY is captured and passed with the tile to the update
                    // listener. The animator runs from 0 to 1 every 560 ms with linear timing.
                    float translationY = folderTileView.getTranslationY();
                    dragController.hoverAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    dragController.hoverAnimator.setDuration(560L);
                    dragController.hoverAnimator.setRepeatCount(-1);
                    dragController.hoverAnimator.setInterpolator(new LinearInterpolator());
                    dragController.hoverAnimator.addUpdateListener(new HoverUpdateListener(dragController, folderTileView, translationY));
                    dragController.hoverAnimator.start();
                    return;
                }
                return;
            }
                case 28: {
                PreDrawListener listener = (PreDrawListener) first;
                Rect rect = (Rect) second;
                FolderWindow host = (FolderWindow) listener.host;
                // The pending-runnable field is cleared and the cancel callback removed even when
                // the window is closing. Only a window that is not closing is made opaque and
                // opened from rect.
                host.pendingRunnable = null;
                host.removeCallbacks(host.cancelRunnable);
                if (!host.closing) {
                    host.window.setAlpha(1.0f);
                    host.openFrom(rect);
                }
                return;
            }
            default: {
                // Any kind without its own case, including negative values, launches the app named
                // by second through the home screen view.
                CallbackHost windowController = (CallbackHost) this.first;
                String str5 = (String) this.second;
                HomeScreenView homeScreenView = (HomeScreenView) windowController.homeScreen;
                homeScreenView.launchApp(str5);
                return;
            }
        }

    }
}
