/*
 * Bundles many small deferred actions into one Runnable: the constructor stores a payload object
 * and a byte code, and run() switches on the code, casts the payload to the type that case expects
 * and performs that action, so a mismatched pair fails with a ClassCastException. Several cases
 * chain: the loaders behind codes 10 and 19 end by posting a new instance that wraps the current
 * one with codes 9 and 18 to the UI thread, and code 7 posts code 6 one second later, so those
 * follow-ups reach their real target through the outer runnable's payload. Codes 11, 16, 23 and 26
 * repost themselves or a clock's tick runnable to repeat frames or time updates. Code 22 is a
 * worker loop that drains tasks from a shared executor under its lock. Other codes update app,
 * dock, theme, music-widget, shortcut and view state.
 */
package unnamed;

import CustomTextClock.TextClock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.SongModel;
import com.rd.PageIndicatorView;
import com.roshan.apps.neon.R;

import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

// Shared runnable; taskType selects which deferred action runs on the payload.
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own case and any other value falls to
     * the default branch.
     */
    public final byte taskType;
    /**
     * Object the selected branch acts on; its runtime type must match the cast in that branch,
     * sometimes another MultiTaskRunnable whose own payload holds the real target.
     */
    public final Object payload;

    /**
     * Stores the payload and code only, so all work happens later when the instance is posted or
     * executed.
     */
    public MultiTaskRunnable(Object obj, byte b2) {
        this.taskType = b2;
        this.payload = obj;
    }

    /**
     * Runs on whatever thread the instance is handed to, so a branch that touches views must be
     * posted to the UI thread by its caller, as codes 9 and 18 are.
     */
    @Override
    public final void run() {
        // Shared zero used as a default index: the fallback dock position in code 1, the fallback
        // song in codes 7 and 9, and the starting loop index in codes 5 and 18.
        int i2 = 0;
        switch (this.taskType) {
            // Unlocks an app: persists the unlocked state, closes the pending dialog if one was
            // passed, then updates the UI either in place or by a full reload.
            case 0: {
                DispatchRunnable4 dispatchRunnable4 = (DispatchRunnable4) this.payload;
                MainActivity mainActivity = (MainActivity) dispatchRunnable4.target;
                AppDetail appDetail = (AppDetail) dispatchRunnable4.payload;
                boolean z = MainActivity.adsRemoved;
                mainActivity.updateAppState(appDetail, false, "is_lock_app");
                PendingDialog pendingDialog = (PendingDialog) dispatchRunnable4.extra;
                if (pendingDialog != null) {
                    pendingDialog.dismiss();
                }
                // A position of -1 means the app's index in allApps2 is not known, so the whole
                // app list is reloaded instead of flagging one entry.
                int i3 = dispatchRunnable4.position;
                if (i3 != -1) {
                    ((AppDetail) mainActivity.allApps2.get(i3)).isLocked = false;
                    mainActivity.appGridAdapter.notifyDataSetChanged();
                    return;
                } else {
                    mainActivity.startLoading();
                    return;
                }
            }
            // Finds the dock item whose package and activity name both match the app and reports
            // its index to the selection callback.
            case 1: {
                FolderCreateTask folderCreateTask = (FolderCreateTask) this.payload;
                AppDetail appDetail2 = (AppDetail) folderCreateTask.arg1;
                MainActivity mainActivity2 = (MainActivity) folderCreateTask.arg3;
                for (int i4 = 0; i4 < mainActivity2.dockItems.size(); i4++) {
                    // The info null check comes before equals so dock entries without an activity
                    // name are skipped rather than throwing.
                    if (((DockItem) mainActivity2.dockItems.get(i4)).pkg.equals(appDetail2.pkg)
                            && ((DockItem) mainActivity2.dockItems.get(i4)).info != null
                            && ((DockItem) mainActivity2.dockItems.get(i4)).info.equals(appDetail2.activityInfoName)) {
                        i2 = i4;
                        break;
                    }
                }
                ((SelectionCallback) folderCreateTask.arg2).select(i2);
                return;
            }
            // Records the app as uninstalled, then queues the executor refresh of the app list.
            case 2: {
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.payload;
                MainActivity mainActivity3 = (MainActivity) taskDispatcher.payload;
                AppDetail appDetail3 = (AppDetail) taskDispatcher.target;
                boolean z2 = MainActivity.adsRemoved;
                mainActivity3.updateAppState(appDetail3, true, "is_app_uninstall");
                mainActivity3.postToExecutor();
                return;
            }
            // Only queues the executor refresh of the app list, with MainActivity taken from the
            // payload's context field.
            case 3: {
                MainActivity mainActivity4 = (MainActivity) ((DispatchRunnable3) this.payload).context;
                boolean z3 = MainActivity.adsRemoved;
                mainActivity4.postToExecutor();
                return;
            }
            // Closes the search sheet before refreshing the app list; any exception from either
            // call is logged and swallowed so the runnable never crashes its thread.
            case 4: {
                MainActivity mainActivity5 = ((MainActivityTask2) this.payload).activity;
                try {
                    boolean z4 = MainActivity.adsRemoved;
                    mainActivity5.hideSearchSheet();
                    mainActivity5.postToExecutor();
                    return;
                } catch (Exception e) {
                    ErrorLogger.log("MainActivity", e);
                    return;
                }
            }
            // Restores the default theme: drops dock items and cached theme data, resets colours
            // and the clock colour to white, refreshes dock and home screens, clears the wallpaper
            // URI, selects this package as the theme, then re-applies every cached widget and
            // finally clears the default-theme flags.
            case 5: {
                TaskDispatcher taskDispatcher2 = (TaskDispatcher) this.payload;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) taskDispatcher2.target;
                MainActivity mainActivity6 = (MainActivity) taskDispatcher2.payload;
                mainActivity6.dockItems.clear();
                mainActivity6.cachedWallpaper = null;
                mainActivity6.cachedThemeState = null;
                mainActivity6.cachedThemeSettings = null;
                mainActivity6.resetThemeColors();
                // The cached fields are nulled before these calls so the refresh and reset rebuild
                // from defaults rather than from stale values.
                mainActivity6.postToExecutor();
                mainActivity6.hideSearchSheet();
                SharedPreferences.Editor edit = AppPrefs.getAppPreferences(mainActivity6.mainActivity.getApplicationContext()).edit();
                edit.putString("time_color", "#ffffff");
                edit.apply();
                HomeDock homeDock = mainActivity6.homeDock;
                if (homeDock != null) {
                    homeDock.refreshIcons();
                }
                mainActivity6.refreshHomeScreens();
                SettingsUtils.setWallpaperUri(mainActivity6.mainActivity, null);
                SettingsUtils.saveThemePackage(mainActivity6.mainActivity, mainActivity6.getPackageName());
                mainActivity6.resetTheme();
                // resetTheme may fill cachedWallpaper again, so any bitmap now present is recycled
                // and the field nulled to release its pixel memory.
                Bitmap bitmap = mainActivity6.cachedWallpaper;
                if (bitmap != null) {
                    bitmap.recycle();
                    mainActivity6.cachedWallpaper = null;
                }
                // Each of the four widget types is fetched from appCache and re-applied against
                // the activity so it picks up the reset theme.
                ArrayList all = mainActivity6.appCache.getAll(CalendarWidget.class);
                int size = all.size();
                int i5 = 0;
                while (i5 < size) {
                    Object obj = all.get(i5);
                    i5++;
                    ((CalendarWidget) obj).apply(mainActivity6.mainActivity);
                }
                ArrayList all2 = mainActivity6.appCache.getAll(ActivityWidgetA.class);
                int size2 = all2.size();
                int i6 = 0;
                while (i6 < size2) {
                    Object obj2 = all2.get(i6);
                    i6++;
                    ((ActivityWidgetA) obj2).apply(mainActivity6.mainActivity);
                }
                ArrayList all3 = mainActivity6.appCache.getAll(ActivityWidgetB.class);
                int size3 = all3.size();
                int i7 = 0;
                while (i7 < size3) {
                    Object obj3 = all3.get(i7);
                    i7++;
                    ((ActivityWidgetB) obj3).apply(mainActivity6.mainActivity);
                }
                ArrayList all4 = mainActivity6.appCache.getAll(ActivityWidgetC.class);
                int size4 = all4.size();
                // i2 serves as the counter here; no earlier step in this branch changes it, so the
                // loop starts at 0 like the three before it.
                while (i2 < size4) {
                    Object obj4 = all4.get(i2);
                    i2++;
                    ((ActivityWidgetC) obj4).apply(mainActivity6.mainActivity);
                }
                // The editor passed in the payload is separate from the one created above; this
                // write clears the default-theme request and the taskbar drawable once the reset
                // has run.
                editor.putBoolean("isApplyDefaultTheme", false);
                editor.putString("taskbar_drawable_id", null);
                editor.apply();
                return;
            }
            // Posted by code 7, so the payload is that runnable and its own payload holds the
            // ToolWidgetHolder; this runs one progress update of the widget.
            case 6: {
                ((ToolWidgetHolder) ((MultiTaskRunnable) this.payload).payload).payload.updateProgress();
                return;
            }
            // Restores the music tool widget after its song list is known: shows a toast when
            // there are no songs, otherwise selects the last saved song and updates the play
            // button.
            case 7: {
                ToolWidgetB toolWidgetB = ((ToolWidgetHolder) this.payload).payload;
                ArrayList arrayList = toolWidgetB.songs;
                if (arrayList == null || arrayList.isEmpty()) {
                    // loadFailed is cleared after its toast so a later empty result reports songs
                    // not found instead of the permission message.
                    if (toolWidgetB.loadFailed) {
                        Context context = toolWidgetB.context;
                        ToastUtil.makeText(context, context.getString(R.string.mobile_doesnt_allow), 1).show();
                        toolWidgetB.loadFailed = false;
                        return;
                    }
                    ToastUtil.makeText(toolWidgetB.context, R.string.songs_not_found, 1).show();
                    return;
                }
                // Matches each song id against the id saved under music_widget_data, whose default
                // of -1 selects nothing; the first match becomes currentIndex.
                for (int i8 = 0; i8 < toolWidgetB.songs.size(); i8++) {
                    if (((SongModel) toolWidgetB.songs.get(i8)).getmId() == AppPrefs.getAppPreferences(toolWidgetB.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                        toolWidgetB.currentIndex = i8;
                        break;
                    }
                }
                int i9 = toolWidgetB.currentIndex;
                if (i9 != -1) {
                    // When currentIndex is still -1 after the search, song 0 is selected through
                    // i2.
                    toolWidgetB.selectSong(i9, false);
                } else {
                    toolWidgetB.selectSong(i2, false);
                }
                int i10 = toolWidgetB.currentIndex;
                // Binding and the progress tick are scheduled only when an index is known; the new
                // runnable wraps this one, so code 6 can reach the same widget one second later.
                if (i10 != -1) {
                    toolWidgetB.bindSong((SongModel) toolWidgetB.songs.get(i10));
                    toolWidgetB.refreshPlayer();
                    toolWidgetB.handler.postDelayed(new MultiTaskRunnable(this, (byte) 6), 1000L);
                }
                // The icon follows the player's real state: pause while playing, play otherwise,
                // including when no player exists.
                android.widget.ImageView imageView = toolWidgetB.playButton;
                MediaPlayer mediaPlayer = toolWidgetB.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    imageView.setImageResource(R.drawable.ic_pause);
                    return;
                } else {
                    imageView.setImageResource(R.drawable.ic_play);
                    return;
                }
            }
            // Marks the playing row in the playlist: if the row for currentIndex is laid out, it
            // is stored as the previous holder and playing position, and its Lottie animation is
            // started and shown.
            case 8: {
                MusicWidget2 musicWidget2 = (MusicWidget2) ((MusicWidgetHolder) this.payload).payload;
                PlaylistDialog actionModeListener = musicWidget2.songCallback;
                if (actionModeListener != null && ((SongListState) actionModeListener.clickListener) != null) {
                    RecyclerView recyclerView = (RecyclerView) actionModeListener.recyclerView;
                    if (recyclerView != null) {
                        // findViewHolderForAdapterPosition returns null for rows that are off
                        // screen or not yet laid out, in which case nothing is marked.
                        RecyclerView.ViewHolder viewHolder2 = recyclerView.findViewHolderForAdapterPosition(musicWidget2.currentIndex);
                        if (viewHolder2 != null) {
                            SongListState clickListener = (SongListState) musicWidget2.songCallback.clickListener;
                            clickListener.previousHolder = (SongViewHolder) viewHolder2;
                            clickListener.playingPosition = musicWidget2.currentIndex;
                            LottieAnimationView lottieView = (LottieAnimationView) viewHolder2.itemView.findViewById(R.id.lottie_music);
                            lottieView.playAnimation();
                            lottieView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            // Runs on the UI thread after code 10 has loaded songs; the payload is that code-10
            // runnable, whose payload is the widget.
            case 9: {
                MusicWidget2 musicWidget22 = (MusicWidget2) ((MultiTaskRunnable) this.payload).payload;
                ArrayList arrayList2 = musicWidget22.songs;
                // An empty or missing list gives one of two toasts; loadFailed is reset after the
                // first so only one permission message is shown per failed load.
                if (arrayList2 == null || arrayList2.size() <= 0) {
                    if (musicWidget22.loadFailed) {
                        Context context2 = musicWidget22.context;
                        ToastUtil.makeText(context2, context2.getString(R.string.mobile_doesnt_allow), 1).show();
                        musicWidget22.loadFailed = false;
                        return;
                    }
                    ToastUtil.makeText(musicWidget22.context, R.string.songs_not_found, 1).show();
                    return;
                }
                // Same saved-id lookup as code 7: the song whose id equals the stored
                // music_widget_data value becomes currentIndex.
                for (int i11 = 0; i11 < musicWidget22.songs.size(); i11++) {
                    if (((SongModel) musicWidget22.songs.get(i11)).getmId() == AppPrefs.getAppPreferences(musicWidget22.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                        musicWidget22.currentIndex = i11;
                        break;
                    }
                }
                int i12 = musicWidget22.currentIndex;
                if (i12 != -1) {
                    // Falls back to playSong(0) when no saved song matched and currentIndex is -1.
                    musicWidget22.playSong(i12, false);
                } else {
                    musicWidget22.playSong(i2, false);
                }
                int i13 = musicWidget22.currentIndex;
                if (i13 != -1) {
                    musicWidget22.bindSong((SongModel) musicWidget22.songs.get(i13));
                }
                musicWidget22.updatePlayButton();
                return;
            }
            // Loads the song list, then hands the result to code 9 on the UI thread; the context
            // must be an Activity for the cast to runOnUiThread to succeed.
            case 10: {
                MusicWidget2 musicWidget23 = (MusicWidget2) this.payload;
                Context context3 = musicWidget23.context;
                try {
                    musicWidget23.songs = FileUtils.loadSongs(context3);
                } catch (Exception e) {
                    ErrorLogger.log("MusicWidget", e);
                    musicWidget23.loadFailed = true;
                }
                ((Activity) context3).runOnUiThread(new MultiTaskRunnable(this, (byte) 9));
                return;
            }
            // Frame loop for an animated drawable: it invalidates, then while running reschedules
            // itself 16 ms later, about 60 frames per second, and stops once running is false.
            case 11: {
                AnimatableHolder animatableHolder = (AnimatableHolder) this.payload;
                animatableHolder.invalidateSelf();
                if (animatableHolder.running) {
                    animatableHolder.scheduleSelf(this, SystemClock.uptimeMillis() + 16);
                    return;
                }
                return;
            }
            // Fades the page indicator out over 250 ms after marking it idle; any running
            // animation is cancelled first so the fade starts from the current alpha without a
            // competing animator.
            case 12: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) this.payload;
                pageIndicatorView.setIdle(true);
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                return;
            }
            // Wraps the exception payload in an unchecked RuntimeException so it is thrown on
            // whichever thread runs this instance.
            case 13: {
                throw new RuntimeException((Exception) this.payload);
            }
            // Closes the hosting activity with result -1, which is Activity.RESULT_OK; the context
            // of the shortcut adapter must be an Activity.
            case 14: {
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) ((ActionClickListener3) ((DispatchRunnable3) this.payload).context).owner;
                ((Activity) shortcutAdapter.context).setResult(-1);
                ((Activity) shortcutAdapter.context).finish();
                return;
            }
            // Reports the finished theme task back to its owner, passing the task itself so the
            // owner can read its results.
            case 15: {
                ThemeAdapterTask themeAdapterTask = (ThemeAdapterTask) this.payload;
                themeAdapterTask.owner.onTaskDone(themeAdapterTask);
                return;
            }
            // Updates the analog clock and reposts its tick runnable; for example at 12345 ms the
            // next second starts at 13000, giving a 655 ms delay.
            case 16: {
                SafeAnalogClock safeAnalogClock = (SafeAnalogClock) this.payload;
                int i14 = SafeAnalogClock.DEFAULT_FLAGS;
                safeAnalogClock.updateTime();
                // Schedule the next tick at the start of the next second.
                long currentTimeMillis = System.currentTimeMillis();
                long j = (1000 - (currentTimeMillis % 1000)) + currentTimeMillis;
                long delay = j - currentTimeMillis;
                if (delay < 0) {
                    delay = 0;
                }
                safeAnalogClock.handler.postDelayed(safeAnalogClock.tickRunnable, delay);
                return;
            }
            // Shows the soft keyboard for the search field only when a show request is pending,
            // then clears the flag so each request is served once.
            case 17: {
                ImeSearchText searchAutoComplete = (ImeSearchText) this.payload;
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            }
            // UI-thread half of the shortcut chooser, posted by code 19: the payload is that
            // runnable and its payload the loader; it sets a vertical list, starts an icon load
            // per app, then installs the adapter and its layout animation.
            case 18: {
                ShortcutsLoader shortcutsLoader = (ShortcutsLoader) ((MultiTaskRunnable) this.payload).payload;
                ((RecyclerView) shortcutsLoader.binding.recyclerView).setLayoutManager(new LinearLayoutManager(shortcutsLoader.activity));
                // Old shortcut items are cleared so a reload does not append duplicates to the
                // list the new adapter receives.
                if (!shortcutsLoader.shortcutItems.isEmpty()) {
                    shortcutsLoader.shortcutItems.clear();
                }
                while (i2 < shortcutsLoader.apps.size()) {
                    BaseActivity baseActivity = shortcutsLoader.activity;
                    String str = ((AppDetail) shortcutsLoader.apps.get(i2)).pkg;
                    ShortcutIconSource shortcutIconSource = (ShortcutIconSource) shortcutsLoader.userSources.get(((AppDetail) shortcutsLoader.apps.get(i2)).userId);
                    // Each icon task gets a callback built with this runnable and the app's index
                    // i2, so a loaded icon can be matched back to its row.
                    IconLoadedCallback iconLoadedCallback = new IconLoadedCallback(this, i2, (byte) 13);
                    new LoadIconTask(baseActivity, str, shortcutIconSource, iconLoadedCallback).execute(new Void[0]);
                    i2++;
                }
                // The adapter is given the same shortcutItems list and maps held by the loader
                // rather than copies of them.
                shortcutsLoader.adapter = new ChooserListAdapter(shortcutsLoader.activity, shortcutsLoader.shortcutItems, shortcutsLoader.userSources, shortcutsLoader.shortcutMap, (byte) 1);
                ((RecyclerView) shortcutsLoader.binding.recyclerView).setAdapter(shortcutsLoader.adapter);
                Interpolators.runLayoutAnimation((RecyclerView) shortcutsLoader.binding.recyclerView, R.anim.w11_layout_anim_list);
                return;
            }
            // Background half of the shortcut chooser: it reads saved gestures, saved apps and
            // favourites, rebuilds the app list from every user profile's launchable activities,
            // sorts it and posts code 18 to the UI thread.
            case 19: {
                ShortcutsLoader shortcutsLoader2 = (ShortcutsLoader) this.payload;
                shortcutsLoader2.savedShortcuts = FileExplorerApp.getDatabase().getGestureDao().getAll();
                shortcutsLoader2.savedApps = FileExplorerApp.getDatabase().getAppDao().getAll();
                shortcutsLoader2.favorites = SettingsUtils.getFavorites(shortcutsLoader2.activity);
                HashMap hashMap = shortcutsLoader2.shortcutMap;
                HashMap hashMap2 = shortcutsLoader2.userSources;
                try {
                    shortcutsLoader2.activity.getPackageManager();
                    ArrayList arrayList3 = shortcutsLoader2.apps;
                    // apps is reused when present and created otherwise; both maps are emptied so
                    // entries from an earlier load do not remain.
                    if (arrayList3 != null) {
                        arrayList3.clear();
                    } else {
                        shortcutsLoader2.apps = new ArrayList();
                    }
                    if (!hashMap2.isEmpty()) {
                        hashMap2.clear();
                    }
                    if (!hashMap.isEmpty()) {
                        hashMap.clear();
                    }
                    UserManager userManager = (UserManager) shortcutsLoader2.activity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) shortcutsLoader2.activity.getSystemService("launcherapps");
                    if (userManager != null) {
                        // Each user profile gets one ShortcutIconSource keyed by its serial
                        // number; passing null as the package to getActivityList returns
                        // launchable activities of all packages for that user.
                        for (UserHandle userHandle : userManager.getUserProfiles()) {
                            ShortcutIconSource sourceObj = new ShortcutIconSource(userManager.getSerialNumberForUser(userHandle), userHandle);
                            if (launcherApps != null) {
                                for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                                    ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                                    // The key is built from the package and activity name in a
                                    // (none):// form and passed through buildUserId, so the same
                                    // activity under two profiles yields separate entries in
                                    // userSources.
                                    String uri = sourceObj.buildUserId("(none)://" + applicationInfo.packageName + "/" + launcherActivityInfo.getName());
                                    AppDetail oDetail = new AppDetail();
                                    oDetail.userId = uri;
                                    oDetail.label = launcherActivityInfo.getLabel().toString();
                                    oDetail.pkg = applicationInfo.packageName;
                                    oDetail.activityInfoName = launcherActivityInfo.getName();
                                    oDetail.isSorted = false;
                                    oDetail.isCurrentUser = sourceObj.isCurrentUser();
                                    hashMap2.put(uri, sourceObj);
                                    shortcutsLoader2.addApp(oDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log("ShortcutsFragment", e);
                }
                // The sorted copy replaces the contents in place, so the apps list object itself
                // is kept.
                ArrayList sorted = FileUtils.sortList(shortcutsLoader2.apps);
                shortcutsLoader2.apps.clear();
                shortcutsLoader2.apps.addAll(sorted);
                shortcutsLoader2.activity.runOnUiThread(new MultiTaskRunnable(this, (byte) 18));
                return;
            }
            // Forces the staggered grid to recompute which span each item uses on its next layout.
            case 20: {
                ((StaggeredGridLayoutManager) this.payload).invalidateSpanAssignments();
                return;
            }
            // Re-enables dragging of the bottom sheet and clears the animating flag; failures,
            // including a host that is not MainActivity, are logged.
            case 21: {
                try {
                    StartMenuGridAdapter startMenuGridAdapter = (StartMenuGridAdapter) this.payload;
                    BottomSheetBehavior behavior = ((MainActivity) startMenuGridAdapter.activity).bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setDraggable(true);
                    }
                    startMenuGridAdapter.animating = false;
                    return;
                } catch (Exception e) {
                    ErrorLogger.log("StartMenuGridAdapter", e);
                    return;
                }
            }
            // Worker loop for Executors2: under the executor's lock it bumps the running count and
            // takes a task, then runs tasks one at a time until nextTask returns null.
            case 22: {
                Executors2 executors2 = (Executors2) this.payload;
                TaskRecord taskRecord;
                synchronized (executors2) {
                    executors2.running++;
                    taskRecord = executors2.nextTask();
                }
                if (taskRecord != null) {
                    Thread currentThread = Thread.currentThread();
                    String name = currentThread.getName();
                    try {
                        while (true) {
                            // The thread is renamed after each task while it runs; the finally
                            // block restores the original name however the loop ends.
                            currentThread.setName(taskRecord.name);
                            final Logger logger = executors2.logger;
                            QueueOwner owner = taskRecord.queue;
                            // Timing and start, finish and failure messages are produced only when
                            // FINE logging is enabled, with -1 standing for no start time
                            // otherwise.
                            boolean loggable = logger.isLoggable(Level.FINE);
                            long j2;
                            if (loggable) {
                                j2 = System.nanoTime();
                                TaskLogs.log(logger, taskRecord, owner, "starting");
                            } else {
                                j2 = -1;
                            }
                            long a2;
                            try {
                                a2 = taskRecord.runOnce();
                            } catch (Throwable th) {
                                if (loggable) {
                                    TaskLogs.log(logger, taskRecord, owner, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - j2));
                                }
                                throw th;
                            }
                            if (loggable) {
                                TaskLogs.log(logger, taskRecord, owner, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - j2));
                            }
                            synchronized (executors2) {
                                // Each run's result is reported and the next task taken in one
                                // synchronized block, so the executor's state stays consistent
                                // between the two calls.
                                executors2.afterRun(taskRecord, a2, true);
                                taskRecord = executors2.nextTask();
                            }
                            if (taskRecord == null) {
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        synchronized (executors2) {
                            executors2.afterRun(taskRecord, -1, false);
                        }
                        if (!(th instanceof InterruptedException)) {
                            throw th;
                        }
                        Thread.currentThread().interrupt();
                        return;
                    } finally {
                        currentThread.setName(name);
                    }
                }
                return;
            }
            // Updates the text clock and reposts its ticker on the uptime clock at the start of
            // the next second; for example uptime 5250 ms posts at 6000 ms.
            case 23: {
                TextClock textClock = (TextClock) this.payload;
                int i16 = TextClock.defaultStyle;
                textClock.onTimeChanged();
                long uptimeMillis = SystemClock.uptimeMillis();
                textClock.getHandler().postAtTime(textClock.ticker, ((1000 - (uptimeMillis % 1000)) + uptimeMillis) - 0);
                return;
            }
            // Simulates a tap on the field's end icon, then skips its pending pressed-state
            // drawable animation.
            case 24: {
                View endIconView = ((TextInputLayout) this.payload).findViewById(com.google.android.material.R.id.text_input_end_icon);
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 25: {
                android.view.ViewGroup toolbar = (android.view.ViewGroup) this.payload;
                // The toolbar's menu view field and its presenter are private: its ActionMenuView
                // child opens the overflow menu.
                for (int c = 0; c < toolbar.getChildCount(); c++) {
                    View child = toolbar.getChildAt(c);
                    if (child instanceof ActionMenuView) {
                        ((ActionMenuView) child).showOverflowMenu();
                        return;
                    }
                }
                return;
            }
            // Particle frame loop: it redraws and, while particlesMode stays true, posts itself
            // again every 16 ms.
            case 26: {
                TopViewDrawing topViewDrawing = (TopViewDrawing) this.payload;
                topViewDrawing.invalidate();
                if (topViewDrawing.particlesMode) {
                    topViewDrawing.handler.postDelayed(this, 16L);
                    return;
                }
                return;
            }
            // Shows the wallpaper error toast only when the host activity still exists and is
            // neither finishing nor destroyed.
            case 27: {
                Activity activity = (Activity) ((DeferredTask) this.payload).host;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ToastUtil.makeText(activity, R.string.error_setting_wallpaper, 1).show();
                    return;
                }
                return;
            }
            // Re-applies the system UI mode; the popup's activity must be a MainActivity for the
            // cast to succeed.
            case 28: {
                ((MainActivity) ((Activity) ((PopupDismissListener) this.payload).activity)).applySystemUiMode();
                return;
            }
            // Any code without its own case lands here: the payload must be a FolderCreateTask,
            // and its arg3 is refreshed when present.
            default: {
                Closeable2 closeable2 = (Closeable2) ((FolderCreateTask) this.payload).arg3;
                if (closeable2 != null) {
                    closeable2.refresh();
                    return;
                }
                return;
            }
        }
    }
}
