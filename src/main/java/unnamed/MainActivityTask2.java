/*
 * Runs one of many start-up and upkeep jobs for a launcher activity, picked by a byte code fixed
 * at construction and handled by a single switch in run(). Code 3 is the main start-up path. It
 * wires the search box and app grid, builds the drawer once, registers broadcast receivers, and
 * queues more instances of this same class with other codes on the activity's executor, on a new
 * thread or as delayed posts. Background codes read the package manager, storage or database and
 * then hand their results to the UI thread through runOnUiThread. All state lives on the shared
 * activity, so each job reads and writes fields that other jobs or the UI thread also use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.UserHandle;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.drawer.DrawerIndexView;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.XMLParserObj;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A Runnable whose behaviour is fully chosen by taskId; one instance runs one job, and the thread
 * it runs on is set by whoever posts or executes it.
 */
public final class MainActivityTask2 implements Runnable {

    /**
     * The activity every job reads from and writes to; both its own fields and its mainActivity
     * context field are used.
     */
    public final MainActivity activity;

    /**
     * Selects the switch branch in run(); codes 0 to 26 have their own branch, and any other value
     * falls to the default branch.
     */
    public final byte taskId;

    /**
     * Nothing is started here; the job runs only when run() is called, directly or after being
     * posted to a thread, handler or executor.
     */
    public MainActivityTask2(MainActivity mainActivity, byte taskId) {
        this.taskId = taskId;
        this.activity = mainActivity;
    }

