/*
 * Runs one of many unrelated jobs, chosen by a byte id, against two untyped slots: a context that
 * owns the job and a payload that carries its input. The run method casts both slots to whatever
 * types the chosen case needs. A mismatched id, context or payload therefore fails only when the
 * job runs, as a ClassCastException. Many cases do database or file work, then post a follow-up
 * runnable built with `this` to an activity's UI thread, so the follow-up sees the same context
 * and payload. Id 23 is the one long-lived job: a worker that drains a SequentialTaskQueue, keeps
 * its state under the queue's lock and reports that state through toString.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Each instance is bound to a single id for its whole life. The constructor that builds it must
 * pass a context and a payload whose runtime types match the case for that id in run.
 */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Picks the case in both run and toString. A byte id from -128 to -1 has no case, so it takes
     * the default branch.
     */
    public final byte $id;
    /**
     * The object the job works on or reports back to. Its required type depends on $id: an
     * activity, a DAO owner, a queue, a panel or another runnable.
     */
    public final Object context;
    /**
     * Not final, because drainQueue reuses it to hold the task currently running. toString for id
     * 23 reads it to tell "running" from an idle or queued state.
     */
    public Object payload;

    /**
     * Takes the context before the payload. The boolean is never read.
     */
    public DispatchRunnable3(Object context, Object payload, byte id, boolean unused) {
        this.$id = id;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Builds the id 23 queue worker. The payload starts null, so until the first task is polled,
     * toString reports the queue state.
     */
    public DispatchRunnable3(SequentialTaskQueue queue) {
        this.$id = 23;
        this.context = queue;
    }

    /**
     * Takes the payload first and the context second, the reverse of the four-argument
     * constructor. Callers must keep the two apart.
     */
    public DispatchRunnable3(Object payload, Object context, byte id) {
        this.$id = id;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Builds the id 13 notification-dismiss job. The int argument is never read.
     */
    public DispatchRunnable3(NotificationPanel context, NotificationItem data, int n) {
        this.$id = 13;
        this.context = context;
        this.payload = data;
    }

    /**
     * Id 20: removes every trace of the package held in payload. It deletes its app rows, runs the
     * gesture cleanup query, then drops the pending app's task bar and lock entries and clears
     * pendingApp. The follow-up posted with id 17 gets an AppDetail that carries only the package
     * name.
     */
    private final void removeAppEntries() {
        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
        String pkg = (String) this.payload;
        // Loads the app rows for the package before any delete runs, so the loop below walks a
        // fixed snapshot.
        List list = (List) DatabaseUtils.execute((AppDatabase_Impl) dao.database, true, false,
                new QueryByTypeTask(pkg, (byte) 23));
        if (!list.isEmpty()) {
            for (AppEntity app : (List<AppEntity>) list) {
                // Rows whose parent folder is exactly "Desktop" are deleted by id; all other rows
                // are deleted as whole entities.
                if (app.parentFolder.equals("Desktop")) {
                    dao.deleteById(app.id);
                } else {
                    dao.delete(app);
                }
            }
        }

        // A bare AppDetail holding only the package. It is handed to the UI follow-up, so no full
        // app lookup is needed there.
        AppDetail app = new AppDetail();
        app.pkg = (String) this.payload;

        // Gesture cleanup failures are only logged. The task bar and lock cleanup below still runs
        // even if this step throws.
        try {
            GestureDao gestureDao = FileExplorerApp.getDatabase().getGestureDao();
            String pkgName = (String) this.payload;
            DatabaseUtils.execute((AppDatabase_Impl) gestureDao.database, false, true,
                    new QueryByTypeTask(pkgName, (byte) 8));
        } catch (Exception e) {
            Logger2.log("MainActivity", e);
        }

        // Task bar and lock cleanup happen only when the activity has recorded a pending app.
        // pendingApp is set to null at the end either way.
        AppDetail pendingApp = ((ActivityHolder) this.context).activity.pendingApp;
        if (pendingApp != null) {
            // Looks up the task bar row by both the package and the user flag. A package installed
            // for two profiles therefore matches only the pending one.
            TaskBarAppData data = FileExplorerApp.getDatabase().getTaskBarDao()
                    .findByPackage(pendingApp.pkg, pendingApp.isCurrentUser);
            MainActivity.removeTaskBarApp(((ActivityHolder) this.context).activity.instance, data);

            ((ActivityHolder) this.context).activity.runOnUiThread(
                    new TaskDispatcher(this, app, (byte) 17, false)
            );

            // For a locked app, the UI lock state is cleared, the lock row is deleted, and
            // lockedApps is rebuilt from the database. This keeps the in-memory list in step with
            // the table.
            if (pendingApp.isLocked) {
                ((ActivityHolder) this.context).activity.setAppLockState(pendingApp, false);
                LockedAppDao lockedDao = FileExplorerApp.getDatabase().getLockedAppDao();
                String pkg2 = pendingApp.pkg;
                boolean isCurrentUser = pendingApp.isCurrentUser;
                DatabaseUtils.execute((AppDatabase_Impl) lockedDao.database, false, true,
                        new PackageQuery((byte) 2, pkg2, isCurrentUser));
                ((ActivityHolder) this.context).activity.lockedApps =
                        new ArrayList(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
            }
        }

        ((ActivityHolder) this.context).activity.pendingApp = null;
    }

    /**
     * Entry point for id 23. drainQueue already catches RuntimeException per task, so only an
     * Error reaches this catch.
     */
    private final void runWithRecovery() {
        try {
            drainQueue();
        } catch (Error e) {
            // Resets the state to idle under the same lock that drainQueue uses. Without this, the
            // state would stay at 4 after the Error, and every later worker would return at once,
            // leaving the queue undrained.
            synchronized (((SequentialTaskQueue) this.context).queue) {
                // 1 = idle
                ((SequentialTaskQueue) this.context).workerState = 1;
            }
            throw e;
        }
    }

    /**
     * Id 24: looks up the payload key in the context's runtime hub. If the stored spec has
     * constraints other than NONE, it records the spec and starts a constraint listener job for
     * it.
     */
    private final void updateCachedEntry() {
        ListenerHub hub = ((CacheFetchTask) this.context).runtime.hub;
        String key = (String) this.payload;
        Object lockObj = hub.lock;
        androidx.work.impl.model.WorkSpec value;
        // The slot entry is copied out under the hub lock, and that lock is released before the
        // task lock below is taken, so the two locks are never held together.
        synchronized (lockObj) {
            CacheSlot slot = hub.lookup(key);
            if (slot != null) {
                value = slot.entry;
            } else {
                value = null;
            }
        }

        // A missing slot, or a spec whose constraints equal Constraints.NONE, is skipped. Only
        // constrained work gets a tracked entry and a listener.
        if (value != null && !ObjectUtil.areEqual(androidx.work.Constraints.NONE, value.constraints)) {
            // trackedEntries and jobs are written under one lock with the same EntryKeys.keyOf
            // key. Each tracked spec is then paired with the job that listens for it.
            synchronized (((CacheFetchTask) this.context).lock) {
                ((CacheFetchTask) this.context).trackedEntries.put(EntryKeys.keyOf(value), value);
                CacheFetchTask task = (CacheFetchTask) this.context;
                kotlinx.coroutines.Job job = ConstraintListeners.listen(task.tracker, value,
                        ((FetchConfig) task.fetcher).dispatcher, task);
                ((CacheFetchTask) this.context).jobs.put(EntryKeys.keyOf(value), job);
            }
        }
    }

    /**
     * Id 25: passes the outcome of the PendingFuture in payload to the coroutine continuation in
     * context. Cancellation cancels the continuation, success resumes it with the value, and an
     * ExecutionException resumes it with a failure built from its cause.
     */
    private final void completeFuture() {
        PendingFuture future = (PendingFuture) this.payload;
        boolean cancelled = future.isCancelled();
        kotlinx.coroutines.CancellableContinuation target = (kotlinx.coroutines.CancellableContinuation) this.context;

        // A cancelled future cancels the continuation with no cause and returns before getDone is
        // called.
        if (cancelled) {
            target.cancel(null);
            return;
        }

        try {
            if (false) {  /* unreachable */
                throw (ExecutionException) null;
            }
            // getDone is reached only for a future that was not cancelled. Its value, or its
            // ExecutionException, decides how the continuation resumes.
            target.resumeWith(ThreadUtils.getDone(future));
        } catch (ExecutionException e) {
            // A failure must carry a cause to resume with. With no cause, an NPE is thrown, and
            // ObjectUtil.sanitizeStackTrace first trims its stack trace using ObjectUtil's class
            // name.
            Throwable cause = e.getCause();
            if (cause == null) {
                NullPointerException exception = new NullPointerException();
                String className = ObjectUtil.class.getName();
                ObjectUtil.sanitizeStackTrace(exception, className);
                throw exception;
            }
            target.resumeWith(kotlin.ResultKt.createFailure(cause));
        }
    }

    /**
     * Id 26: carries out the action stored in a GestureEntry: a launcher shortcut, an app launch,
     * or one of the named launcher functions. A null entry, or an unknown type or label, does
     * nothing.
     */
    private final void performChosenAction() {
        ActionHandler handler = (ActionHandler) this.context;
        Activity activity = (Activity) handler.activity;
        GestureEntry entry = (GestureEntry) this.payload;

        // The type strings match those written by ids 12 ("function") and 21 ("shortcut"). For a
        // shortcut, entry.info holds the shortcut id passed to startShortcut.
        if (entry != null) {
            String type = entry.type;
            switch (type) {
                // Starts the pinned shortcut as the calling user's own profile. Null is passed for
                // the source bounds and the start options.
                case "shortcut":
                    LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
                    String shortcutPkg = entry.pkg;
                    String shortcutId = entry.info;
                    String fallbackMsg = (String) handler.fallbackMessage;
                    File root = FileUtils.clipboardFile;
                    try {
                        launcherApps.startShortcut(shortcutPkg, shortcutId, null, null, android.os.Process.myUserHandle());
                        break;
                    } catch (SecurityException e) {
                        // When the shortcut is refused with a SecurityException, the handler's
                        // fallback message is handed to a RunnableTask on a fresh thread. All
                        // other failures are only logged.
                        new Thread(new RunnableTask(fallbackMsg, (byte) 0)).start();
                        break;
                    } catch (Exception e) {
                        Logger2.log("Util", e);
                        break;
                    }
                // Rebuilds the launch details from the stored entry and reuses MainActivity's
                // normal click path, so the activity here must be a MainActivity.
                case "app":
                    AppLaunchInfo attrs = new AppLaunchInfo(
                            entry.userId,
                            entry.label,
                            true,
                            entry.pkg,
                            entry.info,
                            false,
                            entry.locked,
                            entry.currentUser
                    );
                    ((MainActivity) activity).onItemClickListener(attrs, null);
                    break;
                case "function":
                    // Checked once for all function actions. Power off, Lock screen and Screenshot
                    // only send their broadcast when it is true; otherwise each shows the same
                    // confirmation dialog.
                    boolean hasControlCenter = FileUtils.isControlCenterInstalled(activity,
                            ((MainActivity) activity).controlService);
                    String action = entry.label;
                    switch (action) {
                        // Picks customExpandMethod or expandMethod by the handler's
                        // customStatusBar flag and invokes it by reflection on statusBarService. A
                        // null service or method does nothing, and any reflective failure is
                        // logged.
                        case "Expand status bar":
                            try {
                                boolean isCustom = handler.customStatusBar;
                                Object svc = handler.statusBarService;
                                if (isCustom) {
                                    if (svc != null) {
                                        Method method = (Method) handler.customExpandMethod;
                                        if (method != null) {
                                            method.invoke(svc, null);
                                            break;
                                        }
                                    }
                                    break;
                                } else {
                                    if (svc != null) {
                                        Method method = (Method) handler.expandMethod;
                                        if (method != null) {
                                            method.invoke(svc, null);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                Logger2.log("Util", e);
                                break;
                            }
                        // After the broadcast, wallpaperTask is started. Lock screen and
                        // Screenshot follow the same pattern.
                        case "Power off":
                            if (!hasControlCenter) {
                                ConfirmationDialog prompt = new ConfirmationDialog(activity,
                                        "open_control_center_confirmation", 0);
                                prompt.show();
                                break;
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("com.system.request.power.dialog");
                                intent.addFlags(268435456);
                                activity.sendBroadcast(intent);
                                ((MainActivity) activity).wallpaperTask.start();
                                break;
                            }
                        case "Open launcher settings":
                            ((MainActivity) activity).openLauncherSettings(null);
                            break;
                        // The drawer view is made visible before its behavior state is changed, so
                        // the state change applies to a shown view.
                        case "Open app drawer":
                            ((MainActivity) activity).appDrawerView.setVisibility(View.VISIBLE);
                            ((MainActivity) activity).appDrawerBehavior.setState(3);
                            break;
                        // Three tries in order: the explicit voice search activity, then a generic
                        // RECOGNIZE_SPEECH request with request code 44, and finally a toast if
                        // both fail to start.
                        case "Google voice search":
                            Intent voiceIntent = new Intent("android.intent.action.MAIN");
                            voiceIntent.setClassName("com.google.android.googlequicksearchbox",
                                    "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                            try {
                                activity.startActivity(voiceIntent);
                            } catch (Exception e) {
                                try {
                                    Intent fallbackIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                                    activity.startActivityForResult(fallbackIntent, 44);
                                } catch (Exception ex) {
                                    ToastUtil.makeText(activity, R.string.feature_not_supported_device, 1).show();
                                }
                            }
                            break;
                        // Opens the panel only when the control center view's visibility is 8, the
                        // panel object exists and it is not already open. It then animates to 1.0
                        // at the panel's settle velocity.
                        case "Open control center":
                            if (((MainActivity) activity).controlCenterView.getVisibility() != 8) {
                                break;
                            }
                            MainActivity main = (MainActivity) activity;
                            ControlCenterPanel controlCenter = main.controlCenter;
                            if (controlCenter == null) {
                                break;
                            }
                            boolean open = controlCenter.isOpen();
                            if (open) {
                                break;
                            }
                            ControlCenterPanel cc = main.controlCenter;
                            cc.animateTo(1.0F, cc.settleVelocity);
                            break;
                        case "Open system settings":
                            MainActivity main2 = (MainActivity) activity;
                            try {
                                Intent settingsIntent = new Intent("android.settings.SETTINGS");
                                main2.startActivity(settingsIntent);
                            } catch (ActivityNotFoundException e) {
                                Logger2.log("MainActivity", e);
                                ToastUtil.makeText(main2.instance, R.string.settings_not_found, 0).show();
                            }
                            break;
                        // Builds a global search intent that is sent to the system's global search
                        // activity when SearchManager reports one. It carries this package as the
                        // "source" in app_data and an empty, preselected query.
                        case "Google search":
                            SearchManager sm = (SearchManager) activity.getSystemService("search");
                            ComponentName component = null;
                            if (sm != null) {
                                component = sm.getGlobalSearchActivity();
                            }
                            Intent globalSearch = new Intent("android.search.action.GLOBAL_SEARCH");
                            globalSearch.addFlags(268435456);
                            if (component != null) {
                                globalSearch.setComponent(component);
                            }
                            Bundle appData = new Bundle();
                            appData.putString("source", activity.getPackageName());
                            globalSearch.putExtra("app_data", appData);
                            globalSearch.putExtra("query", "");
                            globalSearch.putExtra("select_query", true);
                            // When no activity handles global search, a web search with an empty
                            // query is opened. If that fails too, a toast is shown.
                            try {
                                activity.startActivity(globalSearch, null);
                            } catch (ActivityNotFoundException e) {
                                try {
                                    Intent webSearch = new Intent("android.intent.action.VIEW",
                                            Uri.parse("https://www.google.com/search?q="));
                                    webSearch.addFlags(268435456);
                                    activity.startActivity(webSearch, null);
                                } catch (Exception ex) {
                                    ToastUtil.makeText(activity, R.string.search_not_available, 0).show();
                                }
                            }
                            break;
                        // Uses return instead of break. Nothing runs after the outer switch, so
                        // the effect is the same.
                        case "Lock screen":
                            if (!hasControlCenter) {
                                ConfirmationDialog alert = new ConfirmationDialog(activity,
                                        "open_control_center_confirmation", 0);
                                alert.show();
                                return;
                            } else {
                                Intent lockIntent = new Intent();
                                lockIntent.setAction("com.system.request.lock.screen");
                                lockIntent.addFlags(268435456);
                                activity.sendBroadcast(lockIntent);
                                ((MainActivity) activity).wallpaperTask.start();
                                return;
                            }
                        // Same control-center guard and broadcast pattern as Power off and Lock
                        // screen, with the screenshot action.
                        case "Screenshot":
                            if (!hasControlCenter) {
                                ConfirmationDialog alert = new ConfirmationDialog(activity,
                                        "open_control_center_confirmation", 0);
                                alert.show();
                                return;
                            } else {
                                Intent ssIntent = new Intent();
                                ssIntent.setAction("com.system.request.screen.shot");
                                ssIntent.addFlags(268435456);
                                activity.sendBroadcast(ssIntent);
                                ((MainActivity) activity).wallpaperTask.start();
                                return;
                            }
                        // A function label that matches no case is ignored. A gesture saved by id
                        // 12 with an unknown action name does nothing here.
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Id 27: the context is a DispatchRunnable4 whose target is an OpenCallback. The payload list
     * is handed to it unchanged.
     */
    private final void dispatchList() {
        OpenCallback adapter = (OpenCallback) ((DispatchRunnable4) this.context).target;
        ArrayList items = (ArrayList) this.payload;
        adapter.submitItems(items);
    }

    /**
     * Id 28: stores the page position as both the home page and the current page. It then starts a
     * new thread that runs a DispatchRunnable4 with id 6, wrapping a DispatchRunnable6 that
     * carries the page state and the payload cards.
     */
    private final void saveAndRefresh() {
        PageTask state = (PageTask) ((DispatchRunnable7) this.context).second;
        List cards = (List) this.payload;
        MainActivity main = state.activity;
        MainActivity activity = main.instance;
        int panel = state.position;
        // The position is stored as text. For example, position 2 is saved as "2" for both
        // settings.
        SettingsUtils.saveHomePage(activity, String.valueOf(panel));
        SettingsUtils.saveCurrentPage(main.instance, String.valueOf(panel));

        MainActivity activity2 = main.instance;
        DispatchRunnable6 inner = new DispatchRunnable6(state, cards, false);
        ThreadPoolExecutor pool = DesktopUtils.executor;
        // Holds the page number, the activity and the inner job, so the new thread receives
        // everything it needs without going back to this runnable.
        Runnable wrapper = new DispatchRunnable4(panel, activity2, inner, (byte) 6);
        Thread thread = new Thread(wrapper);
        thread.start();
    }

    /**
     * Drains the SequentialTaskQueue one task at a time on the calling thread. Only one worker may
     * drain at once; that rule rests on the state field, which is always read and written under
     * the queue's lock.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                ArrayDeque queue = ((SequentialTaskQueue) this.context).queue;
                synchronized (queue) {
                    // Claims the worker role only once per call. Later loop passes skip this check
                    // and go straight to polling.
                    if (!hasSetRunning) {
                        SequentialTaskQueue exec = (SequentialTaskQueue) this.context;
                        // 4 = running: another worker already drains the queue
                        if (exec.workerState == 4) {
                            return;
                        }
                        // Counts worker runs, not tasks: one drain of five tasks adds 1.
                        exec.workerRunCount += 1L;
                        exec.workerState = 4;
                        hasSetRunning = true;
                    }

                    // Polled under the lock, so emptiness and the switch back to idle are decided
                    // together. A producer that enqueues after this sees state 1 and can start a
                    // new worker.
                    this.payload = (Runnable) ((SequentialTaskQueue) this.context).queue.poll();
                    if (this.payload == null) {
                        // 1 = idle
                        ((SequentialTaskQueue) this.context).workerState = 1;
                        return;
                    }
                }

                // Clears any interrupt before each task, so one task's interrupt does not carry
                // over into the next. The flags are ORed so that any interrupt is remembered and
                // restored in the finally below.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A failing task is logged and the loop goes on with the next one. The task
                    // runs outside the lock, so producers can enqueue while it runs.
                    SequentialTaskQueue.logger.log(Level.SEVERE,
                            "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Clears the running task, so toString falls back to reporting the queue
                    // state.
                    this.payload = null;
                }
            }
        } finally {
            // Gives the thread back any interrupt that was swallowed between tasks, even when an
            // Error ends the loop.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Dispatches on $id. Each case assumes the context and payload types described on its case.
     * Some cases run database or file work and then post to a UI thread; others run directly.
     */
    @Override
    public final void run() {
        // Cases 20 and 23 to 28 delegate to the private helpers above. The rest are written
        // inline.
        switch (this.$id) {
            // Id 0: turns a finished future into a billing result. A failure goes to onFailure, a
            // value above 0 becomes an outcome for resultConsumer, and 0 or below runs the
            // fallback.
            case 0: {
                FutureCallbackHolder task = (FutureCallbackHolder) this.context;
                Future future = (PendingFuture) this.payload;
                // Fast path: a FastFailureFuture that already holds a failure skips get entirely.
                if (future instanceof FastFailureFuture) {
                    Throwable error = ((FastFailureFuture) future).tryGetFailure();
                    if (error != null) {
                        task.onFailure(error);
                        return;
                    }
                }

                Object value;
                // A future that is not done throws IllegalStateException. The outer catch of
                // Throwable sends that to onFailure too.
                try {
                    boolean done = future.isDone();
                    if (!done) {
                        throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    // Waits without giving up on interrupts. An InterruptedException only sets a
                    // flag and retries get, and the flag is restored once the value or an error
                    // comes back.
                    while (true) {
                        try {
                            value = future.get();
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                        } catch (Throwable t) {
                            // Restores the interrupt before rethrowing, so an ExecutionException
                            // that reaches the outer catch still leaves the thread's interrupt
                            // flag as it was.
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw t;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                } catch (ExecutionException e) {
                    // Unwraps ExecutionException so the callback sees the task's own error, not
                    // the wrapper.
                    task.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    task.onFailure(t);
                    return;
                }

                // The future's value is read as a response code. For example, 3 yields an outcome
                // with the tester message, logged with 93 and the connection type, while 0 takes
                // the fallback.
                Integer billingResponse = (Integer) value;
                BillingClientHolder client = (BillingClientHolder) task.client;
                // Only strictly positive codes count as an override. Zero and negative codes run
                // the fallback runnable.
                if (billingResponse > 0) {
                    byte connType = task.connectionType;
                    String message = "Billing override value was set by a license tester.";
                    BillingOutcome result = BillingOutcomes.create(billingResponse, message);
                    client.logResult(93, connType, result);
                    ((ValueConsumer) task.resultConsumer).accept(result);
                } else {
                    ((Runnable) task.fallback).run();
                }
                return;
            }
            // Id 1: opens the overflow popup, but only while the menu view is attached to a
            // window, which is shown by a non-null window token.
            case 1: {
                OverflowPopup popup = (OverflowPopup) this.payload;
                ActionBarPresenter presenter = (ActionBarPresenter) this.context;
                androidx.appcompat.view.menu.MenuBuilder holder = presenter.menu;
                if (holder != null) {
                    holder.changeMenuMode();
                }

                View menuView = (View) presenter.menuView;
                if (menuView != null) {
                    // A detached view has no window token, so showing is skipped;
                    // pendingOpenRunnable is still cleared below.
                    boolean attached = menuView.getWindowToken() != null;
                    if (attached) {
                        // If tryShow fails but the popup has an anchor, it is shown at offset 0,0.
                        // Either way the popup is stored as the presenter's overflowPopup only
                        // once it has been shown.
                        boolean isOpen = popup.tryShow();
                        if (isOpen) {
                            presenter.overflowPopup = popup;
                        } else if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    }
                }

                // Always cleared, so the presenter can post a new open request even when this one
                // showed nothing.
                presenter.pendingOpenRunnable = null;
                return;
            }
            // Id 2: removes the hook from the application's activity lifecycle callbacks.
            case 2: {
                Application app = (Application) this.payload;
                ActivityLifecycleHook hook = (ActivityLifecycleHook) this.context;
                app.unregisterActivityLifecycleCallbacks(hook);
                return;
            }
            // Id 3: rebuilds the launcher's app list on this thread from every user profile, then
            // posts TaggedRunnable id 4 to the UI thread. Locked and hidden lists and the
            // drawer-order flag are reloaded first.
            case 3: {
                ActivityListener listener = (ActivityListener) this.context;

                List locked = FileExplorerApp.getDatabase().getLockedAppDao().getAll();
                listener.lockedApps = locked;

                List hidden = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                listener.hiddenApps = hidden;

                // Read before the list is built, so the UI follow-up sees the order flag that
                // matches this list.
                boolean appsFlag = SettingsUtils.isDrawerCustomOrder(listener.activity);
                listener.drawerFlag = appsFlag;

                HashMap profileMap = listener.profileMap;
                HashMap activityMap = listener.userMap;

                try {
                    listener.activity.getPackageManager();
                    ArrayList apps = listener.apps;
                    if (apps != null) {
                        apps.clear();
                    } else {
                        listener.apps = new ArrayList();
                    }

                    // The maps are reused, not replaced, so any code holding them sees the new
                    // contents after the rebuild.
                    if (!activityMap.isEmpty()) {
                        activityMap.clear();
                    }

                    if (!profileMap.isEmpty()) {
                        profileMap.clear();
                    }

                    UserManager userManager =
                            (UserManager) listener.activity.getSystemService("user");
                    LauncherApps launcherApps =
                            (LauncherApps) listener.activity.getSystemService("launcherapps");

                    if (userManager != null) {
                        // One pass per profile. Each profile's serial number and handle are
                        // wrapped once and used to build that profile's keys and to tell whether
                        // it is the current user.
                        List<UserHandle> profiles = userManager.getUserProfiles();
                        for (UserHandle user : profiles) {
                            long serial = userManager.getSerialNumberForUser(user);
                            ShortcutIconSource userInfo = new ShortcutIconSource(serial, user);

                            if (launcherApps != null) {
                                List<LauncherActivityInfo> entries =
                                        launcherApps.getActivityList(null, user);
                                for (LauncherActivityInfo info : entries) {
                                    ApplicationInfo appInfo = info.getApplicationInfo();
                                    String pkg = appInfo.packageName;
                                    String activity = info.getName();
                                    // For package com.a and activity com.a.Main the base key is
                                    // "(none)://com.a/com.a.Main". buildUserId then turns it into
                                    // the per-profile key.
                                    String userKey = "(none)://" + pkg + "/" + activity;
                                    String uniqueKey = userInfo.buildUserId(userKey);

                                    AppDetail app = new AppDetail();
                                    app.userId = uniqueKey;
                                    app.label = info.getLabel().toString();
                                    app.pkg = appInfo.packageName;
                                    app.activityInfoName = info.getName();
                                    app.isSorted = false;
                                    app.isCurrentUser = userInfo.isCurrentUser();

                                    // Only apps from other profiles are recorded in userMap, keyed
                                    // by the same unique key stored on the AppDetail.
                                    if (!userInfo.isCurrentUser()) {
                                        activityMap.put(uniqueKey, userInfo);
                                    }

                                    listener.addApp(app);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while listing apps is logged. Apps already added stay in the
                    // list, and the extras and UI follow-up still run.
                    Logger2.log("AppsFragment", e);
                }

                ArrayList apps = listener.apps;
                // collectExtraApps is given the list built so far, and what it returns is appended
                // after the launcher activities.
                apps.addAll(FileUtils.collectExtraApps(apps));

                // The UI follow-up is built with `this`, so it reads the same ActivityListener.
                listener.activity.runOnUiThread(new TaggedRunnable(this, (byte) 4));
                return;
            }
            // Id 4: hands a Volley request to the background queue.
            case 4: {
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    BackgroundTaskQueue queue = (BackgroundTaskQueue) this.context;
                    com.android.volley.Request req = (com.android.volley.Request) this.payload;
                    // put may block. An interrupt while waiting drops the request and restores the
                    // interrupt flag.
                    queue.requests.put(req);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            // Id 5: passes the payload Bundle to the dispatcher's handler.
            case 5:
                ((BundleDispatcher) this.context).handler.deliver((Bundle) this.payload);
                return;
            // Id 6: starts the change animations for one batch of ViewMoves. Each old view slides
            // toward the new position while fading out, and each new view slides back to zero
            // offset while fading in.
            case 6: {
                ItemChangeAnimator transformer = (ItemChangeAnimator) this.context;
                ArrayList moves = (ArrayList) this.payload;
                int i = 0;
                int count = moves.size();
                while (i < count) {
                    Object obj = moves.get(i);
                    i++;
                    ViewMove move = (ViewMove) obj;
                    ArrayList active = transformer.changeAnimations;
                    long duration = transformer.changeDuration;

                    RecyclerView.ViewHolder oldHolder = move.oldHolder;
                    View oldView = oldHolder == null ? null : oldHolder.itemView;

                    RecyclerView.ViewHolder newHolder = move.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;

                    // For example, fromX 10 and toX 40 move the old view 30 pixels right while its
                    // alpha goes from its current value to 0.
                    View fadeOut = oldView;
                    if (fadeOut != null) {
                        ViewPropertyAnimator animator = fadeOut.animate().setDuration(duration);
                        // Holders are added to changeAnimations before start, so each
                        // TransformListener can find and remove its own holder when its animation
                        // ends.
                        active.add(move.oldHolder);
                        animator.translationX(move.toX - move.fromX);
                        animator.translationY(move.toY - move.fromY);
                        animator.alpha(0.0f);

                        TransformListener listener = new TransformListener(
                                transformer, move, animator, fadeOut, (byte) 0
                        );
                        animator.setListener(listener).start();
                    }

                    // The new view is animated to translation 0 and alpha 1, undoing whatever
                    // offset and fade it was given before this batch.
                    if (newView != null) {
                        ViewPropertyAnimator anim = newView.animate();
                        active.add(move.newHolder);
                        anim.translationX(0.0f);
                        anim.translationY(0.0f);
                        anim.setDuration(duration);
                        anim.alpha(1.0f);

                        TransformListener transListener = new TransformListener(
                                transformer, move, anim, newView, (byte) 1
                        );
                        anim.setListener(transListener).start();
                    }
                }

                // The batch is emptied and dropped from changesList once all its animations are
                // started, so the same moves cannot be started twice.
                moves.clear();
                transformer.changesList.remove(moves);
                return;
            }
            // Id 7: logs the work id under the WorkerTags tag, then hands the WorkSpec to the
            // context's scheduler.
            case 7: {
                androidx.work.Logger scheduler = androidx.work.Logger.get();
                String tag = WorkerTags.TAG;
                androidx.work.impl.model.WorkSpec work = (androidx.work.impl.model.WorkSpec) this.payload;
                String message = "Scheduling work " + work.id;
                scheduler.debug(tag, message);
                ((WorkerTags) this.context).scheduler.schedule(work);
                return;
            }
            // Id 8: delivers a ready resource to one waiting task, if that task is still
            // registered. It then lowers the collector's pending count.
            case 8: {
                ActiveTask task = (ActiveTask) this.payload;
                task.stateCheck.verify();
                // Locks are taken in the order task lock, then collector. Other code that holds
                // both must use the same order to avoid deadlock.
                synchronized (task.lock) {
                    synchronized ((ResultCollector) this.context) {
                        ResultCollector res = (ResultCollector) this.context;
                        ResourceCallbacks tracker = res.tracker;
                        ActiveTask tracked = (ActiveTask) this.payload;
                        // A task removed before this ran is no longer in the tracker. It gets no
                        // callback, but the pending count still drops.
                        boolean contains = tracker.entries.contains(new TaskKey(tracked, ImmediateExecutor.INSTANCE));

                        if (contains) {
                            ((ResultCollector) this.context).resource.acquire();
                            ResultCollector coll = (ResultCollector) this.context;
                            ActiveTask taskPayload = (ActiveTask) this.payload;
                            try {
                                // The resource is acquired before the callback. If onResult
                                // throws, the CallbackException leaves the block before removeTask
                                // and decrementPending run.
                                taskPayload.onResult(coll.resource, coll.dataSource);
                            } catch (Throwable e) {
                                // Any Throwable from the callback, even an Error, is wrapped in
                                // CallbackException.
                                throw new CallbackException(e);
                            }
                            ((ResultCollector) this.context).removeTask((ActiveTask) this.payload);
                        }
                        ((ResultCollector) this.context).decrementPending();
                    }
                }
                return;
            }
            // Id 9: after the file in payload is attached to the selected entry, computes its size
            // and posts TaggedRunnable id 25 to update the UI.
            case 9: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.context;
                fragment.progressDialog.dismiss();

                File file = (File) this.payload;
                fragment.selectedEntry.setFile(file);

                FileListEntry entry = fragment.selectedEntry;
                DocumentFile doc = entry.getDocumentFile();
                File root = FileUtils.clipboardFile;
                long size = 0L;
                // A missing document leaves the size at 0. A plain file uses its own length.
                if (doc != null && doc.exists()) {
                    if (!doc.isDirectory()) {
                        DocumentFile tree = (DocumentFile) doc;
                        size = tree.length();
                    } else {
                        // walk the folder tree and add up the sizes of everything in it
                        LinkedList pending = new LinkedList<>();
                        pending.add(doc);
                        size = 0L;
                        while (!pending.isEmpty()) {
                            // Breadth-first walk: the first pending folder is taken out, and its
                            // subfolders are added at the end. Folders that are gone or empty are
                            // skipped.
                            DocumentFile current = (DocumentFile) pending.remove(0);
                            if (!current.exists()) {
                                continue;
                            }
                            DocumentFile[] children = current.listFiles();
                            if (children.length == 0) {
                                continue;
                            }
                            for (DocumentFile child : children) {
                                DocumentFile tree = (DocumentFile) child;
                                // Every child's length is added, folders included. For example, a
                                // folder holding a 100-byte file and a subfolder with a 50-byte
                                // file totals 150 plus whatever length() reports for the
                                // subfolder.
                                size += tree.length();
                                if (child.isDirectory()) {
                                    pending.add(child);
                                }
                            }
                        }
                    }
                }
                entry.setSize(size);

                // The follow-up is built with `this`, so it reads the same fragment.
                fragment.activity.runOnUiThread(new TaggedRunnable(this, (byte) 25));
                return;
            }
            // Id 10: records the first draw. It must run on the main thread, which checkMainThread
            // enforces; it sets both drawn flags, detaches the draw listener in payload and drops
            // the views that were waiting.
            case 10: {
                ProgressHolder holder = ProgressHolder.getInstance();
                SettingsUtils.checkMainThread();
                holder.firstDrawDone.set(true);
                ((DrawListenerHolder) this.context).state.drawn = true;

                View targetView = ((DrawListenerHolder) this.context).view;
                DrawListenerHolder removeListener = (DrawListenerHolder) this.payload;
                // Removes the listener, so this first-draw handling does not repeat on later
                // frames.
                targetView.getViewTreeObserver().removeOnDrawListener(removeListener);

                ((DrawListenerHolder) this.context).state.pendingViews.clear();
                return;
            }
            // Id 11: renames a desktop folder on the current page to the text typed into the
            // EditText in payload, refusing a name that another entry already uses.
            case 11: {
                AppDao dao = FileExplorerApp.getDatabase().getAppDao();
                EditText input = (EditText) this.payload;
                String text = input.getText().toString();
                FolderRenameRequest wrapper = (FolderRenameRequest) this.context;
                ViewItem entry = (ViewItem) wrapper.item;

                MainActivity main = (MainActivity) wrapper.activity;
                int pos = main.desktopPager.getCurrentItem();

                // Looks up the rows on the current page whose label matches the new text.
                List cursor = (List) DatabaseUtils.execute((AppDatabase_Impl) dao.database, true, false,
                        new QueryByLabel(text, pos, (byte) 5));

                // another entry on this page already uses the new name
                for (AppEntity appEntity : (List<AppEntity>) cursor) {
                    // A match passes only if it has the same package and the same label as the
                    // item being renamed. Renaming a folder to its own name therefore goes
                    // through.
                    if (!Objects.equals(appEntity.pkg, entry.pkg) || !Objects.equals(appEntity.label, entry.label)) {
                        main.runOnUiThread(new ToastTask(this, (byte) 0));
                        return;
                    }
                }

                AppDao app = FileExplorerApp.getDatabase().getAppDao();
                String label = entry.label;
                String pkg = entry.pkg;
                String parentFolder = entry.parentFolder;
                int pos2 = main.desktopPager.getCurrentItem();
                // Finds the folder's own row by old label, package, parent folder and page. If
                // none is found, nothing is updated and no toast is shown.
                List folderList = (List) DatabaseUtils.execute((AppDatabase_Impl) app.database, true, false,
                        new QueryByFolder(label, pkg, parentFolder, pos2, (byte) 1));

                // Only the first matching row is renamed. An update failure is logged, but the
                // success toast (ToastTask 1) is still posted.
                if (!folderList.isEmpty()) {
                    ((AppEntity) folderList.get(0)).label = input.getText().toString();

                    try {
                        FileExplorerApp.getDatabase().getAppDao().update((AppEntity) folderList.get(0));
                    } catch (Exception e) {
                        Logger2.log("FolderRenameDialog", e);
                    }
                    // ToastTask 1 reports the rename; ToastTask 0 reports the name clash above.
                    main.runOnUiThread(new ToastTask(this, (byte) 1));
                }
                return;
            }
            // Id 12: replaces the current gesture's action with the function name at the chosen
            // list position, then posts BackgroundTask3 id 5 to the UI thread.
            case 12: {
                SettingsPanel panel = (SettingsPanel) this.context;
                Activity activity2 = (Activity) panel.activity;

                ChooseActionActivity chooseActivity = (ChooseActionActivity) activity2;
                // Old entries for this gesture are deleted first, so the gesture ends up with
                // exactly the one entry inserted below.
                chooseActivity.actionHelper.deleteByName(chooseActivity.gestureName);

                GestureEntry[] entries = new GestureEntry[1];
                GestureEntry entry = new GestureEntry();

                String entryId = ((ChooseActionActivity) activity2).gestureName;
                String[] actions = (String[]) panel.actions;
                WrapperGroup holder = (WrapperGroup) this.payload;
                int index = holder.position();
                // The stored label must equal one of the function names handled in
                // performChosenAction; any other label is ignored when the gesture fires.
                String action = actions[index];

                entry.gestureName = entryId;
                entry.type = "function";
                entry.label = action;
                entries[0] = entry;

                ((ChooseActionActivity) activity2).actionHelper.insertAll(entries);
                // The follow-up is built with `this`, so it can reach the same settings panel.
                activity2.runOnUiThread(new BackgroundTask3(this, (byte) 5));
                return;
            }
            // Id 13: finishes a swipe dismissal. It retries on the next frame until no item
            // animation is running, then dismisses the notifications for the swiped group and
            // removes that group from the adapter.
            case 13: {
                NotificationItem item = (NotificationItem) this.payload;
                RecyclerView.ViewHolder holder = item.holder;
                NotificationPanel panel = (NotificationPanel) this.context;

                RecyclerView recycler = panel.recyclerView;
                // A detached list, an item marked for cleanup or a holder with no adapter position
                // (-1) ends the job with no retry.
                if (recycler != null && recycler.isAttachedToWindow() && !item.pendingCleanup && holder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator animator = panel.recyclerView.getItemAnimator();
                    // A running item animator skips straight to the retry post below.
                    if (animator == null || !animator.isRunning()) {
                        ArrayList items = panel.pendingItems;
                        int size = items.size();
                        int idx = 0;
                        while (true) {
                            // Reached only when every pending item has ended; all earlier pending
                            // items must finish before this one is removed.
                            if (idx >= size) {
                                NotificationAdapter adapter = (NotificationAdapter) panel.host.delegate;
                                NotificationGroup found = adapter.getItemAt((RecyclerView.ViewHolder) holder);
                                if (found == null) {
                                    return;
                                }

                                MainActivity main = adapter.activity;
                                boolean dismissAll = found.dismissAll;
                                NotificationRow row = found.row;
                                // dismissAll picks the whole row; otherwise only the entry for the
                                // group's dismissKey is dismissed.
                                main.dismissNotifications(dismissAll ? row.all() : row.dismissing(found.dismissKey));

                                // Only the first adapter group that sameAs reports equal is
                                // removed.
                                for (int j = 0; j < adapter.items.size(); j++) {
                                    if (((NotificationGroup) adapter.items.get(j)).sameAs(found)) {
                                        adapter.removeAt(j);
                                        return;
                                    }
                                }
                                return;
                            }
                            // retry later while an item is still animating
                            if (!((NotificationItem) items.get(idx)).ended) {
                                break;
                            }
                            idx++;
                        }
                    }
                    // Re-posts this same runnable to the list, so the same checks run again on a
                    // later frame.
                    panel.recyclerView.post(this);
                }
                return;
            }
            // Id 14: saves all rows in payload, then posts BackgroundTask3 id 17 to the
            // MainActivity reached through the context's payload target.
            case 14:
                FileExplorerApp.getDatabase().getAppDao().updateAll((ArrayList) this.payload);
                ((MainActivity) ((DispatchRunnable4) ((BackgroundTask3) this.context).payload).target).runOnUiThread(
                        new BackgroundTask3(this, (byte) 17)
                );
                return;
            // Id 15: replaces the dock app list with the payload cards and rebuilds the dock, if
            // there is one.
            case 15: {
                MainActivity main4 = ((MainActivityTask2) this.context).activity;
                List desktop = main4.dockApps;
                // The list is cleared and refilled in place, so anything holding a reference to
                // dockApps sees the new cards.
                desktop.clear();
                List newCards = (List) this.payload;
                desktop.addAll(newCards);
                HomeDock dock = main4.homeDock;
                if (dock != null) {
                    dock.rebuildChildren();
                }
                return;
            }
            // Id 16: clears the "Desktop" and "Widgets" rows for this page's position. It then
            // posts BackgroundTask3 id 28 on the page's activity, even if the delete failed and
            // was logged.
            case 16: {
                PageTask state = (PageTask) ((DispatchRunnable6) this.context).state;
                try {
                    AppDao dao3 = FileExplorerApp.getDatabase().getAppDao();
                    int panelId = state.position;
                    // Both deletes use the same query kind, 3; they differ only in the label
                    // passed.
                    DatabaseUtils.execute((AppDatabase_Impl) dao3.database, false, true,
                            new QueryByLabel("Desktop", panelId, (byte) 3));
                    DatabaseUtils.execute((AppDatabase_Impl) dao3.database, false, true,
                            new QueryByLabel("Widgets", panelId, (byte) 3));
                } catch (Exception e) {
                    Logger2.log("MainActivity", e);
                }
                MainActivity main5 = state.activity;
                // The follow-up is built with `this`, so it reads the same DispatchRunnable6 and
                // page state.
                main5.runOnUiThread(new BackgroundTask3(this, (byte) 28));
                return;
            }
            // Id 17: matches hidden-app rows against the launcher apps in payload. It collects the
            // apps that still need a "Hidden Apps" entry and deletes AppIcon entries for
            // activities that no longer exist.
            case 17: {
                ArrayList result = new ArrayList();
                try {
                    List hiddenItems = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                    // Existing entries in the "Hidden Apps" location, used both to skip apps
                    // already present and to find stale icons.
                    List apps = FileExplorerApp.getDatabase().getAppDao().getByLocation("Hidden Apps");

                    ArrayList toRemove = new ArrayList();
                    // For example, if hidden package p has activities A and B installed and Hidden
                    // Apps holds icons for A and C, then B is added to result, C is deleted and A
                    // is left as is.
                    for (HiddenAppData hidden : (List<HiddenAppData>) hiddenItems) {
                        HashSet matched = new HashSet();

                        ArrayList passedApps = (ArrayList) this.payload;
                        int count = passedApps.size();
                        int idx = 0;
                        nextDetail:
                        while (idx < count) {
                            AppDetail detail = (AppDetail) passedApps.get(idx);
                            idx++;
                            // A match needs the same package and the same user flag. Null details
                            // are skipped.
                            if (detail != null && hidden.packageName.equals(detail.pkg)
                                    && hidden.isCurrentUser == detail.isCurrentUser) {
                                // String.valueOf turns a null activity name into "null", so null
                                // names compare equal to each other here and below.
                                matched.add(String.valueOf(detail.activityInfoName));

                                // skip apps that already have a hidden entry
                                for (AppEntity appEntity : (List<AppEntity>) apps) {
                                    if (hidden.packageName.equals(appEntity.pkg) && hidden.isCurrentUser == appEntity.isCurrentUser
                                            && String.valueOf(detail.activityInfoName).equals(String.valueOf(appEntity.infoName))) {
                                        continue nextDetail;
                                    }
                                }
                                result.add(detail);
                            }
                        }

                        // Stale-icon removal runs only when at least one installed activity
                        // matched this hidden package. A package with no launcher entries keeps
                        // its icons.
                        for (int i = 0; !matched.isEmpty() && i < apps.size(); i++) {
                            AppEntity appCheck = (AppEntity) apps.get(i);
                            if (hidden.packageName.equals(appCheck.pkg) && hidden.isCurrentUser == appCheck.isCurrentUser
                                    && "AppIcon".equals(appCheck.type)
                                    && !matched.contains(String.valueOf(appCheck.infoName))) {
                                toRemove.add(appCheck);
                            }
                        }
                    }

                    if (!toRemove.isEmpty()) {
                        AppDao app4 = FileExplorerApp.getDatabase().getAppDao();
                        // All deletes happen while holding the DAO's lock.
                        synchronized (app4) {
                            for (int k = 0; k < toRemove.size(); k++) {
                                FileExplorerApp.getDatabase().getAppDao().delete((AppEntity) toRemove.get(k));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged and ends the job before the UI follow-up, so nothing
                    // is posted.
                    Logger2.log("MainActivity", e);
                    return;
                }

                // TaskDispatcher id 14 gets the result list. The context here must be a
                // MainActivity.
                if (!result.isEmpty()) {
                    ((MainActivity) this.context).runOnUiThread(new TaskDispatcher(this, result, (byte) 14, false));
                }
                return;
            }
            // Id 18: binds the ViewItem held in context to the holder in payload.
            case 18: {
                ViewItemHolder holder = (ViewItemHolder) this.payload;
                ViewItem item = (ViewItem) this.context;
                holder.bind(item);
                return;
            }
            // Id 19: inserts or updates a task bar row from the intent's extras, keyed by the
            // "name" extra. It then posts MultiTaskRunnable id 3 to MainActivity whether or not
            // the write succeeded.
            case 19: {
                TaskBarAppDao tbDao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                Intent intent = (Intent) this.payload;
                String name = intent.getStringExtra("name");
                // Looks up the existing row by the "name" extra; null means the app is not on the
                // task bar yet.
                TaskBarAppData existing = (TaskBarAppData) DatabaseUtils.execute((AppDatabase_Impl) tbDao.database, true, false,
                        new QueryByTypeTask(name, (byte) 19));

                // An existing row is overwritten field by field and saved with the id 21 write
                // task.
                if (existing != null) {
                    existing.userId = intent.getStringExtra("userId");
                    existing.name = intent.getStringExtra("name");
                    existing.packageName = intent.getStringExtra("pkg");
                    existing.info = intent.getStringExtra("activity_info");
                    existing.appName = intent.getStringExtra("appName");
                    // A missing "isLocked" reads as false and a missing "isCurrentUser" as true,
                    // in both branches.
                    existing.locked = intent.getBooleanExtra("isLocked", false);
                    existing.currentUser = intent.getBooleanExtra("isCurrentUser", true);
                    try {
                        TaskBarAppDao tbDao2 = FileExplorerApp.getDatabase().getTaskBarAppDao();
                        DatabaseUtils.execute((AppDatabase_Impl) tbDao2.database, false, true,
                                new DbInsertTask(tbDao2, existing, (byte) 21));
                    } catch (Exception e) {
                        Logger2.log("MainActivity", e);
                    }
                } else {
                    // A new row is filled through set and inserted as a one-element array with the
                    // id 20 task.
                    TaskBarAppData newData = new TaskBarAppData();
                    String userId = intent.getStringExtra("userId");
                    String appName = intent.getStringExtra("name");
                    String pkg = intent.getStringExtra("pkg");
                    String activity = intent.getStringExtra("activity_info");
                    String label = intent.getStringExtra("app_name");
                    boolean locked = intent.getBooleanExtra("isLocked", false);
                    boolean current = intent.getBooleanExtra("isCurrentUser", true);
                    newData.set(userId, appName, pkg, activity, locked, current, label);

                    TaskBarAppData[] arr = new TaskBarAppData[]{newData};
                    try {
                        TaskBarAppDao tbDao3 = FileExplorerApp.getDatabase().getTaskBarAppDao();
                        DatabaseUtils.execute((AppDatabase_Impl) tbDao3.database, false, true,
                                new DbInsertTask(tbDao3, arr, (byte) 20));
                    } catch (Exception e) {
                        Logger2.log("MainActivity", e);
                    }
                }

                MainActivity main7 = (MainActivity) this.context;
                // The follow-up is built with `this`, so it can read the same intent.
                main7.runOnUiThread(new MultiTaskRunnable(this, (byte) 3));
                return;
            }
            // Id 20: delegates to removeAppEntries.
            case 20:
                removeAppEntries();
                return;
            // Id 21: the shortcut form of id 12. It replaces the gesture's entries with one
            // "shortcut" entry, then posts MultiTaskRunnable id 14 to the UI thread.
            case 21: {
                ShortcutAdapter adapter = (ShortcutAdapter) ((ActionClickListener3) this.context).owner;
                ChooseActionActivity chooseActionActivity =
                        (ChooseActionActivity) (Activity) adapter.context;
                // Deletes every existing entry for this gesture name first, so only the one entry
                // below remains.
                chooseActionActivity.actionHelper.deleteByName(chooseActionActivity.gestureName);

                GestureEntry[] entries = new GestureEntry[1];
                GestureEntry entry = new GestureEntry();

                String gestureId2 = ((ChooseActionActivity) (Activity) adapter.context).gestureName;
                ShortcutInfo shortcut = (ShortcutInfo) this.payload;
                String shortcutName = shortcut.getShortLabel().toString();
                String shortcutPkg = shortcut.getPackage();
                String shortcutId = shortcut.getId();

                entry.gestureName = gestureId2;
                // The package and shortcut id stored here are what performChosenAction later
                // passes to startShortcut. The short label is kept for display.
                entry.type = "shortcut";
                entry.label = shortcutName;
                entry.pkg = shortcutPkg;
                entry.info = shortcutId;
                entries[0] = entry;

                ((ChooseActionActivity) (Activity) adapter.context).actionHelper.insertAll(entries);

                ((Activity) adapter.context).runOnUiThread(new MultiTaskRunnable(this, (byte) 14));
                return;
            }
            // Id 22: hands the payload value to the context's dispatch method.
            case 22:
                ((ValueDispatcher) this.context).dispatch((DispatchedValue) this.payload);
                return;
            // Ids 23 to 28 use the private helpers, each of which has its own notes.
            case 23:
                runWithRecovery();
                return;
            case 24:
                updateCachedEntry();
                return;
            case 25:
                completeFuture();
                return;
            case 26:
                performChosenAction();
                return;
            case 27:
                dispatchList();
                return;
            case 28:
                saveAndRefresh();
                return;
            // Ids 29 and above, and any id without a case, go here; context must then be a
            // AppLaunchTask.
            default:
                ((AppLaunchTask) this.context).callback.submitItems((ArrayList) this.payload);
                return;
        }
    }

    /**
     * Gives readable text for ids 0 and 23 only; every other id uses Object's default.
     */
    @Override
    public String toString() {
        String result;
        switch (this.$id) {
            // Builds a helper string whose single appended part holds the callback, linked in as
            // the helper's new tail.
            case 0: {
                ToStringHelper builder = new ToStringHelper(DispatchRunnable3.class.getSimpleName(), (byte) 16);
                FutureCallbackHolder callback = (FutureCallbackHolder) this.context;
                // Appended after the current tail, so the callback appears as the last item in the
                // output.
                TextHolder holder = new TextHolder((byte) 17, false);
                ((TextHolder) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = callback;

                result = builder.toString();
                break;
            }
            // The payload is non-null only while drainQueue holds a polled task. That is when
            // "running=" is shown; otherwise the queue state is shown.
            case 23: {
                Runnable task = (Runnable) this.payload;
                // For example, a worker running task T prints
                // "SequentialExecutorWorker{running=T}".
                if (task != null) {
                    result = "SequentialExecutorWorker{running=" + task + "}";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SequentialExecutorWorker{state=");

                    int state = ((SequentialTaskQueue) this.context).workerState;

                    String status;
                    // The state is read without the queue lock, so the printed value may already
                    // be stale. For example, state 4 prints
                    // "SequentialExecutorWorker{state=RUNNING}".
                    switch (state) {
                        case 1:
                            status = "IDLE";
                            break;
                        case 2:
                            status = "QUEUING";
                            break;
                        case 3:
                            status = "QUEUED";
                            break;
                        case 4:
                            status = "RUNNING";
                            break;
                        // Any value outside 1 to 4 prints as "null".
                        default:
                            status = "null";
                            break;
                    }

                    sb.append(status);
                    sb.append("}");
                    result = sb.toString();
                }
                break;
            }
            // Ids other than 0 and 23 fall back to Object.toString.
            default:
                result = super.toString();
                break;
        }
        return result;
    }
}
