/*
 * One class serves many callback interfaces, each instance set up for a single job. Each
 * constructor records a typeTag and stores a target, and each method casts target to the type that
 * method expects. An instance therefore only works for the methods that match what it was built
 * with, and any other cast fails at runtime. toString and refresh switch on typeTag directly. The
 * launcher methods drive the home screen, folders and dock, while others forward to menu windows,
 * remote-service clients, pooled entries, crash reporting or ad signal-generator state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuActionListener implements DragDropHost, LoadingDialogListener, IndexedLookup, Factory, ObjectFactory, MenuBuilderCallback, FolderHost, androidx.appcompat.view.menu.MenuPresenter.Callback, Closeable2, InstanceProvider, OpenCallback, ResumeCallback, ConnectionReportCallback, ConnectionFailureListener, FutureCallback, TaskSuccessContinuation {
    /**
     * Created on the first getInstance call with tag 0 and a null target, then reused.
     */
    public static MenuActionListener sharedInstance = null;
    public static final WindowConfig defaultSettings = new WindowConfig(0, 0, 0, false, false);
    // Bradford chromatic adaptation matrix
    public static final MenuActionListener colorMatrixInstance = new MenuActionListener(new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f}, (byte) 1);
    /**
     * Set once by the constructor and read by toString and refresh to choose their behaviour.
     */
    public final byte typeTag;
    /**
     * Untyped on purpose of the design: each method casts it to the type its caller set up, and
     * the weak-reference, holder or collection constructors wrap it first.
     */
    public Object target;

    @Override
    public IndexedValue get(int i) {
        // The index is ignored, and the whole target is returned as the value.
        return (IndexedValue) target;
    }

    public MenuActionListener(Object obj, byte b) {
        this.typeTag = b;
        this.target = obj;
    }

    public MenuActionListener(VariantHolder holder) {
        this.typeTag = (byte) 20;
        this.target = (PendingState) holder.value;
    }

    public MenuActionListener(RemoteServiceClient client) {
        this.typeTag = (byte) 3;
        // A null client fails here at construction instead of later in handleCancel.
        this.target = Objects.requireNonNull(client);
    }

    public MenuActionListener(ReferenceTarget listenerTarget) {
        this.typeTag = (byte) 27;
        // Only a weak reference is kept, so this object does not keep the listener target
        // reachable.
        this.target = new WeakReference(Objects.requireNonNull(listenerTarget));
    }

    public MenuActionListener(View view) {
        this.typeTag = (byte) 23;
        // API 30 and newer store a ViewVariant with its view field set. Older levels store a
        // VariantHolder. Both use tag 24.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewVariant viewVariant = new ViewVariant(view, (byte) 24);
            viewVariant.view = view;
            this.target = viewVariant;
        } else {
            this.target = new VariantHolder(view, (byte) 24);
        }
    }

    /**
     * The target stays null and the boolean is ignored. getInstance uses this form with tag 0.
     */
    public MenuActionListener(byte b, boolean z) {
        this.typeTag = b;
    }

    /**
     * The string argument is not kept, only the task that continueWith reads.
     */
    public MenuActionListener(CrashReportTask task, String str) {
        this.typeTag = (byte) 6;
        this.target = task;
    }

    public MenuActionListener(byte b) {
        this.typeTag = b;
        // Tag 7 gives the DialogHolder that createRenderer reads, and tag 19 the LongKeyMap that
        // buildItemStates reads. Tag 11 leaves target null, and any other tag gets an empty
        // ArrayDeque for recycle.
        switch (b) {
            case 7:
                this.target = new DialogHolder((byte) 4);
                return;
            case 11:
                this.target = null;
                return;
            case 19:
                this.target = new LongKeyMap(null);
                return;
            default:
                this.target = new ArrayDeque(0);
                return;
        }
    }

    /**
     * The method and the inner block lock the same class monitor, so two callers can never create
     * two instances.
     */
    public static synchronized MenuActionListener getInstance() {
        MenuActionListener instance;
        synchronized (MenuActionListener.class) {
            instance = sharedInstance;
            if (instance == null) {
                instance = new MenuActionListener((byte) 0, false);
                sharedInstance = instance;
            }
        }
        return instance;
    }

    @Override
    public void returnItem(HomeItem chatApplication, float f, float f2, Runnable rel) {
        // Screen coordinates become view-local ones by subtracting the view's on-screen origin. A
        // drop at (500, 800) on a view at (0, 200) gives (500, 600).
        int[] iArr = new int[2];
        HomeScreenView homeScreenView = (HomeScreenView) target;
        homeScreenView.getLocationOnScreen(iArr);
        float f3 = f - iArr[0];
        float f4 = f2 - iArr[1];
        CallbackWrapper releaseWrapper = new CallbackWrapper(rel, (byte) 11);
        ResultNotifier resultNotifier = new ResultNotifier(rel, (byte) 0);
        Activity activity = homeScreenView.getHostActivity();
        // Without a host activity the drop fails at once through the notifier with false.
        if (activity == null) {
            resultNotifier.onFinished(false);
            return;
        }
        long j = chatApplication.itemId;
        // The package is passed on only for items leaving the Hidden Apps folder.
        String str = "Hidden Apps".equals(chatApplication.parentFolder) ? chatApplication.pkg : null;
        boolean z = chatApplication.showLabel;
        String str2 = chatApplication.parentFolder;
        // True only for items from a named folder other than Desktop, Locked Apps or Hidden Apps.
        boolean z2 = (str2 == null || "Desktop".equals(str2) || "Locked Apps".equals(str2) || "Hidden Apps".equals(str2)) ? false : true;
        int page = homeScreenView.getPage();
        ViewItem viewItem = chatApplication.toViewItem();
        viewItem.parentFolder = "Desktop";
        viewItem.xP = -1;
        viewItem.yP = -1;
        viewItem.xL = -1;
        viewItem.yL = -1;
        // The one-element arrays let the callback and the background task share a mutable flag and
        // a reference to the callback itself. binAct is filled right after construction so the
        // callback can reach itself through it.
        boolean[] zArr = {false};
        BooleanAction[] binAct = new BooleanAction[1];
        ViewDropCallback booleanAction = new ViewDropCallback(z2, zArr, str2, page, activity, homeScreenView, viewItem, f3, f4, releaseWrapper, binAct, resultNotifier, j, str, z);
        binAct[0] = booleanAction;
        // Items from the desktop or special folders are placed at once. Items from an ordinary
        // folder first go through a FolderCountTask on the executor.
        if (!z2) {
            ItemPersistence.placeItem(homeScreenView, viewItem, f3, f4, releaseWrapper, booleanAction);
        } else {
            ExecutorFactory.execute(new FolderCountTask(str2, page, activity, zArr, homeScreenView, viewItem, f3, f4, releaseWrapper, binAct));
        }
    }

    public boolean canDrop(int i) {
        // True only for an index in [0, base) whose range computation reports MARKED. The
        // computation gets the offset inside the range, so index 13 in a range starting at 10 asks
        // about 3.
        if (i >= 0) {
            TaggedHolder taggedHolder = (TaggedHolder) target;
            if (i < taggedHolder.base) {
                Span range = taggedHolder.getRange(i);
                Computation computation = ((RangeOwner) range.value).computation;
                int i2 = i - range.start;
                if (computation != null && computation.invoke(i2) == ItemState.MARKED) {
                    return true;
                }
            }
        }
        return false;
    }

    public PointerEventBatch buildItemStates(PointerInput placementResult, SemanticsOwnerHolder semanticsOwnerHolder) {
        // Target maps pointer id to that pointer's last down state. Each sample is paired with its
        // previous uptime, position and down flag. A pointer not seen before uses its own uptime
        // and position and counts as previously up.
        LongKeyMap previousPointers = (LongKeyMap) target;
        ArrayList<PointerSample> arrayList = (ArrayList) placementResult.pointers;
        LongKeyMap changes = new LongKeyMap(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            PointerSample sample = arrayList.get(i);
            long j = sample.id;
            PreviousPointer previous = (PreviousPointer) previousPointers.get(j);
            long j2;
            long a;
            boolean z;
            if (previous == null) {
                j2 = sample.uptime;
                a = sample.position;
                z = false;
            } else {
                j2 = previous.uptime;
                z = previous.down;
                // Stored positions are in screen space and are converted to local space now, so
                // movement of the view between events does not skew them.
                a = semanticsOwnerHolder.screenToLocal(previous.screenPosition);
            }
            changes.put(sample.id, new ChannelSource(sample.id, sample.uptime, sample.position, sample.down, sample.pressure, j2, a, z, sample.type, sample.issuesEnterExit, sample.historical, sample.scrollDelta, sample.originalPosition, sample.classification));
            // Only pointers still down are remembered. Lifting a pointer drops its entry, so a
            // later event with the same id starts fresh.
            if (sample.down) {
                previousPointers.put(j, new PreviousPointer(sample.uptime, sample.screenPosition, sample.down));
            } else {
                previousPointers.remove(j);
            }
        }
        return new PointerEventBatch(changes, placementResult);
    }

    public synchronized void recycle(PooledEntry entry) {
        // Key and value are cleared before pooling so a queued entry holds no references. The
        // method lock guards the deque.
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) target).offer(entry);
    }

    @Override
    public void forwardEvent(ConnectionStatus status) {
        ((ResultCallback2) target).onResult(status);
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // A submenu close is resolved to its root menu, and the panel owning that root is found. A
        // null panel array counts as empty, and no match does nothing.
        WindowDelegate delegate = (WindowDelegate) target;
        MenuBuilder k = menuBuilder.getRootMenu();
        boolean z2 = k != menuBuilder;
        if (z2) {
            menuBuilder = k;
        }
        PanelState[] panels = delegate.panels;
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            PanelState candidate = panels[i];
            if (candidate == null || candidate.menu != menuBuilder) {
                i++;
            } else {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // For a submenu the panel is told it closed and is then closed with true. A root menu
            // closes with the caller's flag.
            if (z2) {
                delegate.onPanelClosed(panel.featureId, panel, k);
                delegate.closePanel(panel, true);
            } else {
                delegate.closePanel(panel, z);
            }
        }
    }

    @Override
    public void dismissDialog() {
        LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) target;
        // While the consent session has a current value, a tagged task is posted to the UI thread.
        // Otherwise the loading dialog is dismissed, but only if it exists and the activity is not
        // finishing.
        if (launcherSettingsActivity.consentManager.session.current.get() != null) {
            launcherSettingsActivity.runOnUiThread(new BackgroundTask3(this, (byte) 10));
        } else if (launcherSettingsActivity.loadingDialog != null && !launcherSettingsActivity.isFinishing()) {
            FileUtils.dismissDialog(launcherSettingsActivity.loadingDialog);
        }
    }

    @Override
    public void handleCancel(ConnectionStatus status) {
        int i = status.statusCode;
        RemoteServiceClient client = (RemoteServiceClient) target;
        // Status code 0 requests the remote service again with the client's scopes. Other codes go
        // to the failure listener when one is set.
        if (i == 0) {
            client.getRemoteService(null, client.getScopes());
            return;
        }
        ConnectionFailureListener listener = client.failureListener;
        if (listener != null) {
            listener.forwardEvent(status);
        }
    }

    @Override
    public void onDropItem(HomeItem chatApplication, float f, float f2) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        FolderWindow folderWindow = homeScreenView.openFolder;
        // Acts only when a popup controller exists and a folder is open. The menu is anchored to a
        // one-cell rectangle at the drop point.
        if (homeScreenView.popupController != null) {
            if (folderWindow == null) {
                return;
            }
            Rect rect = new Rect((int) f, (int) f2, ((int) f) + homeScreenView.cellSize.width, ((int) f2) + homeScreenView.cellSize.height);
            FolderPopupController popup = homeScreenView.popupController;
            String label = folderWindow.getLabel();
            String folderName = homeScreenView.resolveFolderName(label);
            boolean equals = "Locked Apps".equals(folderName);
            FolderAction folderAction = new FolderAction(folderWindow, (byte) 4);
            HomeScreenView homeScreenView2 = popup.homeScreen;
            MainActivity mainActivity = popup.activity;
            // Kind 2 items get no menu. ordinalOf maps the kind to a case, and cases 0, 2 and 3
            // build the menu. Any other case returns before the tile highlight.
            if (chatApplication.itemKind != 2) {
                popup.dismissPending();
                ViewItem viewItem = chatApplication.toViewItem();
                CallbackWrapper menuCallback = new CallbackWrapper(folderAction, (byte) 18);
                switch (StringUtil.ordinalOf(chatApplication.itemKind)) {
                    case 0:
                        // The Locked Apps flag is passed so the app menu can reflect the locked
                        // folder.
                        popup.placeMenu(new LauncherItemHolder(mainActivity, true, equals, popup.homeScreen, menuCallback).buildAppMenu(viewItem), rect);
                        break;
                    case 2:
                        popup.placeMenu(new ActionModeListener(mainActivity, homeScreenView2, menuCallback).buildAppMenu(viewItem), rect);
                        break;
                    case 3:
                        ActionModeListener actionModeListener = new ActionModeListener(mainActivity, viewItem, homeScreenView2);
                        actionModeListener.payload = menuCallback;
                        popup.placeMenu(actionModeListener.buildItemMenu(), rect);
                        break;
                    default:
                        return;
                }
                ViewGroup viewGroup = folderWindow.grid;
                FolderTileView folderTileView = null;
                int i = 0;
                while (true) {
                    // The tile is matched by object identity with the dropped item. When none
                    // matches, applyTwinkle receives null.
                    if (i >= viewGroup.getChildCount()) {
                        break;
                    }
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof FolderTileView) {
                        FolderTileView folderTileView2 = (FolderTileView) childAt;
                        if (folderTileView2.getItem() == chatApplication) {
                            folderTileView = folderTileView2;
                            break;
                        }
                    }
                    i++;
                }
                homeScreenView.applyTwinkle(folderTileView);
            }
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void removeFolder(FolderWindow folderWindow) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        FolderPopupController popup = homeScreenView.popupController;
        // The pending popup is dismissed and its overlay dropped before the folder leaves the
        // hierarchy.
        if (popup != null) {
            popup.dismissPending();
            homeScreenView.popupController.overlay = null;
        }
        if (folderWindow.getParent() instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) folderWindow.getParent();
            // While the home view is detaching, removal is deferred to a main-looper message
            // instead of changing the parent right away.
            if (homeScreenView.detaching) {
                new Handler(Looper.getMainLooper()).post(new TaskRunnable2(viewGroup, folderWindow, (byte) 6));
            } else {
                viewGroup.removeView(folderWindow);
            }
        }
        // openFolder is cleared only if it still points at this folder, so a newer folder is not
        // forgotten.
        if (homeScreenView.openFolder == folderWindow) {
            homeScreenView.openFolder = null;
        }
        homeScreenView.openFolderNamed(folderWindow.getFolderLabel());
    }

    @Override
    public boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        // false reports the click as unhandled.
        return false;
    }

    @Override
    public Object get() {
        // The provider's instance is cast to ProvidedState and wrapped.
        ProvidedState providedState = (ProvidedState) ((InstanceProvider) target).get();
        return new ProvidedStateWrapper(providedState);
    }

    @Override
    public void dragOver(float f, float f2) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedIds;
        Activity hostActivity = homeScreenView.getHostActivity();
        // Drag positions reach the dock only when the host is a MainActivity.
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).dispatchDockTouch(f, f2);
        }
    }

    @Override
    public CellSize getCellSize() {
        return ((HomeScreenView) target).cellSize;
    }

    @Override
    public Rect getIconRect(String str) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedIds;
        FolderTileView findIconByLabel = homeScreenView.findIconByLabel(str);
        Rect rect = new Rect();
        // null means either no icon with that label or no on-screen bounds for it.
        if (findIconByLabel != null && findIconByLabel.getOnScreenBounds(rect)) {
            return rect;
        }
        return null;
    }

    @Override
    public void setItemListener(String str, ItemsLoadedCallback itemsLoadedCallback) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedIds;
        homeScreenView.registerItemListener(str, itemsLoadedCallback);
    }

    @Override
    public void submitItems(ArrayList arrayList) {
        // An empty list only shows the long toast. Any items open the tracker for the main
        // activity.
        boolean empty = arrayList.isEmpty();
        MainActivity mainActivity = (MainActivity) ((RequestFactory) target).activity;
        if (empty) {
            ToastUtil.makeText(mainActivity, R.string.locked_apps_not_found, 1).show();
            return;
        }
        new DragTracker(mainActivity).open();
    }

    @Override
    public Object create() {
        TaggedHolder taggedHolder = (TaggedHolder) target;
        // Both parts come from the tagged holder's data and extra fields.
        return new StateBundle((StateSource) taggedHolder.data, (ThemesBinding) taggedHolder.extra);
    }

    @Override
    public void onItemDropped(HomeItem chatApplication, FolderTileView folderTileView) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        // Dropping a kind 4 item keeps the open folder, and any other kind dismisses it. Either
        // way the callbacks hear about the selection.
        if (chatApplication.itemKind != 4) {
            FolderWindow folderWindow = homeScreenView.openFolder;
            if (folderWindow != null) {
                folderWindow.dismiss();
            }
        }
        HomeCallbacks homeCallbacks = homeScreenView.callbacks;
        if (homeCallbacks != null) {
            homeCallbacks.onItemSelected(chatApplication);
        }
    }

    @Override
    public Processor createRenderer(TopicQueuePersister topicQueuePersister) {
        return new TaggedProcessor((DialogHolder) target, (byte) 1);
    }

    @Override
    public void onResumeDelayed() {
        FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) target;
        fileExplorerFragment.recyclerContainer.postDelayed(new TaggedRunnable(this, (byte) 27), 500L);
        fileExplorerFragment.pendingPasteMode = Boolean.FALSE;
    }

    @Override
    public boolean getIconStyle() {
        return ((HomeScreenView) target).editMode;
    }

    @Override
    public void setIconHidden(String str, boolean z) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedIds;
        View findIconByLabel = homeScreenView.findIconByLabel(str);
        if (findIconByLabel != null) {
            // Alpha 0 hides the icon but keeps its place in the layout. A label with no icon is
            // ignored.
            findIconByLabel.setAlpha(z ? 0.0f : 1.0f);
        }
    }

    @Override
    public boolean consumeTouch(float f, float f2) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        FolderPopupController popup = homeScreenView.popupController;
        // The touch is left alone when no popup is pending or the point falls inside the pending
        // view's hit rectangle. Otherwise the popup is dismissed and true consumes the touch.
        if (popup == null || !popup.hasPendingView()) {
            return false;
        }
        FolderPopupController popup2 = homeScreenView.popupController;
        boolean z = false;
        if (popup2.pendingView != null) {
            Rect rect = new Rect();
            popup2.pendingView.getHitRect(rect);
            z = rect.contains((int) f, (int) f2);
        }
        if (z) {
            return false;
        }
        homeScreenView.popupController.dismissPending();
        return true;
    }

    @Override
    public void onSuccess(Object obj) {
        InitResult initResult = (InitResult) obj;
        int i = AdLog.level;
        AdLog.info("Initialized webview successfully for SDKCore.");
        ConfigKey configFlag = AdConfigKeys.signalWebViewInitEnabled;
        // With the flag on, an "sgs" event reports the current attempt count and webViewReady is
        // set, which onFailure checks before retrying. The init result is not used.
        if (((Boolean) RemoteConfigHolder.instance.flags.get(configFlag)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) target;
            AdEventReporter.report(generator.context, "sgs", new Pair[]{new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get()))});
            generator.webViewReady.set(true);
        }
    }

    @Override
    public String toString() {
        // Only tag 1 has its own name. Every other tag uses the Object form.
        switch (this.typeTag) {
            case 1:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    @Override
    public TaskImpl continueWith(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        CrashlyticsController crashlyticsController = ((CrashReportTask) target).controller;
        // Null settings give a warning and a finished task with a null result instead of failing.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskImpl.forResult(null);
        }
        ControllerConfig config = CrashlyticsController.sharedConfig;
        // The returned task completes when both the event flush and the report submission
        // complete.
        return TaskImpl.whenAll(Arrays.asList(new TaskImpl[]{crashlyticsController.flushEvents(), crashlyticsController.sessionReporter.submitReports(null, (SessionInfo) crashlyticsController.settingsHolder.current)}));
    }

    @Override
    public void refresh() {
        // Tag 15 refreshes the wrapped Closeable2 if present. Tag 16 opens the folder named by the
        // action listener's item on a home screen. Tag 17 schedules a layout pass with a
        // main-activity callback. Every other tag treats target as a MainActivity and opens the
        // app list when a screen exists.
        switch (this.typeTag) {
            case 15:
                Closeable2 closeable2 = (Closeable2) target;
                if (closeable2 != null) {
                    closeable2.refresh();
                    break;
                }
                break;
            case 16:
                ActionModeListener actionModeListener = (ActionModeListener) ((BackgroundTask3) ((MultiTypeHolder) target).target).payload;
                DesktopView desktopView = ((MainActivity) actionModeListener.activity).currentScreen;
                if (desktopView instanceof HomeScreenView) {
                    ((HomeScreenView) desktopView).openFolderNamed((String) actionModeListener.item);
                    break;
                }
                break;
            case 17:
                final TopicQueuePersister topicQueuePersister = (TopicQueuePersister) target;
                DesktopView desktopView2 = (DesktopView) topicQueuePersister.screen;
                MainActivity mainActivity = (MainActivity) topicQueuePersister.activity;
                MainActivityCallback m = new MainActivityCallback(mainActivity, (byte) 12);
                ((HomeScreenView) desktopView2).scheduleLayout(m);
                break;
            default:
                DesktopView desktopView3 = ((MainActivity) target).currentScreen;
                if (desktopView3 != null) {
                    ((HomeScreenView) desktopView3).launchAppList();
                    break;
                }
                break;
        }
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) target;
        // While the overflow menu is still showing, its items are left as they are.
        if (toolbar.isOverflowMenuShowing()) {
            return;
        }
        // The toolbar's menu providers are asked for their items again.
        toolbar.invalidateMenu();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        WindowDelegate delegate = (WindowDelegate) target;
        // Only root menus with an action bar notify the window callback, and a destroyed delegate
        // is skipped. true is returned in every case.
        if (menuBuilder == menuBuilder.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menuBuilder);
            }
        }
        return true;
    }

    @Override
    public boolean dropOnHome(HomeItem chatApplication, float f, float f2) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedIds;
        Activity hostActivity = homeScreenView.getHostActivity();
        // A drop counts only for a MainActivity host and a point inside the dock. Otherwise false
        // leaves the drop to other handlers.
        if (hostActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) hostActivity;
            HomeDock dock = mainActivity.dock;
            if (dock != null && dock.containsPoint(f, f2)) {
                String pkg = chatApplication.pkg;
                String className = chatApplication.infoName;
                String label = chatApplication.label;
                String iconKey = chatApplication.userId;
                boolean showLabel = chatApplication.showLabel;
                DockItem dockApp = new DockItem(pkg, className, label, iconKey, showLabel, 6);
                // An app dropped while the dock hovers a folder slot is swapped in. A failed swap
                // returns false, and a successful one removes the desktop copy in the background.
                if (chatApplication.itemKind == 1 && mainActivity.dock.folderHoverIndex >= 0) {
                    if (!mainActivity.swapIntoDock(dockApp)) {
                        return false;
                    }
                    Activity activity = homeScreenView.getHostActivity();
                    if (activity != null) {
                        long id = chatApplication.itemId;
                        String parentFolder = chatApplication.parentFolder;
                        int page = homeScreenView.getPage();
                        ExecutorFactory.execute(new DesktopItemRemoval(id, parentFolder, page, activity, homeScreenView));
                    }
                } else {
                    HomeDock targetDock = mainActivity.dock;
                    int slot = targetDock.dropIndex;
                    // A negative dropIndex means no slot was chosen during the drag, so one is
                    // computed from the x position.
                    if (slot < 0) {
                        slot = targetDock.computeDropIndex(f);
                    }
                    mainActivity.dock.clearFolderHover();
                    // Non-apps, a full dock and a duplicate are rejected with a short toast. It
                    // says dock_has_app for a duplicate and dock_full otherwise.
                    if (chatApplication.itemKind != 1 || !mainActivity.dock.hasRoom() || mainActivity.dock.containsItem(dockApp)) {
                        ToastUtil.makeText(mainActivity.appContext, mainActivity.dock.containsItem(dockApp) ? R.string.dock_has_app : R.string.dock_full, 0).show();
                        return false;
                    }
                    // The app is added to the dock first, and then its desktop copy is removed on
                    // the executor.
                    mainActivity.dock.addItem(slot, dockApp);
                    Activity activity = homeScreenView.getHostActivity();
                    if (activity != null) {
                        long id = chatApplication.itemId;
                        String parentFolder = chatApplication.parentFolder;
                        int page = homeScreenView.getPage();
                        ExecutorFactory.execute(new DesktopItemRemoval(id, parentFolder, page, activity, homeScreenView));
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(Throwable th) {
        // Each failure is reported as an exception and as an "sgf" event carrying the message and
        // attempt count, and then logged.
        AdRuntime.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) target;
        AdEventReporter.report(generator.context, "sgf", new Pair[]{new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.initAttempts.get()))});
        int i = AdLog.level;
        AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
        ConfigKey enabledFlag = AdConfigKeys.signalWebViewInitEnabled;
        RemoteConfigHolder remoteConfigHolder = RemoteConfigHolder.instance;
        // A retry happens only while the flag is on and no init has succeeded. getAndIncrement
        // compares the count before the increase, so with a maximum of 3, attempts 0, 1 and 2
        // retry and the fourth failure stops.
        if (((Boolean) remoteConfigHolder.flags.get(enabledFlag)).booleanValue() && !generator.webViewReady.get()) {
            int attempt = generator.initAttempts.getAndIncrement();
            ConfigKey configFlag = AdConfigKeys.signalWebViewInitMaxRetries;
            if (attempt < ((Integer) remoteConfigHolder.flags.get(configFlag)).intValue()) {
                generator.retryWebViewInit();
            }
        }
    }
}
