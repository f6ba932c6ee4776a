/*
 * Groups many unrelated deferred actions behind one Runnable: the id fixed at construction picks a
 * branch in run, and that branch casts target to the type it expects. The branches cover cache
 * cleanup, a location timeout, request delivery under a semaphore, app widget id reconciliation,
 * refreshes of the main activity, view and keyboard fixes, media player release, a ringtone POST,
 * saving a queue, side sheet settling and tab layout in the wallpapers screen. An id paired with
 * the wrong target type fails with a ClassCastException at the cast.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.panel.PanelPager;
import com.roshan.apps.neon.R;

import desktop.widgets.SearchBarLayout;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several small deferred tasks; taskId selects which one and target holds its subject.
public final class TaskDispatcher2 implements Runnable {

    /**
     * Values 0 through 28 select their own branches; any other value falls to the default branch,
     * which expects a WallpapersActivity.
     */
    public final byte taskId;
    public final Object target;

    /**
     * The caller must pair each id with the target type its branch casts to.
     */
    public TaskDispatcher2(Object target, byte taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Always builds the widget reconciliation task (id 6); the activity argument is not stored.
     */
    public TaskDispatcher2(MainActivity activity, WidgetHost appWidgetHost) {
        this.taskId = 6;
        this.target = appWidgetHost;
    }

    @Override
    public final void run() {
        List<AppEntity> loaded;
        switch (taskId) {
            case 0:
                ((CacheCleaner) target).clean();
                break;
            case 1:
                // Casting null yields null, so a null target skips delivery instead of throwing.
                if (((PendingValueHolder) target) != null) {
                    ((PendingValueHolder) target).deliver(null);
                    break;
                }
                break;
            case 2:
                LocationListenerTask LocationListenerTask = (LocationListenerTask) target;
                // The stored timeout is cleared before the null location is reported, so the
                // listener no longer sees it as pending.
                LocationListenerTask.timeoutRunnable = null;
                LocationListenerTask.onLocationChanged((Location) null);
                break;
            case 3:
                StreamCloser.closeQuietly((ByteArrayInputStream) target);
                break;
            case 4:
                RequestHolder HomePreferencesHelper = (RequestHolder) target;
                Semaphore semaphore = HomePreferencesHelper.semaphore;
                ResponseConsumer responseConsumer = HomePreferencesHelper.responseConsumer;
                // Nothing runs without a consumer; build and accept both happen while a permit is
                // held, and the finally block gives the permit back even when accept throws.
                if (responseConsumer != null) {
                    try {
                        semaphore.acquire();
                        responseConsumer.accept(HomePreferencesHelper.request.build());
                    } catch (InterruptedException ignored) {
                    } finally {
                        semaphore.release();
                    }
                }
                break;
            case 5:
                ((ResultTask) target).notifyListeners();
                break;
            case 6:
                // Releases bound app widget ids that no saved desktop item refers to, once per process.
                WidgetHost widgetHost = (WidgetHost) target;
                // The static flag is set before any work, so a failed attempt is still not retried
                // in this process.
                if (!MainActivity.widgetIdsReconciled) {
                    MainActivity.widgetIdsReconciled = true;
                    try {
                        int[] reserved = widgetHost.getAppWidgetIds();
                        // A null or empty id list skips the database query altogether.
                        if (reserved != null && reserved.length != 0) {
                            HashSet<Integer> referenced = new HashSet<>();
                            HomeDao homeDao = FileExplorerApp.getDatabase().getHomeDao();
                            loaded = homeDao.loadItems("Widgets");
                            for (int i = 0; i < loaded.size(); i++) {
                                // Only rows marked as system widgets count as references.
                                if (loaded.get(i).isSystemWidget) {
                                    referenced.add(loaded.get(i).widgetId);
                                }
                            }
                            for (int i : reserved) {
                                // Example: host ids {3, 7, 9}, desktop rows referencing 3, and
                                // allocatedWidgetIds holding 9: only 7 is deleted.
                                if (!referenced.contains(i) && !MainActivity.allocatedWidgetIds.contains(i)) {
                                    Log.w("MainActivity", "releasing app widget " + i + ": no desktop row refers to it");
                                    widgetHost.deleteAppWidgetId(i);
                                }
                            }
                        }
                    } catch (Exception ce) {
                        Log.w("MainActivity", "could not reconcile app widget ids: " + ce.getMessage());
                    }
                    break;
                } else {
                    break;
                }
            case 7:
                MainActivity main = ((MainActivityTask2) target).activity;
                // isLoading is reset before startLoading, so the deferred load starts once per
                // run.
                main.isThemeChecked = false;
                if (main.isLoading) {
                    main.isLoading = false;
                    main.startLoading();
                    break;
                }
                break;
            case 8:
                MainActivity BackgroundHost = ((ActivityHolder) target).activity;
                MainActivity mainApp = BackgroundHost.mainActivity;
                AppCache cache = BackgroundHost.appCache;
                // Skipped when the activity is finishing, destroyed or has no mainActivity.
                if (mainApp != null && !BackgroundHost.isFinishing() && !BackgroundHost.isDestroyed()) {
                    SettingsUtils.saveIconSizeFactor(BackgroundHost.mainActivity, "");
                    // The cached parameters, thumbnail and wallpaper are cleared before the
                    // refresh calls that follow.
                    BackgroundHost.launcherParams = null;
                    BackgroundHost.cachedThumbnail = null;
                    BackgroundHost.cachedWallpaper = null;
                    BackgroundHost.refreshHomeScreens();
                    BackgroundHost.loadLocalTheme();
                    BackgroundHost.postToExecutor();
                    BackgroundHost.refreshCurrency();
                    BackgroundHost.resetHomeScreen();
                    // After the activity-level refreshes, each cached listener and each cached
                    // widget of the four listed kinds gets the main activity to apply its
                    // settings.
                    for (ListenerCallback listenerCallback : cache.getAll(ListenerCallback.class)) {
                        listenerCallback.applyPreferences(BackgroundHost.mainActivity);
                    }
                    for (CalendarWidget calendarWidget : cache.getAll(CalendarWidget.class)) {
                        calendarWidget.apply(BackgroundHost.mainActivity);
                    }
                    for (ActivityWidgetA ActivityWidgetA : cache.getAll(ActivityWidgetA.class)) {
                        ActivityWidgetA.apply(BackgroundHost.mainActivity);
                    }
                    for (ActivityWidgetB ActivityWidgetB : cache.getAll(ActivityWidgetB.class)) {
                        ActivityWidgetB.apply(BackgroundHost.mainActivity);
                    }
                    for (ActivityWidgetC ActivityWidgetC : cache.getAll(ActivityWidgetC.class)) {
                        ActivityWidgetC.apply(BackgroundHost.mainActivity);
                    }
                    break;
                }
                break;
            case 9:
                MainActivity activity = ((ActivityInstanceHolder) target).activity;
                boolean isAdsRemoved = MainActivity.adsRemoved;
                // The dialog task is queued only while the drawer is open and none is pending;
                // storing it in settingsDialog keeps repeated runs from queuing duplicates.
                if (activity.isDrawerOpen() && activity.settingsDialog == null) {
                    MainActivityTask2 settingsDialog = new MainActivityTask2(activity, (byte) 17);
                    activity.settingsDialog = settingsDialog;
                    FileExplorerApp.runOrQueue(settingsDialog);
                    break;
                }
                break;
            case 10:
                MaterialButton materialButton = (MaterialButton) target;
                materialButton.refreshDrawableState();
                break;
            case 11:
                ((PopupWindow) target).dismiss();
                break;
            case 12:
                ((PanelPager) target).requestLayout();
                break;
            case 13:
                EditText editText = (EditText) target;
                editText.requestFocus();
                // "input_method" is the Context.INPUT_METHOD_SERVICE name, and flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService("input_method");
                if (imm != null) {
                    imm.showSoftInput(editText, 1);
                    break;
                }
                break;
            case 14:
                LifecycleOwnerImpl activityLifecycleOwner = (LifecycleOwnerImpl) target;
                androidx.lifecycle.LifecycleRegistry lifecycleRegistry = activityLifecycleOwner.registry;
                // With startedCount at zero, ON_PAUSE is dispatched and resumePending is set;
                // ON_STOP follows only when unusedCount is also zero, so a pause always comes
                // before a stop.
                if (activityLifecycleOwner.startedCount == 0) {
                    activityLifecycleOwner.resumePending = true;
                    lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (activityLifecycleOwner.unusedCount == 0 && activityLifecycleOwner.resumePending) {
                    lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    activityLifecycleOwner.flag = true;
                    break;
                }
                break;
            case 15:
                PendingPopup popupDismisser = (PendingPopup) target;
                // Both fields are cleared before the dismiss, whether or not the popup is still
                // showing.
                popupDismisser.popup = null;
                popupDismisser.pending = false;
                if (popupDismisser.isShowing()) {
                    popupDismisser.dismiss();
                    break;
                }
                break;
            case 16:
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                // A failing reset is ignored so that release still runs.
                try {
                    mediaPlayer.reset();
                } catch (Exception ignored) {
                }
                mediaPlayer.release();
                break;
            case 17:
                RingtoneAdapter holder = (RingtoneAdapter) target;
                // The dialog is dismissed only while it is showing; the failure toast is shown
                // either way.
                if (holder.dialog != null && holder.dialog.isShowing()) {
                    FileUtils.dismissDialog(holder.dialog);
                }
                ToastUtil.makeText(holder.activity, R.string.failed_to_download_audio, Toast.LENGTH_SHORT).show();
                break;
            case 18:
                RingtoneItem item = (RingtoneItem) target;
                try {
                    // This is a blocking network call, so it must not run on the main thread,
                    // where Android rejects network access.
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL("https://api.ringtones.example/ringtones-api").openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setDoOutput(true);
                    String json = "{\"id\":\"" + item.id + "\"}";
                    try (OutputStream os = urlConnection.getOutputStream()) {
                        byte[] input = json.getBytes(StandardCharsets.UTF_8);
                        os.write(input, 0, input.length);
                    }
                    // Reading the response code makes the request complete; the code itself is
                    // discarded, and any failure is only logged.
                    int ignored = urlConnection.getResponseCode();
                } catch (Exception e) {
                    Logger2.error("RingtoneAdapter", e);
                }
                break;
            case 19:
                ReferenceCleaner.clean((ReferenceCleaner) target);
                break;
            case 20:
                SearchBarLayout searchBarLayout = (SearchBarLayout) target;
                PathInterpolator interpolator = SearchBarLayout.swellInterpolator;
                searchBarLayout.restoreClipping();
                break;
            case 21:
                TopicOperationQueue taskBarAppDao = (TopicOperationQueue) target;
                // Holding the queue lock keeps the snapshot consistent. Every operation gets a
                // trailing comma: ["a", "b"] is stored as "a,b,".
                synchronized (taskBarAppDao.queue) {
                    SharedPreferences.Editor editor = taskBarAppDao.prefs.edit();
                    StringBuilder builder = new StringBuilder();
                    for (String operation : taskBarAppDao.queue) {
                        builder.append(operation);
                        builder.append(",");
                    }
                    editor.putString("topic_operation_queue", builder.toString()).apply();
                }
                break;
            case 22:
                SideSheetTask sideSheetTask = (SideSheetTask) target;
                // pending is cleared before the settle decision is made.
                sideSheetTask.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetTask.sheet;
                androidx.customview.widget.ViewDragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper still moves the sheet, settling goes on next frame; state 2 means settling,
                // in which case the state is set directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    sideSheetTask.animateTo(sideSheetTask.targetState);
                    break;
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(sideSheetTask.targetState);
                    break;
                }
                break;
            case 23:
                View view = ((ViewRemover) target).view;
                ViewParent parent = view.getParent();
                // Removes the view only from a ViewGroup parent; a view without a parent is left
                // as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    break;
                }
                break;
            case 24:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.getEditText().requestLayout();
                break;
            case 25:
                FocusRestoreTask focusRestoreTask = (FocusRestoreTask) target;
                InputMethodBridge requestFactory = focusRestoreTask.factory;
                // pendingView is cleared before the queued events are handled.
                focusRestoreTask.pendingView = null;
                KeyboardEventQueue queue = focusRestoreTask.queue;
                View view2 = focusRestoreTask.view;
                // Another text editor holds focus: drop the queued keyboard events.
                if (!view2.isFocused()) {
                    View focusedView = view2.getRootView().findFocus();
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        queue.drain();
                        break;
                    }
                }
                Boolean foundOpen = null;
                Boolean foundClose = null;

                // Replays the queued events in order, so later events override earlier ones.
                // Ordinal 0 sets both results true and ordinal 1 sets both false. Ordinals 2 and 3
                // set foundClose to whether the event is ShowKeyboard, but only while foundOpen is
                // not false. Example: ordinal 1 followed by ShowKeyboard leaves both results
                // false.
                for (int i = 0, n = queue.size; i < n; i++) {
                    KeyboardEventType event = (KeyboardEventType) queue.items[i];
                    switch ((event).ordinal()) {
                        case 0:
                            foundOpen = true;
                            foundClose = true;
                            break;
                        case 1:
                            foundOpen = false;
                            foundClose = false;
                            break;
                        case 2:
                        case 3:
                            if (!ObjectUtil.areEqual(foundOpen, false)) {
                                foundClose = event == KeyboardEventType.ShowKeyboard;
                            }
                            break;
                        default:
                            // An unknown ordinal fails and returns before the queue is drained.
                            ActionHelper.fail();
                            return;
                    }
                }

                // The queue is drained before acting, so the same events are not replayed.
                queue.drain();
                // When foundOpen is true, input restarts before the keyboard is shown or hidden;
                // when it is false, input restarts after. A null foundClose leaves the keyboard
                // untouched.
                if (ObjectUtil.areEqual(foundOpen, true)) {
                    InputMethodManager imm1 = (InputMethodManager) requestFactory.inputMethodManager.getValue();
                    imm1.restartInput(requestFactory.targetView);
                }
                if (foundClose != null) if (foundClose) {
                    requestFactory.keyboardHolder.controller.showKeyboard();
                } else {
                    requestFactory.keyboardHolder.controller.hideKeyboard();
                }
                if (ObjectUtil.areEqual(foundOpen, false)) {
                    InputMethodManager imm2 = (InputMethodManager) requestFactory.inputMethodManager.getValue();
                    imm2.restartInput(requestFactory.targetView);
                }
                break;
            case 26:
                ActionHandler actionHandler = (ActionHandler) target;
                ((AtomicReference) actionHandler.secondary).set(null);
                Map drained = null;
                synchronized (actionHandler) {
                    // Only a marked holder is copied: the entries are snapshotted under the
                    // holder's lock into an unmodifiable map, then the mark is cleared and the
                    // same holder kept. The write happens after both locks are released.
                    if (((AtomicMarkableReference) actionHandler.primary).isMarked()) {
                        MapHolder reference = (MapHolder) ((AtomicMarkableReference) actionHandler.primary).getReference();
                        synchronized (reference) {
                            HashMap actions = new HashMap(reference.entries);
                            drained = Collections.unmodifiableMap(actions);
                        }
                        AtomicMarkableReference flag = (AtomicMarkableReference) actionHandler.primary;
                        flag.set((MapHolder) flag.getReference(), false);
                    }
                }
                if (drained != null) {
                    KeyedStore extra = (KeyedStore) actionHandler.extra;
                    ((KeyDataWriter) extra.listener).write((String) extra.key, drained, actionHandler.closed);
                }
                break;
            case 27:
                ((PagerController) target).onSelect(-1, false);
                break;
            case 28:
                WallpaperHolder wallpaperHolder = (WallpaperHolder) target;
                ToastUtil.makeText(wallpaperHolder.container, R.string.wallpaper_set_launcher, Toast.LENGTH_SHORT).show();
                break;
            default:
                // Keeps the list clear of the tab bar and shrinks tab labels that do not fit.
                WallpapersActivity activity2 = (WallpapersActivity) target;
                String tab = WallpapersActivity.EXTRA_SELECTED_TAB;
                ViewGroup.MarginLayoutParams tabBarParams = (ViewGroup.MarginLayoutParams) activity2.tabBar.getLayoutParams();
                // The list's bottom padding is the tab bar's height plus its bottom margin twice:
                // margin 16 and height 56 give 88.
                int bottomPadding = tabBarParams.bottomMargin + activity2.tabBar.getHeight();
                activity2.wallpapersList.setPadding(activity2.wallpapersList.getPaddingLeft(), activity2.wallpapersList.getPaddingTop(), activity2.wallpapersList.getPaddingRight(), bottomPadding + tabBarParams.bottomMargin);
                float minScale = 1.0f;
                for (View view3 : activity2.tabViews) {
                    if (view3 instanceof TextView) {
                        TextView tv = (TextView) view3;
                        float density = activity2.getResources().getDisplayMetrics().density;
                        // The usable width leaves 6dp of slack. Example: width 120, paddings 10
                        // and 10, density 2 give 120 - 20 - 12 = 88; a 110-pixel label lowers
                        // minScale to 0.8. Labels that fit, or tabs with no usable width, leave
                        // minScale unchanged.
                        int avail = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight() - Math.round(6.0f * density);
                        float textWidth = tv.getPaint().measureText(tv.getText().toString());
                        if (avail <= 0 || textWidth <= (float) avail) continue;
                        minScale = Math.min(minScale, (float) avail / textWidth);
                    }
                }
                // Runs only when some label overflowed; the scale never drops below the 0.71428573
                // floor.
                if (!(minScale >= 1.0f)) {
                    float scale = Math.max(minScale, 0.71428573f);
                    for (View view4 : activity2.tabViews) {
                        if (view4 instanceof TextView) {
                            TextView tv = (TextView) view4;
                            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the current pixel size is
                            // multiplied; every TextView tab shrinks by the same factor, so the
                            // tabs stay the same size as one another.
                            tv.setTextSize(0, tv.getTextSize() * scale);
                        }
                    }
                }
        }
    }
}
