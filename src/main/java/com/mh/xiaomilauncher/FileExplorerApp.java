/*
 * Sets up process-wide services when the application starts: Glide defaults, the AppCompat night
 * mode taken from the appearance setting, the Room database with its 1→2→3→4 migrations, the watch
 * face registry and its OkHttp client, the notification component, per-process WebView data
 * directories and push topic subscriptions. getDatabase and closeDatabase share the lock on
 * AppDatabase.class, so a close and a lazy open never interleave, and after a close the next
 * getDatabase builds a fresh instance. runOrQueue holds tasks in pendingTasks until
 * runPendingTasks sets mainReady; after that, tasks run directly on the caller's thread. The
 * activity callbacks keep inSubActivity current, and getExecutor builds a single Volley queue on
 * first use.
 */
package com.mh.xiaomilauncher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.activity.FakeLauncher;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;
import com.mh.xiaomilauncher.notifications.NotificationService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ProductDetailsParamsBuilder;
import unnamed.LifecycleOwnerImpl;
import unnamed.LauncherUtils;
import unnamed.HomeRepository;
import unnamed.DatabaseCloser;
import unnamed.SwitchRunnable;
import unnamed.StartupCoroutine;
import unnamed.OpenHelper;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import unnamed.DbBuilder;
import unnamed.ThemeInfoDao;
import unnamed.ThreadUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ConfigMonitor;
import unnamed.RoomDatabaseBase;
import unnamed.CoroutineLauncher;
import unnamed.WatchFaceUtils;
import unnamed.WatchFaceRegistry;
import unnamed.MultiPurposeHandler;
import unnamed.ThemeUpdater;
import unnamed.ActivityTracker;
import unnamed.DatabaseMigration;
import unnamed.ThemeResolver;
import unnamed.AppPrefs;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.WatchFaceInfo2;
import unnamed.SettingsHolder;
import unnamed.Theme;
import unnamed.ComponentHolder;
import unnamed.AppRunnable;
import unnamed.IdleWorkListener;
import unnamed.InfoProvider;
import unnamed.ListUtil;
import unnamed.TopicSubscriptionListener;
import unnamed.PendingTasksRunner;
import androidx.lifecycle.DefaultLifecycleObserver;

