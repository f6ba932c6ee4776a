/*
 * Runs one of many unrelated jobs chosen by the kind byte, each reading its inputs from the
 * untyped slots arg1, arg2 and arg3 and casting them to the types that kind expects. Which
 * constructor is used decides where the arguments land in those slots, so callers must match both
 * the kind and the argument order. Several jobs do database work off the UI thread and then post a
 * follow-up runnable to an activity. Others deliver request results, sleep for a backoff delay,
 * dispatch named actions to handlers in turn, or send binder transactions to an overlay service.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FolderCreateTask implements Runnable {
    /**
     * Selects the branch taken by run() and is fixed at construction, so one instance always
     * performs the same job; values 0 to 28 have their own case and any other value falls to the
     * default overlay-show branch.
     */
    public final byte kind;
    /**
     * Untyped slots whose meaning depends on kind; each case casts them to the types it expects,
     * so a slot holding another type fails with ClassCastException when run.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;

    /**
     * Stores the three objects in slot order arg1, arg2, arg3; the boolean is not read.
     */
    public FolderCreateTask(byte b, Object obj, Object obj2, Object obj3, boolean ignored) {
        this.kind = b;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    /**
     * Rotates the arguments: the first goes to arg3, the second to arg1 and the third to arg2, so
     * callers must pass them in that order for the chosen kind.
     */
    public FolderCreateTask(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.arg3 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    /**
     * Leaves all three slots null; kind 5 reads arg1, arg2 and arg3 and dereferences arg3, so they
     * must be assigned before run().
     */
    public FolderCreateTask() {
        this.kind = (byte) 5;
    }

    /**
     * Prepares kind 14: arg2 is the WebView to read, arg3 keeps the query request, and arg1 is a
     * callback built from this task that receives the script result.
     */
    public FolderCreateTask(QueryRequest queryRequest, ResultHolder resultHolder, WebView webView, boolean flag) {
        this.kind = (byte) 14;
        this.arg2 = webView;
        this.arg3 = queryRequest;
        this.arg1 = new WebViewCallback(this, resultHolder, webView, flag);
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Locals used by single cases: bundle stays null in case 13 unless saved state exists,
        // valueOf holds case 23's optional product id, and obj holds case 5's result.
        Bundle bundle = null;
        Integer valueOf = null;
        Object obj = null;
        switch (kind) {
            case 0: {
                // Loads every gesture entry, keeps the DAO on the activity and remembers the entry
                // named Swipe down; if several entries share that name, the last one in the list
                // wins.
                ChooseActionActivity activity = (ChooseActionActivity) this.arg3;
                GestureDao actionHelper = FileExplorerApp.getDatabase().getGestureDao();
                activity.actionHelper = actionHelper;
                for (GestureEntry actionConfig : (List<GestureEntry>) actionHelper.getAll()) {
                    if ("Swipe down".equals(actionConfig.gestureName)) {
                        activity.gestureAction = actionConfig;
                    }
                }
                // The UI follow-up is posted to the activity thread only after the lookup has
                // finished.
                activity.runOnUiThread(new TaggedRunnable(this, (byte) 8));

                break;
            }
            case 1: {
                // A request canceled before delivery is finished with a cancel marker and receives
                // neither a response nor an error.
                if (((Request) this.arg1).isCanceled()) {
                    ((Request) this.arg1).finish("canceled-at-delivery");
                } else {
                    ActionHandler handler3 = (ActionHandler) this.arg2;
                    ResultException re = (ResultException) handler3.extra;
                    // A null extra means success, so primary is delivered; otherwise extra is the
                    // error passed to the listener.
                    boolean noError = re == null;
                    Request request = (Request) this.arg1;
                    if (noError) {
                        request.deliverResponse(handler3.primary);
                    } else {
                        ResponseListener2 listener;
                        // The listener is read under the request lock but called after the lock is
                        // released, so the callback does not run while holding it; a null listener
                        // gets nothing.
                        synchronized (request.lock) {
                            listener = request.listener;
                        }
                        if (listener != null) {
                            listener.onError(re);
                        }
                    }
                    // A closed handler marks the response as intermediate and leaves the request
                    // open; otherwise the request is finished as done.
                    if (((ActionHandler) this.arg2).closed) {
                        ((Request) this.arg1).markIntermediate("intermediate-response");
                    } else {
                        ((Request) this.arg1).finish("done");
                    }
                    // The optional follow-up runnable in arg3 runs only after delivery and the
                    // finish or intermediate marking.
                    if (this.arg3 != null) {
                        ((Runnable) this.arg3).run();
                        break;
                    }
                }
                break;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.arg3;
                // The dock's rows are the task-bar app table; each becomes an app DockItem (kind 1).
                ArrayList dockItems = new ArrayList();
                for (TaskBarAppData row : FileExplorerApp.getDatabase().getTaskBarAppDao().getAll()) {
                    dockItems.add(new DockItem(row.packageName, row.info, row.appName, row.userId, row.currentUser, 1));
                }
                // The list is fully built before it is assigned and before the UI runnable is
                // posted, so the UI side sees every row.
                mainActivity.dockItems = dockItems;
                mainActivity.runOnUiThread(new MultiTaskRunnable(this, (byte) 1));
                break;
            }
            case 3: {
                // skip apps that already have a matching icon entry
                appLoop:
                for (AppDetail app : (ArrayList<AppDetail>) this.arg1) {
                    // Looks up stored entries of type AppIcon for this label and the arg2 string;
                    // an app is skipped only if a match has both the same label and the same
                    // current-user flag, so a same-label entry for the other user still lets
                    // openAppDetail run.
                    List<AppEntity> matchedItems = FileExplorerApp.getDatabase().getAppDao()
                            .findMatching(app.label, (String) this.arg2, "AppIcon", -1);
                    if (!matchedItems.isEmpty()) {
                        for (AppEntity appEntity2 : matchedItems) {
                            if (appEntity2.label.equals(app.label) && appEntity2.isCurrentUser == app.isCurrentUser) {
                                continue appLoop;
                            }
                        }
                    }
                    ((MainActivity) this.arg3).openAppDetail(app,
                            new DeleteListener(this, (byte) 17));
                }
                break;
            }

            case 4: {
                Object[] objArr = new Object[1];

                ReportQueue serviceHolder = ((ReportQueue) this.arg3);

                PendingReport pendingReport = (PendingReport) this.arg1;
                // Sends the report through the queue with the callback from arg2, then resets the
                // retry counter to zero before computing the pause that follows.
                serviceHolder.send(pendingReport, (ResultCallback3) this.arg2);
                ((AtomicInteger) serviceHolder.retryState.count).set(0);
                // Base delay is one minute split by the rate: with ratePerMinute 6 it is 10000 ms;
                // with base 2 and step 3 it becomes 8 times that, 80000 ms, and anything above
                // 3600000 ms is clamped to it.
                double d = 60000.0d / ((double) serviceHolder.ratePerMinute);
                // exponential backoff, capped at one hour
                d = Math.min(3600000.0d, Math.pow(serviceHolder.base, serviceHolder.getStep()) * d);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Delay for: ");
                Locale locale = Locale.US;
                // Seconds are formatted with two decimals in the US locale, so 80000 ms logs as
                // 80.00 on any device locale.
                objArr[0] = Double.valueOf(d / 1000.0d);
                stringBuilder.append(String.format(locale, "%.2f", objArr));
                stringBuilder.append(" s for report: ");
                stringBuilder.append(pendingReport.id);
                // Level 3 is debug; the message is written only when that tag is loggable at
                // debug.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", stringBuilder.toString(), null);
                }
                try {
                    // Blocks the calling thread for the computed delay; an interrupt ends the wait
                    // early and the case simply finishes.
                    Thread.sleep((long) d);
                } catch (InterruptedException unused2) {
                }
                break;
            }

            case 5: {
                try {
                    // If the supplier throws, obj stays null and that null result is still posted
                    // to the handler in arg3 for the consumer in arg2.
                    obj = ((Supplier2) this.arg1).invoke();
                } catch (Exception e) {
                }
                ((Handler) this.arg3).post(new TaskDispatcher((ResultConsumer) this.arg2, obj, (byte) 19));
                break;
            }
            case 6: {
                PendingRequest pendingRequest = (PendingRequest) this.arg1;
                try {
                    // Any throwable from fetching or from registering the watcher goes to the
                    // request's onError instead of escaping run().
                    PendingResult pendingResult = pendingRequest.source.fetch(RequestKeys.PRIMARY);
                    RequestTarget requestTarget = (RequestTarget) this.arg2;
                    RequestListener requestListener = (RequestListener) this.arg3;
                    ResultWatcher.watch(pendingResult,
                            new RequestCompletion(requestTarget, pendingRequest, requestListener, null, (byte) 11));
                } catch (Throwable th) {
                    pendingRequest.onError(th);
                }
                return;
            }

            case 7: {
                ScrollingPagerIndicator spi = (ScrollingPagerIndicator) this.arg3;
                // Resets the dot count to -1 before attaching the pager and listener from arg1 and
                // arg2.
                spi.dotCount = -1;
                spi.attachToPager(this.arg1, (PagerListener) this.arg2);
                break;
            }

            case 8: {
                try {
                    // A failed insert is only logged; the UI-thread follow-up is posted either
                    // way.
                    FileExplorerApp.getDatabase().getAppDao().insert((AppEntity) this.arg1);
                } catch (Exception e) {
                    Logger2.logError("Utils", e);
                }
                DesktopUtils.runOnUiThread((Activity) this.arg2, new MultiTaskRunnable(this, (byte) 29));
                break;
            }

            case 9: {
                ArrayList<ViewItem> items = (ArrayList<ViewItem>) this.arg1;
                // Each ViewItem is given a color if needed, copied field by field into a new
                // AppEntity and inserted; the returned row id is written back to mID.
                for (int index = 0; index < items.size(); index++) {
                    ViewItem item = (ViewItem) items.get(index);
                    DesktopUtils.ensureItemColor(item);
                    AppEntity entity = new AppEntity();
                    entity.xL = item.xL;
                    entity.yL = item.yL;
                    entity.xP = item.xP;
                    entity.yP = item.yP;
                    entity.pkg = item.pkg;
                    entity.label = item.label;
                    entity.rename = item.rename;
                    entity.type = item.type;
                    entity.useMask = item.useMask;
                    entity.widgetId = item.widgetId;
                    entity.widgetWidthDp = item.widgetWidthDp;
                    entity.widgetHeightDp = item.widgetHeightDp;
                    entity.parentFolder = item.parentFolder;
                    entity.useTheme = item.useTheme;
                    entity.themePackage = item.themePackage;
                    entity.themeResIdName = item.themeResIdName;
                    entity.url = item.url;
                    entity.resIdName = item.resIdName;
                    entity.time = item.time;
                    entity.infoName = item.infoName;
                    entity.notiCount = item.noti_count;
                    entity.folderIconIndex = item.folderIconIndex;
                    entity.isHidden = item.isHidden;
                    entity.isLocked = item.isLocked;
                    entity.isSystemWidget = item.isSystemWidget;
                    entity.spanX = item.spanX;
                    entity.spanY = item.spanY;
                    entity.pageNo = item.pageNo;
                    entity.isResizeEnabled = item.isResizeEnabled;
                    try {
                        // When the insert throws, the error is logged, mID keeps its previous
                        // value and the loop moves on to the next item.
                        item.mID = FileExplorerApp.getDatabase().getAppDao().insert(entity);
                    } catch (Exception e) {
                        Logger2.logError("Utils", e);
                    }
                }

                // Posted once, after every item has been attempted.
                DesktopUtils.runOnUiThread((Activity) this.arg2, new ItemsSavedRunnable(this, (byte) 0));
                break;
            }

            case 10: {
                AdRequestBuilder adRequestBuilder = (AdRequestBuilder) this.arg2;
                FrozenConfig firebaseOptions = adRequestBuilder.config;

                QueryInfoCallback callback = (QueryInfoCallback) this.arg3;
                Context context = (Context) this.arg1;
                // Builds a file store from the context and the builder's config, then starts it
                // with the query callback from arg3.
                FileStore fileStore = new FileStore(context, firebaseOptions, (byte) 0);
                fileStore.start(callback);
                return;
            }
            case 11: {
                PlacementResult placementResult = (PlacementResult) this.arg1;
                PlacementRequest placementRequest = (PlacementRequest) this.arg2;
                PlacementCallback placementCallback = (PlacementCallback) this.arg3;
                String tag = Constants3.TAG;
                // Creates a task source on the holder's scheduler and schedules a BridgeTask
                // carrying the request and callback under code 1017.
                Scheduler r = ((MultiRoleHolder) placementResult.holder).service.scheduler;
                TaskSource x = r.newTask();
                r.schedule(x, 1017, new BridgeTask(x, placementRequest, placementCallback));
                return;
            }
            case 12: {
                ResponseHolder responseHolder = (ResponseHolder) this.arg1;
                synchronized (responseHolder.lock) {
                }
                ActionHandler actionHandler = (ActionHandler) this.arg2;
                // As in case 1, a null payload means success; a non-null payload goes to the
                // delegate, which is read under the holder's lock and called after it is released.
                Payload payload = (Payload) actionHandler.extra;
                if (payload == null) {
                    responseHolder.onSuccess(actionHandler.primary);
                } else {
                    HolderDelegate holderDelegate;
                    synchronized (responseHolder.lock) {
                        holderDelegate = responseHolder.delegate;
                    }
                    holderDelegate.onFailure(payload);
                }
                // Closed handlers leave the response intermediate, otherwise it is marked done;
                // the optional arg3 runnable runs after either.
                if (actionHandler.closed) {
                    responseHolder.markIntermediate("intermediate-response");
                } else {
                    responseHolder.markDone("done");
                }
                if (this.arg3 != null) {
                    ((Runnable) this.arg3).run();
                }
                return;
            }
            case 13: {
                LifecycleCallback2 saver = (LifecycleCallback2) this.arg1;
                PreferenceValue state = (PreferenceValue) this.arg3;
                // Replays lifecycle steps up to the recorded state: type 1 only restores, 2 also
                // starts, 3 also resumes, 4 or more also post-resumes, and 0 or less does nothing;
                // for type 3 the calls go restore, start, resume.
                if (state.type > 0) {
                    Bundle savedState = (Bundle) state.defaultValue;
                    if (savedState != null) {
                        // The nested bundle is looked up under the arg2 key; without saved state,
                        // null is passed to onRestoreState.
                        bundle = savedState.getBundle((String) this.arg2); // key
                    }
                    saver.onRestoreState(bundle);
                }
                if (state.type >= 2) {
                    saver.onStart();
                }
                if (state.type >= 3) {
                    saver.onResume();
                }
                if (state.type >= 4) {
                    saver.onPostResume();
                }
                return;
            }
            case 14: {
                WebViewCallback webViewCallback = (WebViewCallback) this.arg1;
                WebView webView = (WebView) this.arg2;
                // The script runs only when JavaScript is enabled, and otherwise this case does
                // not call the callback; the script returns an object whose text field is the page
                // body's innerText, delivered to the callback in arg1.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript("(function() { return  {" + "text" + ":document.body.innerText}})();", webViewCallback);
                    } catch (Throwable th2) {
                        // If evaluation throws, the callback is still handed a fallback value so
                        // it receives one result.
                        webViewCallback.onReceiveValue("");
                    }
                }

                break;
            }
            case 15: {
                CookieRequest cookieRequest = (CookieRequest) this.arg1;
                Bundle bundle3 = (Bundle) this.arg2;
                Listener listener = (Listener) this.arg3;
                CookieStore store = SdkCore.instance.cookieStore;
                Context context = cookieRequest.context;
                CookieManager cookieManager = CookieStore.getCookieManager();
                // Records whether third-party cookies are accepted for the request's WebView,
                // false when no cookie manager is available, before the bundle is built into an ad
                // request and loaded with the listener.
                bundle3.putBoolean("accept_3p_cookie",
                        cookieManager != null ? cookieManager.acceptThirdPartyCookies(cookieRequest.webView) : false);

                AdRequest adRequest = (AdRequest) new AdRequest((byte) 1).build(bundle3);
                WebAdLoader.load(context, new AdRequestBuilder(adRequest), listener);

                return;
            }
            case 16: {
                String action = (String) this.arg1;
                // A null or empty action name is logged and no handler runs.
                if (TextUtils.isEmpty(action)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                } else {
                    String args = (String) this.arg2;
                    // Action names are lowercased with the default locale before logging and
                    // dispatch.
                    String actionName = action.toLowerCase();
                    JSONObject argsJson;
                    // Missing args become an empty JSON object; unparsable args are logged and end
                    // the case without calling any handler.
                    if (TextUtils.isEmpty(args)) {
                        argsJson = new JSONObject();
                    } else {
                        try {
                            argsJson = new JSONObject(args);
                        } catch (JSONException e) {
                            Log.d("UserMessagingPlatform", "Action[" + actionName + "]: failed to parse args: " + args);
                            return;
                        }
                    }
                    UmpActionHandler[] handlers = (UmpActionHandler[]) this.arg3;
                    Log.d("UserMessagingPlatform", "Action[" + actionName + "]: " + argsJson.toString());
                    // stop at the first handler that reports the action as handled
                    for (int index = 0; index < handlers.length; index++) {
                        UmpActionHandler handler = handlers[index];
                        // Each handler runs the action on its own executor while this thread waits
                        // on get(); false, or a failure, moves on to the next handler, and if none
                        // reports success the case ends after the last one.
                        ActionCallable callable = new ActionCallable(handler, actionName, argsJson, (byte) 5);
                        FutureTask task = new FutureTask<>(callable);
                        handler.getExecutor().execute(task);
                        try {
                            if ((Boolean) task.get()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            // The cause of the failure is logged rather than the wrapping
                            // exception.
                            Log.d("UserMessagingPlatform", StringUtil.concat("Failed to run Action[", actionName, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + actionName + "]: ", e);
                        }
                    }
                }
                return;
            }
            case 17: {
                // Reports the error with arg1 as what and arg2 as extra, only when the host has an
                // event log.
                if (((Host) this.arg3).eventLog != null) {
                    ((Host) this.arg3).eventLog.report("error", "what", (String) this.arg1, "extra", (String) this.arg2);
                }
                break;
            }
            case 18: {
                ((WebBridge) this.arg1).evaluate((String) this.arg2, (ValueCallback) this.arg3);
                break;
            }
            case 19: {
                StartupTask2 startupTask2 = (StartupTask2) this.arg1;
                Context context = (Context) this.arg2;
                AdSettings adSettings = (AdSettings) this.arg3;
                SdkCore core = SdkCore.instance;
                // elapsedRealtime is monotonic, so the measured startup time is unaffected by
                // wall-clock changes.
                long startTime = SystemClock.elapsedRealtime();
                core.webViewStarter.start(context, adSettings.params);
                RemoteConfigHolder config = RemoteConfigHolder.instance;
                // Startup time is pinged only when this flag is on; the background startup task is
                // queued independently under its own flag.
                if (((Boolean) config.flags.get(AdConfigKeys.LOG_WEBVIEW_STARTUP)).booleanValue()) {
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    PingBuilder ping = startupTask2.pingFactory.create();
                    ping.put("action", "webview_startup_l");
                    ping.put("webview_startup_l", String.valueOf(elapsed));
                    ping.send();
                }
                if (((Boolean) config.flags.get(AdConfigKeys.RUN_STARTUP_TASK)).booleanValue()) {
                    BackgroundExecutors.background.execute(new MultiRoleTask(startupTask2, (byte) 8));
                }
                break;
            }
            case 20: {
                MessageDispatcher dispatcher = (MessageDispatcher) this.arg1;
                MenuActionListener menuActionListener = (MenuActionListener) this.arg2;
                MessageDispatcher.dispatchOnMenuActionReceived(dispatcher, menuActionListener, (Result) this.arg3);
                break;
            }
            case 21: {
                MessageDispatcher dispatcher2 = (MessageDispatcher) this.arg1;
                Request2 request2 = (Request2) this.arg2;
                MessageDispatcher.dispatchOnPermissionResponse(dispatcher2, request2, (PermissionResponse) this.arg3);
                break;
            }
            case 22: {
                ((MessageSender) this.arg1).send((String) this.arg2, (FlagStore) this.arg3, null, null);
                break;
            }
            case 23: {
                IntentMessage intentMessage = (IntentMessage) this.arg2;
                Intent intent = intentMessage.intent;
                // The message id is read from the prefixed extra first and falls back to the
                // unprefixed key.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                TaskImpl pendingTask;
                if (TextUtils.isEmpty(messageId)) {
                    // Without an id, an already completed task with a null result is used so the
                    // same listener path still runs.
                    pendingTask = TaskImpl.forResult(null);
                } else {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("google.message_id", messageId);
                    if (intent.hasExtra("google.product_id")) {
                        // The product id is copied only when the intent carries it; otherwise
                        // valueOf stays null and the key is left out.
                        valueOf = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                    }
                    if (valueOf != null) {
                        bundle4.putInt("google.product_id", valueOf.intValue());
                    }
                    Context context = (Context) this.arg1;
                    bundle4.putBoolean("supports_message_handled", true);
                    MessengerClient client = MessengerClient.get(context);
                    int requestId;
                    synchronized (client) {
                        // Request ids are read and incremented under the client's monitor so
                        // concurrent senders get distinct ids.
                        requestId = client.nextRequestId++;
                    }
                    pendingTask = client.send(new RequestMessage(requestId, 2, bundle4, (byte) 0));
                }
                CountDownLatch countDownLatch = (CountDownLatch) this.arg3;
                // The listener wrapping the latch from arg3 is registered on the main executor on
                // both paths.
                pendingTask.addListener(MainExecutor.INSTANCE, new BridgeTask(countDownLatch, (byte) 13));
                break;
            }
            case 24: {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.arg1;
                String[] strArr = new String[]{(String) this.arg2}; // gws_query_id
                PingDao pingDao = (PingDao) this.arg3;

                ContentValues contentValues = new ContentValues();
                // Every buffered row for the query id in arg2 gets event_state 1, then markSent is
                // called with the same database and DAO.
                contentValues.put("event_state", Integer.valueOf(1));
                sQLiteDatabase.update("offline_buffered_pings", contentValues, "gws_query_id = ?", strArr);
                PingUtils.markSent(sQLiteDatabase, pingDao);
                return;
            }
            case 25: {
                OfflineHelper.handle((ParamsHolder) this.arg1, (ResponseHolder2) this.arg2, (TokenInfo) this.arg3);
                break;
            }
            case 26: {
                OnceGuard guard = (OnceGuard) this.arg1;
                ResultDeliverer deliverer = (ResultDeliverer) this.arg2;
                DeliveryResult result = (DeliveryResult) this.arg3;
                // compareAndSet lets only the first run on a given guard deliver; later runs
                // sharing that guard do nothing.
                if (guard.fired.compareAndSet(false, true)) {
                    deliverer.deliver(result, true);
                }
                break;
            }
            case 27: {
                ParamsBuilder paramsBuilder = (ParamsBuilder) this.arg1;
                HashMap hashMap = (HashMap) this.arg2;
                Context context = (Context) this.arg3;
                // Order matters: defaults go in first, fill() may overwrite them, and the f and
                // ctx entries are written last so they win over both.
                hashMap.putAll(paramsBuilder.defaults.get());
                paramsBuilder.fill(hashMap);
                hashMap.put("f", "q");
                hashMap.put("ctx", context);

                break;
            }
            case 28: {
                OverlayController overlayController3 = (OverlayController) this.arg1;
                DismissRequest dismissRequest = (DismissRequest) this.arg2;
                OverlayCallback overlayCallback2 = (OverlayCallback) this.arg3;
                // Sends a dismissal to the bound overlay service as transaction 2, and nothing at
                // all when no service is bound; a blank token or app id is left out, others are
                // trimmed.
                String packageName = overlayController3.packageName;
                try {
                    OverlayService overlayService = (OverlayService) overlayController3.connection.service;
                    if (overlayService != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("callerPackage", packageName);
                        String sessionToken = dismissRequest.sessionToken;
                        if (!OverlayController.isNullOrBlank(sessionToken)) {
                            bundle1.putString("sessionToken", sessionToken.trim());
                        }
                        String appId = dismissRequest.appId;
                        if (!OverlayController.isNullOrBlank(appId)) {
                            bundle1.putString("appId", appId.trim());
                        }
                        // The binder callback built from the controller and the arg3 callback is
                        // written after the bundle, so the parcel holds bundle then binder.
                        OverlayBinderCallback binderCallback = new OverlayBinderCallback(overlayController3, overlayCallback2);
                        BinderProxyBase bpb = (OverlayServiceProxy) overlayService;
                        Parcel data = bpb.obtainData();
                        ParcelHelper.writeBundle(data, bundle1);
                        ParcelHelper.writeBinder(data, binderCallback);
                        bpb.transact(data, 2);
                    }
                } catch (RemoteException e) {
                    // Remote failures are logged with the caller package and not rethrown.
                    OverlayController.logger.error(e, "dismiss overlay display from: %s", packageName);
                }
                return;
            }
            // Any kind not matched above shows the overlay: it builds the request bundle and sends
            // it as transaction 1.
            default: {
                OverlayController overlayController6 = (OverlayController) this.arg1;
                OverlayParams overlayParams6 = (OverlayParams) this.arg2;
                OverlayCallback overlayCallback7 = (OverlayCallback) this.arg3;
                String b5 = overlayController6.packageName;

                try {
                    OverlayService overlayService = (OverlayService) overlayController6.connection.service;
                    // With no bound service no request is sent and the callback is never wrapped.
                    if (overlayService == null) {
                        return;
                    }

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("callerPackage", b5);
                    // Window token, gravity, margin and width come from the params, while display
                    // mode, trigger mode and theme are fixed at 0.
                    bundle1.putBinder("windowToken", overlayParams6.windowToken);
                    String str9 = overlayParams6.adField;
                    if (!OverlayController.isNullOrBlank(str9)) {
                        bundle1.putString("adFieldEnifd", str9.trim());
                    }
                    bundle1.putInt("layoutGravity", overlayParams6.layoutGravity);
                    bundle1.putFloat("layoutVerticalMargin", overlayParams6.layoutVerticalMargin);
                    bundle1.putInt("displayMode", 0);
                    bundle1.putInt("triggerMode", 0);
                    bundle1.putInt("theme", 0);
                    bundle1.putInt("windowWidthPx", overlayParams6.windowWidthPx);
                    if (!OverlayController.isNullOrBlank(null)) {
                        throw new NullPointerException();
                    }
                    if (!OverlayController.isNullOrBlank(null)) {
                        throw new NullPointerException();
                    }
                    // The app id is trimmed and included only when not blank.
                    String str8 = overlayParams6.appId;
                    if (!OverlayController.isNullOrBlank(str8)) {
                        bundle1.putString("appId", str8.trim());
                    }
                    if (!OverlayController.isNullOrBlank(null)) {
                        throw new NullPointerException();
                    }
                    bundle1.putBoolean("stableSessionToken", true);

                    OverlayBinderCallback binderCallback = new OverlayBinderCallback(overlayController6, overlayCallback7);
                    BinderProxyBase bpb = (OverlayServiceProxy) overlayService;
                    Parcel data = bpb.obtainData();
                    // Unlike the dismissal, the caller package is also written as a plain string
                    // ahead of the bundle and binder.
                    data.writeString(b5);
                    ParcelHelper.writeBundle(data, bundle1);
                    ParcelHelper.writeBinder(data, binderCallback);
                    bpb.transact(data, 1);

                } catch (RemoteException e2) {
                    OverlayController.logger.error(e2, "show overlay display from: %s", b5);
                }
            }
        }
    }
}