    /**
     * Each branch returns on its own, so exactly one job runs per call.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.activity.resetHomeScreen();
                return;
            case 1:
                this.activity.resetTheme();
                return;
            case 2:
                this.activity.applyWallpaperState();
                return;
            case 3: {
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    if (this.activity.themePackage != null) {
                        try {
                            activity.themeResources = this.activity.getPackageManager().getResourcesForApplication(this.activity.themePackage);
                            // Index 1 of recentWidgets holds an icon-size entry when its pkgName
                            // contains "icon_size_factor". The size check guarantees index 1
                            // exists, so a list of exactly one element skips this step and the
                            // theme is still loaded from the package.
                            if (this.activity.recentWidgets.size() > 1 && ((XMLParserObj) this.activity.recentWidgets.get(1)).pkgName != null && !((XMLParserObj) this.activity.recentWidgets.get(1)).pkgName.isEmpty() && ((XMLParserObj) this.activity.recentWidgets.get(1)).pkgName.contains("icon_size_factor")) {
                                SettingsUtils.saveIconSizeFactor(this.activity.mainActivity, ((XMLParserObj) this.activity.recentWidgets.get(1)).pkgName);
                            }
                            this.activity.loadThemeFromPackage();
                        } catch (Exception e) {
                            Logger2.logError("MainActivity", e);
                        }
                    }
                    this.activity.openThemeScreen();
                    Context context = this.activity.mainActivity;
                    // Integer.MIN_VALUE marks the cached count as unset; in that case the stored
                    // "adCount" preference is read, with 0 when it is missing.
                    MainActivity.adCount = SettingsUtils.cachedAdCount != Integer.MIN_VALUE ? SettingsUtils.cachedAdCount : AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("adCount", 0);
                    this.activity.searchInput.addTextChangedListener(new TextWatcherAdapter(this.activity, (byte) 3));
                    this.activity.searchInput.setOnKeyListener(new EnterKeyListener(this.activity));
                    this.activity.searchInput.setOnClickListener(new SearchClickListener(this.activity, (byte) 0));
                    this.activity.appRecycler.setHasFixedSize(false);
                    this.activity.appRecycler.addOnScrollListener(new RecyclerScrollListener(this.activity));
                    // The adapter gets the activity's app list and both lookup maps, and
                    // updateAppGridColumns runs before setAdapter so the grid already has its
                    // column count when items bind.
                    this.activity.appGridAdapter = new StartMenuGridAdapter(this.activity.mainActivity, this.activity.allApps2, this.activity.launcherApps, this.activity.appsByKey);
                    this.activity.updateAppGridColumns();
                    this.activity.appRecycler.setAdapter(this.activity.appGridAdapter);
                    // Keep up to 60 recycled app cells and trim anything above that
                    // (setMaxRecycledViews trims the scrap heap of that view type to the new size)
                    this.activity.appRecycler.getRecycledViewPool().setMaxRecycledViews(0, 60);
                    // Built once: drawerHandle is set at the end of this block, so later runs skip
                    // it, and nothing is built while rootLayout is null.
                    if (this.activity.drawerHandle == null && this.activity.rootLayout != null) {
                        AdRemovalListener adRemovalListener = new AdRemovalListener(this.activity);
                        RelativeLayout rootLayout = this.activity.rootLayout;
                        DrawerController drawerController = new DrawerController(this.activity, rootLayout, adRemovalListener);
                        EditText editText = drawerController.searchInput;
                        View.OnFocusChangeListener onFocusChangeListener = editText.getOnFocusChangeListener();
                        // Wraps the listener already on the field rather than replacing it, so the
                        // earlier focus handling is kept.
                        editText.setOnFocusChangeListener(new FocusChangeWrapper(drawerController, onFocusChangeListener));
                        editText.addTextChangedListener(new TextWatcherAdapter(drawerController, (byte) 1));
                        drawerController.searchPill.setOnClickListener(new DrawerClickListener(drawerController, (byte) 0));
                        drawerController.searchIcon.setOnClickListener(new DrawerClickListener(drawerController, (byte) 1));
                        drawerController.cancelText.setOnClickListener(new DrawerClickListener(drawerController, (byte) 2));
                        drawerController.clearIcon.setOnClickListener(new DrawerClickListener(drawerController, (byte) 3));
                        drawerController.micIcon.setOnClickListener(new DrawerClickListener(drawerController, (byte) 4));
                        drawerController.foldIcon.setOnClickListener(new DrawerClickListener(drawerController, (byte) 5));
                        DrawerIndexView drawerIndexView = drawerController.indexView;
                        drawerIndexView.setListener(new IndexChangeListener(drawerController));
                        View insetsView = drawerController.contentView;
                        // A second IndexChangeListener instance serves as the window-insets
                        // listener, and requestApplyInsets makes the view receive the current
                        // insets at once instead of waiting for the next insets change.
                        IndexChangeListener indexChangeListener = new IndexChangeListener(drawerController);
                        insetsView.setOnApplyWindowInsetsListener(indexChangeListener);
                        insetsView.requestApplyInsets();
                        Context drawerContext = drawerController.activity;
                        drawerController.accentColor = drawerContext.getColor(R.color.neon_accent);
                        drawerController.secondaryTextColor = drawerContext.getColor(R.color.neon_text_secondary);
                        drawerController.strokeColor = drawerContext.getColor(R.color.neon_drawer_card_rim);
                        drawerController.titleColor = drawerContext.getColor(R.color.neon_drawer_label);
                        drawerController.cardColor = drawerContext.getColor(R.color.neon_drawer_card);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{drawerContext.getColor(R.color.neon_line_start), drawerContext.getColor(R.color.neon_line_end)});
                        // 100 dp is far larger than the pill's height, so the rounded corners meet
                        // and both ends are fully round.
                        gradientDrawable.setCornerRadius(drawerController.dpToPx(100.0F));
                        GradientDrawable fillDrawable = new GradientDrawable();
                        fillDrawable.setColor(drawerContext.getColor(R.color.neon_search_fill));
                        fillDrawable.setCornerRadius(drawerController.dpToPx(100.0F));
                        // Gradient rim behind the fill, inset by at least one pixel
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, fillDrawable});
                        // If dpToPx(1.0F) came out as 0 on a low-density screen, the fill would
                        // cover the gradient completely; the floor of 1 keeps a visible rim.
                        int max = Math.max(1, drawerController.dpToPx(1.0F));
                        layerDrawable.setLayerInset(1, max, max, max, max);
                        drawerController.searchPill.setBackground(layerDrawable);
                        drawerController.searchInput.setTextColor(drawerController.titleColor);
                        drawerController.searchInput.setHintTextColor(drawerController.secondaryTextColor);
                        // One tint list is shared by the search icon and the fold icon (set
                        // further down), so both use the secondary text color.
                        ColorStateList valueOf = ColorStateList.valueOf(drawerController.secondaryTextColor);
                        drawerController.searchIcon.setImageTintList(valueOf);
                        drawerController.micIcon.setImageTintList(ColorStateList.valueOf(drawerController.accentColor));
                        drawerController.clearIcon.setImageTintList(ColorStateList.valueOf(drawerContext.getColor(R.color.neon_drawer_clear)));
                        drawerController.searchDivider.setBackgroundColor(drawerContext.getColor(R.color.neon_drawer_divider));
                        drawerController.cancelText.setTextColor(drawerController.accentColor);
                        drawerController.headerTitle.setTextColor(drawerController.titleColor);
                        drawerController.manageText.setTextColor(drawerController.accentColor);
                        drawerController.sectionTitle.setTextColor(drawerController.secondaryTextColor);
                        drawerController.foldIcon.setImageTintList(valueOf);
                        drawerIndexView.textColor = drawerContext.getColor(R.color.neon_drawer_index);
                        drawerIndexView.selectedTextColor = drawerContext.getColor(R.color.neon_drawer_index_held);
                        drawerIndexView.highlightColor = drawerController.accentColor;
                        // The index view's colors are plain fields, so invalidate() is needed to
                        // redraw it with them.
                        drawerIndexView.invalidate();
                        DrawerAdapter drawerAdapter = drawerController.itemDecoration;
                        drawerAdapter.fillPaint.setColor(drawerController.cardColor);
                        drawerAdapter.rimPaint.setColor(drawerController.strokeColor);
                        RecyclerView recyclerView = drawerController.recycler;
                        // Only needed when a decoration is attached; the new paint colors are
                        // drawn only after the decorations are invalidated and a layout pass runs.
                        if (recyclerView.getItemDecorationCount() != 0) {
                            RecyclerView.LayoutManager layoutHelper = recyclerView.getLayoutManager();
                            if (layoutHelper != null) {
                                // Throws IllegalStateException if the recycler is in the middle of
                                // a layout or scroll, which stops this block before the
                                // invalidation.
                                layoutHelper.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
                            }
                            recyclerView.invalidateItemDecorations();
                            recyclerView.requestLayout();
                        }
                        // In search mode 1 the recent list is refreshed first, so updateSearchMode
                        // shows current entries.
                        if (drawerController.searchMode == 1) {
                            drawerController.refreshRecents();
                        }
                        drawerController.updateSearchMode();
                        this.activity.drawerHandle = drawerController;
                    }
                    // Like the drawer, the reorder controller is made once and kept on the
                    // activity.
                    if (this.activity.drawerReorderer == null) {
                        RecyclerView appRecycler = this.activity.appRecycler;
                        View dimOverlay = this.activity.dimOverlay;
                        View searchPill = this.activity.findViewById(R.id.ll_drawer_search_pill);
                        TextView manageText = this.activity.drawerManageText;
                        ActivityInstanceHolder activityInstanceHolder = new ActivityInstanceHolder(this.activity);
                        this.activity.drawerReorderer = new DrawerReorderController(this.activity, appRecycler, dimOverlay, searchPill, manageText, activityInstanceHolder);
                    }
                    this.activity.initWidgetHost();
                    // "phone" is the telephony service name; the manager is kept on the activity
                    // for later use.
                    this.activity.telephonyManager = (TelephonyManager) this.activity.getSystemService("phone");
                    this.activity.contentLayout.postDelayed(new BackgroundTask3(this, (byte) 16), 2000);
                    MainActivity host = this.activity;
                    ThreadPoolExecutor threadPoolExecutor = host.executor;
                    // Checked again before any background work is queued; if the activity is now
                    // finishing or destroyed, the startup task, the receivers and all delayed jobs
                    // below are skipped.
                    if (host.isFinishing() || host.isDestroyed()) {
                        return;
                    }
                    // ThreadPoolExecutor rejects work once it is shut down, so each submit here is
                    // guarded; code 13 checks for a camera flash and reports back on the UI
                    // thread.
                    if (!threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminated()) {
                        threadPoolExecutor.execute(new NamedRunnable(new MainActivityTask2(host, (byte) 13), "MainActivity"));
                    }
                    // Desktop items are cleared before StartupTask rebuilds them in the background
                    // with the same first-run flag.
                    host.desktopItems.clear();
                    boolean isFirstRun = SettingsUtils.isFirstRun(host.mainActivity);
                    host.runInBackground(new StartupTask(host, isFirstRun, (byte) 0));
                    // isFirstRun is read once and reused below, so both branches and the final
                    // posting of code 6 agree on it.
                    if (isFirstRun) {
                        Context appContext = host.mainActivity;
                        if (appContext != null) {
                            SharedPreferences.Editor edit = AppPrefs.getAppPreferences(appContext.getApplicationContext()).edit();
                            edit.putBoolean("is_customise_icon_placed", true);
                            edit.apply();
                        }
                        Context prefsContext = host.mainActivity;
                        if (prefsContext != null) {
                            SharedPreferences.Editor edit = AppPrefs.getAppPreferences(prefsContext.getApplicationContext()).edit();
                            edit.putBoolean("old_customise_icons_cleared", true);
                            edit.apply();
                        }
                        // On a first run, code 14 refreshes settings on the executor and then
                        // posts follow-up work to the UI thread.
                        host.scheduleLoad();
                        // The try catches any failure while submitting, such as a rejection, so
                        // the receivers below are still registered.
                        try {
                            if (!threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminated()) {
                                Runnable settingsTask = new NamedRunnable(new MainActivityTask2(host, (byte) 14), "MainActivity");
                                threadPoolExecutor.execute(settingsTask);
                            }
                        } catch (Exception e) {
                            Logger2.logError("MainActivity", e);
                        }
                    } else {
                        // Code 20 does the recycle bin file work on its own thread, off both the
                        // UI thread and the executor.
                        Thread thread = new Thread(new MainActivityTask2(host, (byte) 20));
                        thread.start();
                        // Runs once per install: the flag is written, then code 15 refreshes
                        // settings on the executor.
                        if (!AppPrefs.getAppPreferences(host.mainActivity).getBoolean("isUpdatedGestureSettings", false)) {
                            SharedPreferences.Editor edit = AppPrefs.getAppPreferences(host.mainActivity.getApplicationContext()).edit();
                            edit.putBoolean("isUpdatedGestureSettings", true);
                            edit.apply();
                            if (!threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminated()) {
                                Runnable settingsTask = new NamedRunnable(new MainActivityTask2(host, (byte) 15), "MainActivity");
                                threadPoolExecutor.execute(settingsTask);
                            }
                        }
                        HomeScreen screen = host.currentScreen;
                        // Only on a later run is a layout scheduled on the current home screen; a
                        // first run has no saved layout yet.
                        if (screen != null) {
                            ((HomeScreenView) screen).scheduleLayout(new LauncherActions(host));
                        }
                    }
                    // When "applyTheme" is set, code 16 resets the theme after one second.
                    if (host.prefs.getBoolean("applyTheme", false)) {
                        host.contentLayout.postDelayed(new MainActivityTask2(host, (byte) 16), 1000);
                    }
                    // Code 17 runs after five seconds on both paths; it hides the page indicator
                    // and updates the orientation.
                    host.contentLayout.postDelayed(new MainActivityTask2(host, (byte) 17), 5000);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
                    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                    intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                    intentFilter.addAction("android.intent.action.SCREEN_OFF");
                    // PACKAGE_ADDED and PACKAGE_REMOVED intents carry a package: URI as data, so
                    // the filter must list the "package" scheme to match them.
                    IntentFilter packageFilter = new IntentFilter();
                    packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                    packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                    packageFilter.addDataScheme("package");
                    // The constructor adds the custom permission action; the two USB attach and
                    // detach actions are added to the same filter, which goes to batteryReceiver.
                    IntentFilter usbFilter = new IntentFilter("com.android.USB_PERMISSION");
                    usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    // Each registration has its own try, so one failure is logged and the
                    // remaining receivers are still registered.
                    try {
                        ReceiverRegistrar.registerReceiver(host.mainActivity, host.batteryReceiver, usbFilter, 4);
                    } catch (Exception e) {
                        Logger2.logError("MainActivity", e);
                    }
                    try {
                        // This one is registered on the activity directly, without a flag
                        // argument, and only a SecurityException is caught.
                        host.registerReceiver(host.themeReceiver, packageFilter);
                    } catch (SecurityException e) {
                        Logger2.logError("MainActivity", e);
                    }
                    try {
                        ReceiverRegistrar.registerReceiver(host.mainActivity, host.screenReceiver, intentFilter, 4);
                    } catch (SecurityException e) {
                        Logger2.logError("MainActivity", e);
                    }
                    try {
                        ReceiverRegistrar.registerReceiver(host.mainActivity, host.timeReceiver, new IntentFilter("xxx.yyy.zzz.ok"), 2);
                    } catch (Exception e) {
                        Logger2.logError("MainActivity", e);
                    }
                    IntentFilter notificationFilter = new IntentFilter();
                    // The action is "from_notification_service" followed by this app's package
                    // name, so it matches only broadcasts built with the same package.
                    StringBuilder sb = new StringBuilder("from_notification_service");
                    sb.append(host.getPackageName());
                    notificationFilter.addAction(sb.toString());
                    try {
                        LocalBroadcastManager.getInstance(host.mainActivity).registerReceiver(host.configReceiver, notificationFilter);
                        // Runs after the local receiver is registered and inside the same try, so
                        // it is skipped if the registration throws.
                        NotificationService.submitUpdate();
                    } catch (Exception e) {
                        Logger2.logError("MainActivity", e);
                    }
                    String str = MainActivity.customBroadcastAction;
                    IntentFilter customFilter = new IntentFilter(str);
                    try {
                        ReceiverRegistrar.registerReceiver(host.mainActivity, host.packageReceiver, customFilter, 4);
                    } catch (Exception e) {
                        Logger2.logError("MainActivity", e);
                    }
                    ConnectivityMonitor monitor = host.connectivityReceiver;
                    // started is set before the task is queued, so a second start-up pass does not
                    // queue another registration.
                    if (monitor != null && !monitor.started) {
                        monitor.started = true;
                        ExecutorFactory.execute(new WifiRegistrationTask(monitor, (byte) 1));
                    }
                    // The battery receiver is registered only when the cache holds at least one of
                    // the six listed widget types.
                    if (host.appCache.containsAny(WeatherWidget.class, BatteryWidget.class, CalendarWidget.class, ActivityWidgetA.class, ActivityWidgetB.class, ActivityWidgetC.class)) {
                        host.registerBatteryReceiver();
                    }
                    // The preference defaults to true and both branches set it to false, so the
                    // refresh runs at most once: on the first start that is not a first run. A
                    // fresh install clears the flag and never refreshes this way.
                    if (AppPrefs.getAppPreferences(host.mainActivity).getBoolean("refresh_grid_on_start_v3", true) && !SettingsUtils.isFirstRun(host.mainActivity)) {
                        SharedPreferences.Editor editor = AppPrefs.getAppPreferences(host.mainActivity.getApplicationContext()).edit();
                        editor.putBoolean("refresh_grid_on_start_v3", false);
                        editor.apply();
                        SettingsUtils.setGridRefreshNeeded(host.mainActivity, true);
                        // The grid refresh is flagged in settings and on the activity before code
                        // 18 runs on the executor.
                        host.isDrawerOpen2 = true;
                        ExecutorFactory.execute(threadPoolExecutor, new MainActivityTask2(host, (byte) 18));
                    } else {
                        SharedPreferences.Editor editor = AppPrefs.getAppPreferences(host.mainActivity.getApplicationContext()).edit();
                        editor.putBoolean("refresh_grid_on_start_v3", false);
                        editor.apply();
                    }
                    SharedPreferences.Editor editor = AppPrefs.getAppPreferences(host.mainActivity.getApplicationContext()).edit();
                    editor.putBoolean("isAppLoadingFirstTime", false);
                    editor.apply();
                    // After four seconds, code 6 asks to become the default launcher; first runs
                    // skip it.
                    if (!isFirstRun) {
                        host.contentLayout.postDelayed(new MainActivityTask2(host, (byte) 6), 4000);
                    }
                }
                return;
            }
            case 4: {
                TelephonyManager telephonyManager = (TelephonyManager) this.activity.getSystemService("phone");
                MainActivity context = this.activity.mainActivity;
                // Both managers come from the "phone" service, one through the activity and one
                // through its mainActivity context.
                TelephonyManager simTelephonyManager = (TelephonyManager) context.getSystemService("phone");
                // Without a usable phone radio, put the first launchable fallback app into the "call" slot
                if ((simTelephonyManager == null || simTelephonyManager.getSimState() != 5 || simTelephonyManager.getPhoneType() != 1 || !context.getPackageManager().hasSystemFeature("android.hardware.telephony")) && telephonyManager != null && telephonyManager.getPhoneType() == 0) {
                    // Looks up the stored task-bar entry of type "call".
                    TaskBarAppData callApp = (TaskBarAppData) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getTaskBarAppDao().database, true, false, new QueryByTypeTask("call", (byte) 19));
                    // Only a missing entry, or an auto-assigned one whose package is no longer
                    // installed, is replaced; an entry not marked auto-assigned is kept even if
                    // its app is gone.
                    if (callApp == null || (callApp.isAutoAssigned && !FileUtils.isPackageInstalled(this.activity.mainActivity, callApp.packageName))) {
                        // Tried in this order: contacts, alarms, calendar, gallery, then system
                        // settings.
                        Intent[] intents = {Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CONTACTS"),
                                new Intent("android.intent.action.SHOW_ALARMS"),
                                Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR"),
                                Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_GALLERY"),
                                new Intent("android.settings.SETTINGS")};
                        // Packages already on the task bar are collected so the fallback never
                        // duplicates one of them.
                        ArrayList usedPackages = new ArrayList();
                        List<TaskBarAppData> taskBarApps = FileExplorerApp.getDatabase().getTaskBarAppDao().getAll();
                        if (taskBarApps != null) {
                            for (TaskBarAppData taskBarApp : taskBarApps) {
                                if (!(taskBarApp == null || taskBarApp.packageName == null)) {
                                    usedPackages.add(taskBarApp.packageName);
                                }
                            }
                        }
                        PackageManager packageManager = this.activity.getPackageManager();
                        TaskBarAppData fallbackApp = null;
                        // The bound 5 equals the number of intents; the outer loop ends at the
                        // first intent that yields a candidate. Example: if no contacts app
                        // qualifies but an alarm app does, the calendar, gallery and settings
                        // intents are never queried.
                        for (int i = 0; i < 5 && fallbackApp == null; i++) {
                            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that
                            // accept the default category are returned.
                            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intents[i], 65536)) {
                                if (resolveInfo == null || resolveInfo.activityInfo == null) {
                                    continue;
                                }
                                String packageName = resolveInfo.activityInfo.packageName;
                                // This launcher's own package and packages already on the task bar
                                // are skipped, and a candidate also needs a launch intent with a
                                // component, whose class name is stored.
                                if (!packageName.equals(this.activity.getPackageName()) && !usedPackages.contains(packageName)) {
                                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                                    if (!(launchIntentForPackage == null || launchIntentForPackage.getComponent() == null)) {
                                        fallbackApp = new TaskBarAppData();
                                        // The label comes from the application, not from the
                                        // resolved activity.
                                        fallbackApp.set("", "call", packageName, launchIntentForPackage.getComponent().getClassName(), false, true, String.valueOf(packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo)));
                                        fallbackApp.isAutoAssigned = true;
                                        // break leaves only the inner loop; the non-null
                                        // fallbackApp then ends the outer loop.
                                        break;
                                    }
                                }
                            }
                        }
                        // With no candidate, the existing call entry, if any, is left untouched.
                        if (fallbackApp == null) {
                            return;
                        }
                        try {
                            // The old row is deleted only when one was found, and then the
                            // fallback row is inserted.
                            if (callApp != null) {
                                FileExplorerApp.getDatabase().getTaskBarAppDao().deleteByType("call");
                            }
                            TaskBarAppDao taskBarAppDao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                            DatabaseUtils.execute((AppDatabase_Impl) taskBarAppDao.database, false, true, new DbInsertTask(taskBarAppDao, new TaskBarAppData[]{fallbackApp}, (byte) 20));
                        } catch (Exception e) {
                            Logger2.logError("MainActivity", e);
                            // On any database failure, the UI is not told, since nothing reliable
                            // was stored.
                            return;
                        }
                        // The UI thread is notified only after the insert has finished.
                        this.activity.runOnUiThread(new BackgroundTask3(this, (byte) 19));
                    }
                }
                return;
            }
            case 5:
                // Runs only when findAppPackage returns a package; the four steps share one try,
                // so an exception in one skips the ones after it.
                if (LockScreenUtils.findAppPackage(this.activity.mainActivity) != null) {
                    try {
                        this.activity.loadLocalTheme();
                        this.activity.postToExecutor();
                        this.activity.refreshLauncherItems();
                        NotificationService.submitUpdate();
                    } catch (Exception e) {
                        Logger2.logError("MainActivity", e);
                    }
                }
                return;
            case 6: {
                MainActivity mainActivity = this.activity.mainActivity;
                new LauncherAndCacheHelper(mainActivity, (byte) 20).requestDefaultLauncher();
                // Three seconds after the default-launcher request, BackgroundTask3 with code 21
                // runs on the UI thread.
                this.activity.contentLayout.postDelayed(new BackgroundTask3(this, (byte) 21), 3000);
                return;
            }
            case 7: {
                // Codes 7 to 11 find the index of the slot keyed "message", "call", "chrome",
                // "camera" or "store" off the UI thread, then give it to IndexedTask with codes 3
                // to 7 in the same order.
                int indexOfApp = this.activity.indexOfApp("message");
                this.activity.runOnUiThread(new IndexedTask(this, indexOfApp, (byte) 3));
                return;
            }
            case 8: {
                int indexOfApp = this.activity.indexOfApp("call");
                this.activity.runOnUiThread(new IndexedTask(this, indexOfApp, (byte) 4));
                return;
            }
            case 9: {
                int indexOfApp = this.activity.indexOfApp("chrome");
                this.activity.runOnUiThread(new IndexedTask(this, indexOfApp, (byte) 5));
                return;
            }
            case 10: {
                int indexOfApp = this.activity.indexOfApp("camera");
                this.activity.runOnUiThread(new IndexedTask(this, indexOfApp, (byte) 6));
                return;
            }
            case 11: {
                int indexOfApp = this.activity.indexOfApp("store");
                this.activity.runOnUiThread(new IndexedTask(this, indexOfApp, (byte) 7));
                return;
            }
            case 12: {
                // All task-bar rows are read off the UI thread, and the list is handed to the UI
                // in a single dispatch.
                List taskBarApps = FileExplorerApp.getDatabase().getTaskBarAppDao().getAll();
                this.activity.runOnUiThread(new DispatchRunnable3(this, taskBarApps, (byte) 15, false));
                return;
            }
            case 13: {
                // The flash check runs here and its boolean result goes to the UI thread.
                boolean hasSystemFeature = this.activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                this.activity.runOnUiThread(new DispatchRunnable2((byte) 4, this, hasSystemFeature));
                return;
            }
            case 14:
                this.activity.refreshSettings();
                // Code 14 differs from code 15 only by this UI follow-up after the settings
                // refresh.
                this.activity.runOnUiThread(new BackgroundTask3(this, (byte) 23));
                return;
            case 15:
                this.activity.refreshSettings();
                return;
            case 16:
                this.activity.resetTheme();
                return;
            case 17:
                this.activity.pageIndicator.setVisibility(View.INVISIBLE);
                this.activity.updateOrientation();
                return;
            case 18:
                // The two config tasks run in this order, 10006 then 10008, and after 1.5 seconds
                // BackgroundTask3 with code 24 is posted.
                DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new ConfigTask(10006));
                DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new ConfigTask(10008));
                this.activity.contentLayout.postDelayed(new BackgroundTask3(this, (byte) 24), 1500);
                return;
            case 19:
                this.activity.initLauncherState();
                return;
            case 20:
                // Move a visible legacy recycle bin to the hidden one, or create the bin if missing
                if (new File(Environment.getExternalStorageDirectory(), "Recycle Bin").exists()) {
                    // The rename result is not checked; the old and the new paths are both
                    // scanned, so the media index drops the old folder and picks up the new one.
                    new File(Environment.getExternalStorageDirectory(), "Recycle Bin").renameTo(new File(Environment.getExternalStorageDirectory(), ".Recycle Bin"));
                    FileUtils.scanFileAsync(this.activity.mainActivity, new File(Environment.getExternalStorageDirectory(), "Recycle Bin"));
                    FileUtils.scanFileAsync(this.activity.mainActivity, FileUtils.getRecycleBinFolder());
                } else if (!FileUtils.getRecycleBinFolder().exists()) {
                    // SDK_INT above 29 means API 30 or newer; there the folder is made inside
                    // Documents under a name without a leading dot, while older versions get a
                    // hidden folder at the storage root.
                    if (Build.VERSION.SDK_INT > 29) {
                        FileUtils.createDirectory(this.activity.mainActivity, Environment.getExternalStorageDirectory() + "/Documents", "Recycle Bin");
                    } else {
                        FileUtils.createDirectory(this.activity.mainActivity, Environment.getExternalStorageDirectory().getPath(), ".Recycle Bin");
                    }
                    FileUtils.scanFileAsync(this.activity.mainActivity, FileUtils.getRecycleBinFolder());
                }
                return;
            case 21:
                this.activity.fetchRemoteConfig();
                return;
            case 22: {
                // Both maps are cleared and refilled in place, so anything holding a reference to
                // them, such as the grid adapter, sees the new contents.
                HashMap appsByKey = this.activity.appsByKey;
                HashMap launcherApps = this.activity.launcherApps;
                try {
                    this.activity.getPackageManager();
                    ArrayList allApps = this.activity.allApps;
                    // A null list is replaced with a new empty one and an existing list is
                    // cleared, so later steps can always add to it.
                    if (allApps != null) {
                        allApps.clear();
                    } else {
                        this.activity.allApps = new ArrayList();
                    }
                    ArrayList drawerApps = this.activity.drawerApps;
                    if (drawerApps != null) {
                        drawerApps.clear();
                    } else {
                        this.activity.drawerApps = new ArrayList();
                    }
                    if (!launcherApps.isEmpty()) {
                        launcherApps.clear();
                    }
                    if (!appsByKey.isEmpty()) {
                        appsByKey.clear();
                    }
                    UserManager userManager = (UserManager) this.activity.getSystemService("user");
                    LauncherApps launcherAppsService = (LauncherApps) this.activity.getSystemService("launcherapps");
                    // Without a UserManager, or without the launcher-apps service, no apps are
                    // added, and empty sorted lists are still sent to the UI.
                    if (userManager != null) {
                        for (UserHandle userHandle : userManager.getUserProfiles()) {
                            long serialNumberForUser = userManager.getSerialNumberForUser(userHandle);
                            // One ShortcutIconSource per user profile; every key from that profile
                            // maps to this same object in launcherApps.
                            ShortcutIconSource profile = new ShortcutIconSource(serialNumberForUser, userHandle);
                            if (launcherAppsService != null) {
                                for (LauncherActivityInfo launcherActivityInfo : launcherAppsService.getActivityList(null, userHandle)) {
                                    ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("(none)://");
                                    sb.append(applicationInfo.packageName);
                                    sb.append("/");
                                    sb.append(launcherActivityInfo.getName());
                                    // Example: package com.example.notes with activity
                                    // com.example.notes.Main gives
                                    // "(none)://com.example.notes/com.example.notes.Main", which
                                    // buildUserId then turns into the key shared by the AppDetail
                                    // and the map entry.
                                    String key = profile.buildUserId(sb.toString());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = key;
                                    appDetail.label = launcherActivityInfo.getLabel().toString();
                                    appDetail.pkg = applicationInfo.packageName;
                                    appDetail.activityInfoName = launcherActivityInfo.getName();
                                    appDetail.isSorted = false;
                                    // Each AppDetail is marked unsorted and records whether its
                                    // profile is the current user.
                                    appDetail.isCurrentUser = profile.isCurrentUser();
                                    launcherApps.put(key, profile);
                                    this.activity.addAppDetail(appDetail);
                                }
                            }
                        }
                    }
                    ArrayList sortedApps = FileUtils.sortList(this.activity.allApps);
                    ArrayList currentDrawerApps = this.activity.drawerApps;
                    // The drawer list is copied into a new list before sorting.
                    ArrayList sortedDrawerApps = FileUtils.sortList(new ArrayList(currentDrawerApps));
                    // LinkedHashSet keeps the saved drawer order and drops any repeated keys.
                    Set orderedKeys = new java.util.LinkedHashSet(AppOrderStore.loadDrawerOrderKeys(this.activity.mainActivity));
                    // Sorted apps, sorted drawer apps and the saved order go to the UI thread
                    // together.
                    this.activity.runOnUiThread(new DispatchRunnable8(this, sortedApps, sortedDrawerApps, orderedKeys, (byte) 2, false));
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                    // Any failure while rebuilding is logged, and TaskDispatcher2 with code 7 runs
                    // on the UI thread instead of the normal dispatch.
                    this.activity.runOnUiThread(new TaskDispatcher2(this, (byte) 7));
                }
                return;
            }
            case 23:
                this.activity.updateOrientation();
                return;
            case 24: {
                MainActivityTask task1 = new MainActivityTask(this.activity, (byte) 6);
                // When shouldQueueRefresh is true, the job is stored in selectedItems for later;
                // otherwise it runs at once on this thread.
                if (SettingsUtils.shouldQueueRefresh(this.activity.mainActivity)) {
                    this.activity.selectedItems.add(task1);
                } else {
                    task1.run();
                }
                return;
            }
            case 25:
                this.activity.refreshConnectivityTiles();
                return;
            case 26:
                loadData();
                return;
            default:
                // The remove-ads icon is placed only once, on a live activity, for users with ads
                // still shown. It goes on the current pager page. It counts as placed while the
                // attempt runs, so the layouts meanwhile start no second one (which would find the
                // first one's icon and toast "already present"); EventWrapper stores the result.
                if (!(this.activity.isFinishing() || this.activity.isDestroyed() || AppPrefs.getAppPreferences(this.activity.mainActivity).getBoolean("isAdRemoveIconPlaced", false) || MainActivity.isPremium || SettingsUtils.hasRemovedAds(this.activity.mainActivity) || MainActivity.adsDisabled)) {
                    AppPrefs.getAppPreferences(this.activity.mainActivity).edit().putBoolean("isAdRemoveIconPlaced", true).apply();
                    // The icon goes on the pager's current page, and EventWrapper with code 2
                    // receives the result of the placement.
                    this.activity.placeViewItem(new ViewItem(activity.getString(R.string.remove_ads), "SystemIcon", "ic_remove_ads_desktop", "computer.remove_ads", activity.pager.getCurrentItem()), new EventWrapper(this, (byte) 2));
                }
                return;
        }
    }

    /**
     * Loads four data sets from the database, each in its own try so one failure does not stop the
     * others, and then posts MultiTaskRunnable code 4 to the UI thread in every case.
     */
    private final void loadData() {
        try {
            // If this load throws, dockItems keeps its earlier value and the theme failure string
            // is posted to the UI.
            this.activity.dockItems = FileExplorerApp.getDatabase().getThemeInfoDao().loadAll();
        } catch (Exception e) {
            MainActivity mainActivity = this.activity.mainActivity;
            mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, mainActivity.getString(R.string.theme_loading_failed), (byte) 26));
        }
        try {
            // A null theme-icon DAO skips the step and leaves dragListeners untouched.
            if (FileExplorerApp.getDatabase().getThemeAppIconDao() != null) {
                // The list is cleared before the query, so if the query throws, dragListeners
                // stays empty rather than holding old entries.
                this.activity.dragListeners.clear();
                this.activity.dragListeners.addAll((List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getThemeAppIconDao().database, true, false, new DbQueryTask((byte) 17)));
            }
        } catch (Exception e) {
            MainActivity mainActivity = this.activity.mainActivity;
            mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, mainActivity.getString(R.string.theme_icon_loading_failed), (byte) 26));
        }
        try {
            // Hidden and locked apps are copied into new ArrayLists; on a failure, the old list is
            // kept and the matching failure string is posted.
            this.activity.hiddenApps2 = new ArrayList(FileExplorerApp.getDatabase().getHiddenAppDao().getAll());
        } catch (Exception e) {
            MainActivity mainActivity = this.activity.mainActivity;
            mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, mainActivity.getString(R.string.hidden_app_loading_failed), (byte) 26));
        }
        try {
            this.activity.lockedApps = new ArrayList(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
        } catch (Exception e) {
            MainActivity mainActivity = this.activity.mainActivity;
            mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, mainActivity.getString(R.string.locked_app_loading_failed), (byte) 26));
        }
        // Posted even when some loads failed, so the UI update always runs after this load
        // attempt.
        this.activity.runOnUiThread(new MultiTaskRunnable(this, (byte) 4));
    }
}