public class FileExplorerApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static FileExplorerApp instance;
    public static boolean inSubActivity;
    /**
     * Everything in the class name up to and including the last dot; for a class a.b.C this gives
     * "a.b.", which onActivityPaused uses to tell this package's activities from others.
     */
    public static final String packagePrefix = FileExplorerApp.class.getName()
            .substring(0, FileExplorerApp.class.getName().lastIndexOf('.') + 1);

    /**
     * Set only inside the pendingTasks lock in runPendingTasks and never reset by the shown code,
     * so once it is true every later runOrQueue call runs its task at once.
     */
    public static volatile boolean mainReady = false;
    /**
     * Read by scheduleIdleWork. While it is 0, the time since resume equals the uptime itself,
     * which is normally well past 2000 ms, so no delay is applied.
     */
    public static volatile long lastResumeTime = 0;
    /**
     * A value of 0 means unset; the first scheduleIdleWork call fills it in.
     */
    public long firstLaunchTime = 0;
    public static AppDatabase database = null;
    /**
     * Together the three migrations form the chain from version 1 to 4; getDatabase registers all
     * of them on the builder.
     */
    public static final DatabaseMigration migration2To3 = new DatabaseMigration(2, 3, (byte) 10);
    public static final DatabaseMigration migration1To2 = new DatabaseMigration(1, 2, (byte) 11);
    public static final DatabaseMigration migration3To4 = new DatabaseMigration(3, 4, (byte) 12);

    // Tasks queued by runOrQueue() until the main thread is marked ready
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * The field is read into a local and that local is returned, so a concurrent closeDatabase
     * that clears the field cannot make this call return null.
     */
    public static AppDatabase getDatabase() {
        AppDatabase db = database;
        if (db == null) {
            synchronized (AppDatabase.class) {
                // Double-check under lock so two concurrent first callers don't each open
                // their own connection (orphaned handle / SQLiteDatabaseLockedException).
                db = database;
                if (db == null) {
                    // Needs instance to be non-null; onCreate assigns it before its own
                    // getDatabase call.
                    DbBuilder builder = ListUtil.buildDatabase(instance, AppDatabase.class, "app_database");
                    builder.addMigrations(migration1To2, migration2To3, migration3To4);
                    db = (AppDatabase) builder.build();
                    database = db;
                }
            }
        }
        return db;
    }

    public static synchronized FileExplorerApp getInstance() {
        return instance;
    }

    // Stores the places of home items (PlacementPersistTask).
    public final HomeRepository repository = new HomeRepository();

    public HomeRepository getRepository() {
        return repository;
    }

    public ActivityTracker activityTracker;

    public RequestQueue executor;

    /**
     * Holds the same lock as the slow path of getDatabase, so no new instance can be built while
     * the old one is closing.
     */
    public static void closeDatabase() {
        synchronized (AppDatabase.class) {
            RoomDatabaseBase db = database;
            if (db != null) {
                DatabaseCloser closer = db.closer;
                closing:
                {
                    synchronized (closer) {
                        // If the closer is already flagged closed, the wait and the helper close
                        // are skipped, but the field is still cleared below.
                        if (!((AtomicBoolean) closer.closed).compareAndSet(false, true)) {
                            break closing;
                        }
                    }
                    // Wait until no operation is running before closing the helper
                    AtomicInteger activeCount = (AtomicInteger) closer.activeCount;
                    while (activeCount.get() != 0) {
                    }
                    ((OpenHelper) closer.openHelper).close();
                }
                // The field is cleared on both paths, so the next getDatabase builds and migrates
                // a new instance.
                database = null;
            }
        }
    }

    /**
     * Built only while the field is null; every later call returns the same started queue.
     */
    public final RequestQueue getExecutor() {
        RequestQueue e = executor;
        if (e == null) {
            Context context = getApplicationContext();
            // HurlStack performs the requests through HttpURLConnection.
            BasicNetwork network = new BasicNetwork(new HurlStack());
            Context appContext = context.getApplicationContext();
            ProductDetailsParamsBuilder cache = new ProductDetailsParamsBuilder(appContext, (byte) 13);
            // Access order makes the cache evict from the least to the most recently used entry.
            DiskBasedCache diskBasedCache = new DiskBasedCache(cache);

            // Responses are looked up in the disk cache first, and the network is used on a miss.
            e = new RequestQueue(diskBasedCache, network);
            // Any running dispatchers are stopped before new ones start, so each queue never has
            // two consumers: one cache dispatcher, and one network dispatcher per slot of the
            // queue's dispatcher array, whose length sets how many run in parallel.
            e.start();
            this.executor = e;
        }
        return e;
    }

    @Override
    public final void onCreate() {
        // Later steps depend on this order: Glide is initialized before anything can load images,
        // and instance is set before getDatabase, which reads it.
        super.onCreate();

        {
            // Glide with a 15000 ms HTTP timeout as default request option
            GlideBuilder glideBuilder = new GlideBuilder();
            // Gives every Glide HTTP load a 15000 ms timeout unless a request overrides it.
            RequestOptions options = new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 15000);
            glideBuilder.setDefaultRequestOptions(options);
            Glide.init(this, glideBuilder);
        }
        instance = this;

        {
            String mode = LauncherUtils.getAppearanceSetting(this);
            // Starts at 2, so an appearance value other than the three cases leaves dark mode
            // (MODE_NIGHT_YES). "light" maps to 1 (MODE_NIGHT_NO) and "system" to -1
            // (MODE_NIGHT_FOLLOW_SYSTEM).
            int thread = 2;
            switch (mode) {
                case "light":
                    thread = 1;
                    break;
                case "dark":
                    thread = 2;
                    break;
                case "system":
                    thread = -1; // Follow system
                    break;
            }
            // Becomes the default for every AppCompat activity; WatchFacePickerActivity reads it
            // back to choose its bar colors.
            AppCompatDelegate.setDefaultNightMode(thread);
        }
        {
            activityTracker = new ActivityTracker((byte) 16);
        }
        // Registers this object as a DefaultLifecycleObserver; its onStart and onStop overrides
        // are empty.
        LifecycleOwnerImpl.DEFAULT.registry.addObserver(this);

        // Required for the onActivityCreated, onActivityPaused and onActivityStopped logic below
        // to receive calls.
        registerActivityLifecycleCallbacks(this);

        {
            // Builds the shared instance now, so the legacy migration thread started below
            // receives it.
            getDatabase();
        }

        {
            // Assigned before the startup coroutine is launched on ConfigMonitor.scope.
            ConfigMonitor.settings = new SettingsHolder((byte) 0);
        }

        {
            // With CoroutineStart.DEFAULT the coroutine is scheduled at once, and onCreate does
            // not wait for it to finish.
            kotlinx.coroutines.BuildersKt.launch(
                    ConfigMonitor.scope,
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new StartupCoroutine(FileExplorerApp.this, null, (byte) 6));
        }

        {
            WatchFaceInfo2 dataSource = new WatchFaceInfo2((byte) 0);
            // The same data source object is published here and handed to the InfoProvider, so
            // both reads go through one instance.
            WatchFaceUtils.instance = dataSource;

            {
                InfoProvider provider = new InfoProvider(dataSource, this);
                WatchFaceRegistry.context = getApplicationContext();

                // Client with connect and read timeouts
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

                // Connections get 15 s to open and reads 30 s before the client fails the call.
                clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);

                OkHttpClient okConfig = clientBuilder.build();

                // The DAO gets the configured client and the provider; the registry also keeps the
                // application context.
                WatchFaceRegistry.dao = new ThemeInfoDao(okConfig, provider);
            }
        }

        {
            // Set NotificationService component
            ComponentHolder.component = new ComponentName(this,
                    NotificationService.class);
        }

        {
            // From API 28, WebView requires each process to use its own data directory. Only
            // secondary processes get their process name as a suffix, and this has to happen
            // before that process creates any WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                String packageName = getApplicationContext().getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }

        // Check for legacy migration
        File oldDb = getDatabasePath("Application.db");
        // SwitchRunnable receives the current database and runs on its own thread only when the
        // legacy Application.db file exists; otherwise the result is just logged.
        if (oldDb.exists()) {
            // Run migration in background thread
            new Thread(new SwitchRunnable(FileExplorerApp.this, this, getDatabase()))
                    .start();
        } else {
            Log.d("FileExplorerApp", "No old database found. Skipping migration.");
        }

        // One AppRunnable goes to a background thread now. The main-looper post below, delayed by
        // 4000 ms, uses the same tag 1 that scheduleIdleWork posts for its retry.
        ThreadUtils.runOnBackground(new AppRunnable(this, (byte) 0));

        new Handler(Looper.getMainLooper()).postDelayed(new AppRunnable(this, (byte) 1), 4000);

        // Restore Push Notification Topic Subscriptions
        updateTopicSubscriptions(FileExplorerApp.this);

    }

    /**
     * Updates Firebase topic subscriptions based on the user's push preference.
     */
    public static void updateTopicSubscriptions(ContextWrapper context) {
        SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
        // Defaults to true, so a user who never changed the setting is subscribed.
        boolean isPushEnabled = prefs.getBoolean("isPushNotiEnabled", true);

        try {
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(context);
            }
            if (isPushEnabled) {
                // The listener gets true for a subscribe and false for an unsubscribe, so it can
                // tell which request finished.
                messaging.subscribeToTopic("app_ads")
                        .c(new TopicSubscriptionListener(true));
            } else {
                messaging.unsubscribeFromTopic("app_ads")
                        .c(new TopicSubscriptionListener(false));
            }
        } catch (Exception e) {
            // Failures are only logged, so onCreate continues even when messaging is unavailable.
            Log.e("FileExplorerApp", "Failed to update topic subscriptions", e);
        }
    }

    /**
     * Executes task immediately if mainReady, otherwise queues it.
     * Thread-safe: protects shared state with pendingTasks lock.
     */
    public static void runOrQueue(Runnable task) {
        // The flag check and the add share the lock with runPendingTasks, so each task is either
        // caught in its batch or sees mainReady as true and runs directly.
        synchronized (pendingTasks) {
            if (!mainReady) {
                pendingTasks.add(task);
                return;
            }
        }
        // Runs on the caller's thread, outside the lock.
        task.run();
    }

    /**
     * Removes a task from the pending queue.
     */
    public static void removePendingTask(Runnable task) {
        // A null task is ignored. remove drops only the first equal entry, and does nothing once
        // the batch has been drained.
        if (task == null) return;
        synchronized (pendingTasks) {
            pendingTasks.remove(task);
        }
    }

    /**
     * Order is not kept across the switch: a task A queued earlier runs later from the posted
     * batch on the main thread, while a task B submitted right after this call runs at once on its
     * caller's thread, before A. A second call finds an empty list and returns.
     */
    public static void runPendingTasks() {
        // Batch collection under brief lock, then post the batch to the main thread so new
        // callers are not blocked. Late additions (after clear()) execute directly.
        ArrayList<Runnable> todo;
        synchronized (pendingTasks) {
            mainReady = true;
            todo = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        if (todo.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(new PendingTasksRunner(todo, (byte) 0));
    }

    /**
     * Schedules work for when the main looper is idle. Within the first 30 s after launch,
     * it is postponed until 2 s have passed since the last resume.
     */
    public final void scheduleIdleWork() {
        // Uses uptime, so the gaps measured here leave out deep sleep and clock changes.
        long now = SystemClock.uptimeMillis();

        // Track first launch time
        if (firstLaunchTime == 0) {
            firstLaunchTime = now;
        }

        // Retry later while within 2 s of the last resume during the first 30 s
        long timeSinceResume = now - lastResumeTime;
        long timeSinceLaunch = now - firstLaunchTime;
        // Example: launch at 5000, resume at 10000 and now 10500 gives 500 < 2000 and 5500 <
        // 30000, so the work is reposted after 1500 ms. Once 30000 ms have passed since launch,
        // the work runs even right after a resume.
        if (timeSinceResume < 2000 && timeSinceLaunch < 30000) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AppRunnable(this, (byte) 1), 2000 - timeSinceResume);
            return;
        }

        // Run on the next idle of the current looper
        Looper.myQueue().addIdleHandler(new IdleWorkListener(this));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Matches any activity whose class name contains that text, in any package.
        if (activity != null && activity.getClass().getName().contains("HsdpShimActivity")) {
            try {
                Intent i = activity.getIntent();
                // Counts as missing when the intent is null, the extra is absent or its string
                // value is null.
                boolean noExtra = i == null || !i.hasExtra("targetPackageName") || i.getStringExtra("targetPackageName") == null;
                // A restored shim or one without a target package is finished right away
                if (savedInstanceState != null || noExtra) {
                    activity.finish();
                }
            } catch (Throwable t) {
                Log.e("FileExplorerApp", "Error safeguarding HsdpShimActivity", t);
                // Finishes the activity on any error as well; a failure of finish itself is
                // ignored.
                try { activity.finish(); } catch (Throwable ignored) {}
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        String name = activity.getClass().getName();
        // Example: a settings activity in this package gives true, while MainActivity, or any
        // activity from another package, gives false.
        inSubActivity = name.startsWith(packagePrefix)
                && !(activity instanceof MainActivity)
                && !(activity instanceof SplashActivity)
                && !(activity instanceof IntroActivity)
                && !(activity instanceof FakeLauncher); // Treat FakeLauncher as launcher
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The reference is created but not kept
        new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Cleared on every stop, so the flag holds only between an activity's pause and its stop.
        inSubActivity = false;
    }

    // ==================== LifecycleObserver Methods ====================

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only while the pending flag is set. Themes are compared by reference, and
        // ThemeUpdater runs only when the resolved theme differs.
        if (ConfigMonitor.pending.get()) {
            Theme newTheme = ThemeResolver.resolve(this);
            if (newTheme != ConfigMonitor.currentTheme) {
                ConfigMonitor.currentTheme = newTheme;
                ThemeUpdater.update(this);
            }
        }
    }

}
