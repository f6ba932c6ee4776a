/*
 * Runs the launcher's home screen. It holds the desktop pages in a pager, a dock, an app drawer
 * bottom sheet, a control-panel grid of tiles and a notification list, and keeps them current from
 * broadcasts and settings results. onCreate binds the views, wires the tiles and listeners, then
 * queues loading work on executor, so the queued tasks run one after another in submission order.
 * Desktop changes reach the database through runInBackground, and results come back to the UI
 * thread through runOnUiThread, contentLayout posts or itemHandler. Several fields alias one
 * object, such as pager and desktopPager, homeDock and dock, and the four current-page fields that
 * syncPager keeps together.
 */
package com.mh.xiaomilauncher.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.LauncherParam;
import com.mh.xiaomilauncher.model.WidgetItem;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.panel.PanelGridView;
import com.mh.xiaomilauncher.panel.PanelPager;
import com.mh.xiaomilauncher.panel.PanelSliderTile;
import com.mh.xiaomilauncher.panel.PanelTileView;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.roshan.apps.neon.R;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.TopViewDrawing;
import desktop.CustomViews.VideoWallpaperView;
import desktop.Entity.ViewItem;
import unnamed.*;

/**
 * The home activity: desktop pages, dock, app drawer, control panel and the receivers that keep
 * them current. Its parts live in the MainActivityTask/Task2/Callback/ClickListener classes and
 * in the controllers built in onCreate.
 */
public class MainActivity extends AppCompatActivity implements HomeCallbacks {

    // ---- constants ----
    public static final String LOG_TAG = "com.mh.xiaomilauncher.UPDATE_HOME";
    /** Broadcast sent after a theme is applied (ThemeDetailActivity) so the home reloads. */
    public static final String customBroadcastAction = LOG_TAG;
    public static final String SOURCE_TAG = "source";
    public static final String EXTRA_SELECTED_TAB = "selected_tab";
    public static final String ACTIVITY_KEY = "activity";
    /** The content store's key is not part of this tree; requests go out without one. */
    public static final String API_KEY = "";
    /** How long an app once seen installed may be missing before its icons are dropped (ms). */
    public static final long installedThreshold = TimeUnit.HOURS.toMillis(24);
    /** The same for an app never seen installed (ms). */
    public static final long defaultThreshold = TimeUnit.HOURS.toMillis(1);

    /**
     * On API 33 and above, reading shared images and videos needs the two READ_MEDIA permissions;
     * below that, the external-storage read and write pair is used. For example, SDK 34 yields the
     * two READ_MEDIA strings.
     */
    public static final String[] storagePermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The music launcher widgets ask for element 0 of this array (providerForCount). That is
     * READ_MEDIA_AUDIO from API 33 on and READ_EXTERNAL_STORAGE below it.
     */
    public static final String[] mediaAudioPermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_AUDIO"}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * This is the same array object as mediaAudioPermissions, not a copy, so both names always
     * hold the same elements.
     */
    public static final String[] mediaPermissions = mediaAudioPermissions;
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * From API 31, talking to paired devices needs the runtime permission BLUETOOTH_CONNECT;
     * earlier releases use the install-time BLUETOOTH permission.
     */
    public static final String[] bluetoothPermissions = Build.VERSION.SDK_INT >= 31
            ? new String[]{"android.permission.BLUETOOTH_CONNECT"}
            : new String[]{Manifest.permission.BLUETOOTH};
    /** Control-center tiles that show an on/off state (PanelTileView tileType 2). */
    public static final String[] PANEL_TOGGLES = {"wifi", "bluetooth", "airplane", "location", "flashlight", "rotate", "auto_brightness"};

    // ---- gates: set from the billing client's answer only ----
    public static boolean isPremium;
    /**
     * isAdFree is true when either isPremium or adsRemoved is true, and prepareAds copies that
     * answer into adsDisabled.
     */
    public static boolean adsRemoved;
    public static boolean isAdRemoved;
    public static boolean isPro;
    public static boolean adsDisabled;
    public static boolean adsInitialized;

    // ---- process-wide state ----
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Widget ids are added here both when bindWidget allocates them and when the bind screen
     * returns them (request 50). The set is concurrent, and adding an id that is already present
     * has no effect.
     */
    public static final Set<Integer> allocatedWidgetIds = ConcurrentHashMap.newKeySet();
    public static int adCount;
    /**
     * Holds the cell span that showOverlay last computed for the current page.
     */
    public static int[] dropSize;
    public static boolean updateInProgress;
    public static boolean widgetIdsReconciled;
    public static boolean appStatusShown;
    /**
     * True between onResume and onPause.
     */
    public static boolean isActive;
    /**
     * Set at the end of onCreate and cleared first thing in onDestroy. It is static, so an
     * instance being destroyed clears it for any newer one too; the isReady() method also checks
     * this activity's own finishing state.
     */
    public static boolean isReady;
    public static boolean clinitTrigger = true;
    public static String savedPassword;

    // ---- self references ----
    public MainActivity mainActivity;
    public MainActivity instance;
    public MainActivity itemStore;
    public Context context;
    public Context appContext;
    public Resources resources;
    /**
     * The launcher preferences from AppPrefs. prefsEditor is one editor made in onCreate and kept
     * for later writes.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    // ---- views bound from activity_main ----
    public RelativeLayout contentLayout;
    public RelativeLayout overlayLayout;
    public RelativeLayout rootLayout;
    public LauncherRootView rootView;
    public View bottomLayer;
    public View overlayView;
    public View topPanel;
    public View bottomPanel;
    public View dimOverlay;
    public View controlCenterView;
    public View appDrawerView;
    public View dragLayout;
    public View dragView;
    public View notiClearLayout;
    public View emptyStateView;
    public LinearLayout indicatorContainer;
    public View pageIndicator;
    public ImageView wallpaperImage;
    public ParallaxView parallaxView;
    public VideoWallpaperView videoWallpaperView;
    public ThreeDWallpaperView threeDWallpaperView;
    public DepthWallpaperView depthWallpaperView;
    /**
     * onCreate sets desktopPager to this same pager. Every page lookup reads
     * pager.getCurrentItem().
     */
    public CustomViewPager pager;
    public CustomViewPager desktopPager;
    /**
     * onCreate sets dock to this same HomeDock. swapIntoDock uses the dock name and the other
     * methods use homeDock.
     */
    public HomeDock homeDock;
    public HomeDock dock;
    public EditText searchInput;
    /**
     * Created with a 4-column grid in onCreate; updateAppGridColumns later sets the span to the
     * saved drawer column count.
     */
    public RecyclerView appRecycler;
    /**
     * Holds the notification list, not the app list; its adapter is the NotificationAdapter that
     * is also kept in adapter.
     */
    public RecyclerView recyclerView;
    public TextView drawerManageText;
    public TextView brightnessLabel;
    public TextView soundLabel;
    public View iconBackgroundView;
    public PanelPager panelPager;
    public PanelGridView panelGrid;
    /**
     * This is the rotate tile (onCreate looks it up by "rotate"). refreshTileStates and
     * onPanelTileClick use its checked state for auto-rotation.
     */
    public PanelTileView appPanel;
    public PanelTileView bluetoothTile;
    public PanelTileView autoBrightnessTile;
    public TopViewDrawing fl_drawing;
    /**
     * Both sheet fields point at the same behaviour object, built from appDrawerView in onCreate.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetBehavior appDrawerBehavior;

    // ---- pages ----
    public HomePagerAdapter pagerAdapter;
    /**
     * views maps a page index to its page view; getPageAt returns null for an index with no entry
     * or an entry that is not a HomeScreenView.
     */
    public FolderStore homePages;
    /**
     * currentScreen, desktopView, homeScreen and homeView are always set together by syncPager to
     * the page shown, or to null before it exists.
     */
    public HomeScreenView currentScreen;
    public HomeScreenView desktopView;
    public HomeScreenView homeScreen;
    public HomeScreenView homeView;
    public int currentPage;
    /**
     * Starts at 1. refreshPageCount never lowers it and stores it under "pageCount".
     * moveToPageWithSpace only adds pages while the count is below 5, but runAfterPageCheck can
     * raise it to any requested index plus one.
     */
    public int pageCount = 1;
    /** The colour table rows and the user's custom colours, loaded off the main thread (MainActivityTask 4, MainThreadTask 29). */
    public List colorList;
    public ArrayList customColors;
    /**
     * Set by setContentPadding to the bottom inset when a navigation bar is present, otherwise 0;
     * updateNavigationMargins uses it as the dock's bottom margin.
     */
    public int taskbarHeight;

    // ---- controllers and helpers ----
    public RecyclerView.Adapter adapter;
    public StartMenuGridAdapter appGridAdapter;
    public DrawerController drawerHandle;
    public boolean edgeToEdge;
    public DrawerReorderController drawerReorderer;
    public EditModeController editModeController;
    /** The open file manager ("This PC"); DispatchRunnable2 kind 0 removes it and clears this. */
    public FileExplorerFragment dragController;
    public DragTransition appsPull;
    public TouchGestureReceiver pagerGestures;
    public GestureDetector panelGestures;
    public WallpaperHelper panelItemsManager;
    public ControlCenterPanel controlCenter;
    /** The market config whose app list tells whether the control center app is installed. */
    public MarketObj controlService;
    /** Started after a request to the control service; prompts to enable it if nothing answered. */
    public MainActivityTimer wallpaperTask;
    public DrawerController2 adsController;
    public InAppUpdater dataLoader;
    public InstallStateListener appLifecycleListener;
    public ConsentManager consentInfo;
    public ThemeHelper themeHelper;
    public WidgetHost appWidgetHost;
    public AppWidgetManager appWidgetManager;
    public AppCache appCache;
    public SharedPreferences dockStore;
    public ThreadPoolExecutor executor;
    public ExecutorService iconExecutor;
    public TelephonyManager telephonyManager;
    public CameraManager cameraManager;
    public TorchModeListener dockSwitcher;
    public ConnectivityMonitor connectivityReceiver;
    public BroadcastReceiver batteryReceiver;
    public BroadcastReceiver themeReceiver;
    public BroadcastReceiver screenReceiver;
    public BroadcastReceiver timeReceiver;
    public BroadcastReceiver configReceiver;
    public BroadcastReceiver packageReceiver;
    public BroadcastReceiver batteryChangerReceiver;
    public Intent lastBatteryIntent;

    // ---- widgets living on the home ----
    public MusicWidget2 musicWidget;
    public ToolWidgetB dragHelper;
    public BatteryWidget batteryWidget;
    public View storageWidget;
    public View ramWidget;
    public SearchWidget searchWidget;

    // ---- app lists ----
    public ArrayList<AppDetail> allApps = new ArrayList<>();
    public ArrayList<AppDetail> allApps2 = new ArrayList<>();
    public ArrayList<AppDetail> drawerApps = new ArrayList<>();
    public HashMap launcherApps = new HashMap();
    /**
     * Keyed by each app's userId; a second app with the same key replaces the first.
     */
    public HashMap appsByKey = new HashMap();
    public HashMap userProfiles = new HashMap();
    public ArrayList appItems = new ArrayList();
    /**
     * Holds HiddenAppData rows. setAppHidden replaces this whole list with a fresh read from the
     * database; isHidden scans it.
     */
    public ArrayList hiddenApps2 = new ArrayList();
    public ArrayList lockedApps = new ArrayList();
    public List dockItems = new ArrayList();
    public List dockApps = new ArrayList();
    /**
     * Final, so it is only ever cleared (resetHomeScreen, buildDesktopItems), never replaced.
     */
    public final ArrayList desktopItems = new ArrayList();
    public final ArrayList dragListeners = new ArrayList();
    public final ArrayList recentWidgets = new ArrayList();
    /**
     * Starts with the control ids from the stored panel layout's availableControls.
     * updatePanelItemStates disables each PanelTileView whose tag is in this list, and
     * updateViewVisibility shows emptyStateView while the list is non-empty.
     */
    public final ArrayList<String> folderItems = new ArrayList<>();
    /**
     * onResume runs every Runnable queued here and then empties the list.
     */
    public final ArrayList<Runnable> selectedItems = new ArrayList<>();
    /**
     * The WidgetModel per app from the last showWidgetPicker load, in the order given to the
     * picker; bindWidget(page, slot) indexes into it.
     */
    public final ArrayList pendingRefresh = new ArrayList();
    /**
     * Emptied by clearSelection together with pendingAction and pendingLaunchTag.
     */
    public final Set activeSources = new HashSet();
    public AppDetail pendingApp;
    public AppDragState appDragState;
    public MarketObj marketItem;

    // ---- theme ----
    public String themePackage;
    public String currentThemeName;
    public Resources themeResources;
    public Resources packageResources;
    public String resourcePackageName;
    /**
     * The "blank" drawable id in the theme package, or 0 when the package has none.
     */
    public int blankResId;
    /**
     * iconBg, icon_mask and front_panel come from the theme's iconback, iconmask and iconupon
     * drawables; each is null when the theme lacks it or when resetTheme has cleared it.
     */
    public Bitmap iconBg;
    public Bitmap icon_mask;
    public Bitmap front_panel;
    public Bitmap iconBackground;
    public LauncherParam launcherParam;
    public LauncherParam launcherParams;
    public Object cachedThemeState;
    public Object cachedThemeSettings;
    /**
     * The decoded custom wallpaper. getBlurredWallpaper builds blurredWallpaper from it lazily,
     * and showCustomWallpaper drops that blurred copy whenever this changes.
     */
    public Bitmap cachedWallpaper;
    public Bitmap cachedThumbnail;
    public String wallpaperSource;
    public Uri customWallpaperUri;
    /**
     * lastParallaxKey is the url triple whose layers were last requested; an equal key on the next
     * call skips reloading. Both fields are nulled when parallax is off.
     */
    public String lastParallaxState;
    public String lastParallaxKey;

    // ---- state flags ----
    public boolean rowsChangePending;
    public boolean columnsChangePending;
    public boolean swipeDownOpensPanel;
    public boolean swipeUpOpensDrawer;
    /**
     * The edit-mode flag. setEditMode changes it together with the EditModeController, and
     * closeOpenLayers checks it first.
     */
    public boolean dragEnabled;
    public boolean isDragMode;
    public boolean panelRequested;
    public boolean isPanelOpen;
    public boolean isDrawerOpen2;
    public boolean appsSheetReady;
    public boolean hasPendingPanelUpdate;
    public boolean transitionRunning;
    public boolean orientationLocked;
    public boolean blurActive;
    public boolean isFullscreenWallpaper;
    public boolean isLoading;
    public boolean isThemeChecked;
    public boolean hasNoItems;
    public boolean hasPendingRefresh;
    public boolean runnableScheduled;
    public boolean drawerCancelSent;
    public boolean dragStarted;
    /**
     * True while a design lifted in the widget gallery is being dragged; while set,
     * dispatchTouchEvent consumes every touch.
     */
    public boolean dragFromGallery;
    public boolean bluetoothOn;
    /**
     * The torch state the flashlight tile shows. It is a Boolean object, so refreshIconToggle
     * compares with Boolean.TRUE.
     */
    public Boolean enabledFlag = Boolean.FALSE;
    public float dragOffsetX;
    public float dragOffsetY;
    public float dragX;
    public float dragY;
    public int[] dropPoint;
    public long lastFrameTime;
    public int pendingWidgets;
    public int launchCount;
    /**
     * Holds two kinds of work: the action waiting for a permission grant (requestWidget,
     * onRequestPermissionsResult) and a task cancelPendingRunnable removes from itemHandler.
     */
    public Runnable pendingRunnable;
    public MainActivityTask2 settingsDialog;
    public DeferredAction pendingAction;
    public String pendingLaunchTag;
    public String purchasePrice;
    public String currencyCode;
    public Bitmap blurredWallpaper;
    /**
     * Bound to the main looper, so runLater, postEvent and cancelPendingRunnable all act on the UI
     * thread whatever thread calls them.
     */
    public final Handler itemHandler = new Handler(Looper.getMainLooper());

    // =====================================================================================
    // lifecycle
    // =====================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        instance = this;
        // Publishes a weak reference to this activity in WidgetCache.cachedRef; a weak reference
        // does not keep the activity from being collected after it is destroyed.
        WidgetCache.cachedRef = new java.lang.ref.WeakReference(this);
        itemStore = this;
        context = this;
        appContext = getApplicationContext();
        resources = getResources();
        prefs = AppPrefs.getAppPreferences(appContext);
        prefsEditor = prefs.edit();
        themePackage = SettingsUtils.getPackage(this);
        // One worker: the app-list loads (MainActivityTask2 kind 22) fill the shared lists and must not overlap.
        executor = new ThreadPoolExecutor(1, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Two threads serve loadAppIcon, so icon decoding does not wait behind the app-list loads
        // on executor.
        iconExecutor = Executors.newFixedThreadPool(2);
        // isPremium, adsRemoved and isPro stay as the billing client answers (unpaid); nothing
        // here sets them.

        setContentView(R.layout.activity_main);
        contentLayout = findViewById(R.id.rl_content);
        overlayLayout = findViewById(R.id.rl_overlay);
        rootLayout = findViewById(R.id.rl_root);
        bottomLayer = findViewById(R.id.bottom_layer);
        overlayView = findViewById(R.id.overlay_view);
        topPanel = findViewById(R.id.top_panel);
        bottomPanel = findViewById(R.id.bottom_panel);
        dimOverlay = findViewById(R.id.dim_overlay);
        controlCenterView = findViewById(R.id.control_center_view);
        appDrawerView = findViewById(R.id.app_drawer_view);
        dragLayout = findViewById(R.id.drag_layout);
        dragView = findViewById(R.id.drag_view);
        notiClearLayout = findViewById(R.id.noti_clear_layout);
        emptyStateView = findViewById(R.id.empty_state_view);
        indicatorContainer = findViewById(R.id.indicator_container);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        wallpaperImage = findViewById(R.id.iv_wallpaper);
        parallaxView = findViewById(R.id.parallax_view);
        videoWallpaperView = findViewById(R.id.video_wallpaper_view);
        threeDWallpaperView = findViewById(R.id.three_d_wallpaper_view);
        depthWallpaperView = findViewById(R.id.depth_wallpaper_view);
        pager = findViewById(R.id.desktopGrid);
        desktopPager = pager;
        homeDock = findViewById(R.id.home_dock);
        dock = homeDock;
        searchInput = findViewById(R.id.et_search);
        appRecycler = findViewById(R.id.recyclerView_apps);
        recyclerView = findViewById(R.id.rv_notifications);
        drawerManageText = findViewById(R.id.tv_drawer_manage);
        brightnessLabel = findViewById(R.id.tv_brightness);
        panelPager = findViewById(R.id.panel_pager);
        panelGrid = findViewById(R.id.panel_grid);
        fl_drawing = findViewById(R.id.fl_drawing);
        rootView = findViewById(R.id.launcher_root);

        // The app drawer's sheet, read under both names; the control panel (bottomPanel) is shown
        // and hidden by its visibility.
        bottomSheetBehavior = BottomSheetBehavior.from(appDrawerView);
        appDrawerBehavior = bottomSheetBehavior;
        appRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        // Starts with no rows; takeNotification adds and removes rows as the notification
        // broadcasts arrive.
        NotificationAdapter notificationAdapter = new NotificationAdapter(this, new ArrayList());
        adapter = notificationAdapter;
        recyclerView.setAdapter(notificationAdapter);

        // desktop pages
        homePages = new FolderStore();
        appCache = new AppCache();
        themeHelper = new ThemeHelper(this);
        searchWidget = new SearchWidget();
        pagerAdapter = new HomePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        // Each page change stores the new index and re-points the current-page fields, so code
        // that reads currentScreen sees the page that was swiped to.
        pager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                syncPager();
            }
        });
        pagerGestures = new TouchGestureReceiver(this, pager);
        // The same LayoutChangeHandler class watches both views; kind 0 is attached to the pager
        // and kind 1 to contentLayout.
        pager.addOnLayoutChangeListener(new LayoutChangeHandler(this, (byte) 0));
        contentLayout.addOnLayoutChangeListener(new LayoutChangeHandler(this, (byte) 1));
        // This insets listener (MainActivityCallback kind 6) is the caller of applySystemUiMode
        // that the edgeToEdge guard protects against repeated window changes.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, new MainActivityCallback(this, (byte) 6));

        // dock
        homeDock.setHost(new LauncherActions(this));
        dockStore = AppPrefs.getAppPreferences(this);
        // The dock starts from the items ColorUtils.loadDockItems reads out of dockStore.
        homeDock.setItems(ColorUtils.loadDockItems(dockStore));
        homeDock.setOnLongClickListener(new MainActivityLongClickListener(this, (byte) 1));
        homeDock.setAppsButtonShown(prefs.getBoolean("showAppsButton", false));

        // control panel, drawer and edit mode triggers
        panelItemsManager = new WallpaperHelper(this);
        controlCenter = new ControlCenterPanel(this);
        folderItems.addAll(panelItemsManager.loadLayout().availableControls);
        // One tile per control, tagged with its id, waits in the grid until its item is shown;
        // the rotate, bluetooth and auto-brightness fields are those tiles.
        for (String id : WallpaperHelper.CONTROLS) {
            // Only "brightness" inflates the slider layout; every other control gets a plain tile.
            // Tiles are inflated without being attached (the false argument) and kept in
            // detachedTiles under their id.
            View tile = getLayoutInflater().inflate("brightness".equals(id) ? R.layout.panel_slider_tile : R.layout.panel_tile, panelGrid, false);
            tile.setTag(id);
            panelGrid.detachedTiles.put(id, tile);
            // Each tile shows the label and icon the add-control sheet gives its control, and a tap runs it.
            if (tile instanceof PanelTileView) {
                PanelTileView control = (PanelTileView) tile;
                control.label.setText(MainActivityClickListener.controlLabel(id));
                // Ids listed in PANEL_TOGGLES get tileType 2 (on/off); the rest get 1. For
                // example, "wifi" gives 2 and "settings" gives 1.
                control.tileType = java.util.Arrays.asList(PANEL_TOGGLES).contains(id) ? 2 : 1;
                // A toggle that is off shows a grey glyph; the sound tile's icon and label show the
                // ringer mode (FileUtils.toggleRingerMode).
                if (!"sound".equals(id)) {
                    int icon = MainActivityClickListener.controlIcon(id);
                    // The first resource is the on icon and the second the off icon. A toggle
                    // falls back to ic_tile_off when off; a plain tile shows the same icon in both
                    // states.
                    control.setIconResources(icon, control.tileType == 2 ? R.drawable.ic_tile_off : icon);
                }
                control.setOnClickListener(this::onPanelTileClick);
            }
        }
        // The sound tile's label and icon are kept so FileUtils.toggleRingerMode can redraw them
        // with the ringer mode. These casts rely on the sound, rotate, bluetooth and
        // auto_brightness tiles not being the slider layout.
        soundLabel = ((PanelTileView) panelGrid.viewFor("sound")).label;
        iconBackgroundView = ((PanelTileView) panelGrid.viewFor("sound")).icon;
        appPanel = (PanelTileView) panelGrid.viewFor("rotate");
        bluetoothTile = (PanelTileView) panelGrid.viewFor("bluetooth");
        autoBrightnessTile = (PanelTileView) panelGrid.viewFor("auto_brightness");
        // The flashlight tile turns the torch the other way at once; a failed switch turns it back (StartupTask 3).
        panelGrid.viewFor("flashlight").setOnClickListener(v -> {
            enabledFlag = !enabledFlag;
            refreshIconToggle();
            backgroundExecutor.execute(new DispatchTask2((byte) 2, this, cameraManager, currentThemeName, enabledFlag));
        });
        // The home icon's torch state (FlashlightController.torchOn) follows the system from the start, as
        // the tile's does (TorchModeListener), so either toggles the torch as the other left it.
        FlashlightController.executor.execute(() -> FlashlightController.ensureInitialized(this));
        // The grid shows the loaded tiles and stores the layout when a control is added.
        panelGrid.setItems(new ArrayList<>(panelItemsManager.items));
        panelGrid.listener = new QuickPanelController(this, (byte) 0);
        panelGestures = new GestureDetector(this, new LauncherGestureListener2(this, new MenuController()));
        // The brightness slider sets the screen brightness once the user lets the app write system settings (request 52).
        ((PanelSliderTile) panelGrid.viewFor("brightness")).getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Permission is asked for when dragging starts, so a user without WRITE_SETTINGS
                // is sent to grant it before any value would be written.
                if (!Settings.System.canWrite(MainActivity.this)) {
                    FileUtils.requestWriteSettings(MainActivity.this, 52);
                }
            }

            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // fromUser filters out the setProgress call in refreshTileStates, so showing the
                // current brightness never writes it back to the system.
                if (fromUser && Settings.System.canWrite(MainActivity.this)) {
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // MainActivityClickListener kinds 0 to 5 map one to one to these six buttons; the search
        // button uses MainActivityClickListener2 kind 0.
        findViewById(R.id.btn_open_panel).setOnClickListener(new MainActivityClickListener(this, (byte) 0));
        findViewById(R.id.btn_drawer_menu).setOnClickListener(new MainActivityClickListener(this, (byte) 1));
        findViewById(R.id.btn_notification_settings).setOnClickListener(new MainActivityClickListener(this, (byte) 2));
        findViewById(R.id.btn_add_control).setOnClickListener(new MainActivityClickListener(this, (byte) 3));
        findViewById(R.id.btn_reset_panel).setOnClickListener(new MainActivityClickListener(this, (byte) 4));
        findViewById(R.id.btn_edit_done).setOnClickListener(new MainActivityClickListener(this, (byte) 5));
        findViewById(R.id.btn_search).setOnClickListener(new MainActivityClickListener2(this, (byte) 0));
        contentLayout.setOnLongClickListener(new MainActivityLongClickListener(this, (byte) 0));

        // updates, consent and purchases
        UpdatePromptListener updatePromptListener = new UpdatePromptListener(this);
        dataLoader = new InAppUpdater(this);
        appLifecycleListener = new InstallStateListener(this);
        consentInfo = ConsentManager.getInstance(this);
        adsController = new DrawerController2(this);
        // updatePromptListener receives the outcome of the update check started here.
        dataLoader.checkForUpdate(updatePromptListener);
        connectivityReceiver = new ConnectivityMonitor(this);
        // The six HomeReceivers are built here with kinds 0 to 5; onDestroy unregisters each one
        // that is not null.
        batteryReceiver = new HomeReceiver(this, (byte) 0);
        themeReceiver = new HomeReceiver(this, (byte) 1);
        screenReceiver = new HomeReceiver(this, (byte) 2);
        timeReceiver = new HomeReceiver(this, (byte) 3);
        configReceiver = new HomeReceiver(this, (byte) 4);
        packageReceiver = new HomeReceiver(this, (byte) 5);

        // Because executor runs one task at a time, these run in order: MainActivityTask2 26, the
        // app-list load (22), StartupTask 2, MainActivityTask 7, then MainActivityTask2 4. Kind 3
        // is posted to contentLayout and runs on the UI thread.
        executor.execute(new MainActivityTask2(this, (byte) 26));
        contentLayout.post(new MainActivityTask2(this, (byte) 3));
        executor.execute(new MainActivityTask2(this, (byte) 22));
        // Once per install, swipe down is bound to the control center; where no binding is stored,
        // unless the user chose the status bar for it (FileUtils.isPanelMode).
        executor.execute(new StartupTask(this, !FileUtils.isPanelMode(this), (byte) 2));
        executor.execute(new MainActivityTask(this, (byte) 7));
        executor.execute(new MainActivityTask2(this, (byte) 4));
        // Timer kind 0 starts now. Timer kind 1 is only created and kept in wallpaperTask, to be
        // started after a request to the control service.
        new MainActivityTimer(this, (byte) 0).start();
        wallpaperTask = new MainActivityTimer(this, (byte) 1);
        // Marks the activity as built; isReady() also checks that it is not finishing or
        // destroyed.
        isReady = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // applySystemUiMode changes the window only once thanks to edgeToEdge, so calling it on
        // each resume only refreshes the bar icon colours.
        applySystemUiMode();
        // Resume queues MainActivityTask2 5 and MainActivityTask 3 behind any load already on
        // executor, then posts tasks 10 and 1 to the UI thread.
        executor.execute(new MainActivityTask2(this, (byte) 5));
        executor.execute(new MainActivityTask(this, (byte) 3));
        // The swipe-down binding may have changed in the settings.
        executor.execute(new MainActivityTask(this, (byte) 7));
        contentLayout.post(new MainActivityTask(this, (byte) 10));
        contentLayout.post(new MainActivityTask(this, (byte) 1));
        refreshOnResume();
        showDepthWallpaper();
        loadParallaxWallpaper();
        // The list is copied before running, so a runnable that adds to selectedItems does not
        // break the loop. The clear that follows also drops anything added during the run.
        for (Runnable queued : new ArrayList<>(selectedItems)) {
            queued.run();
        }
        selectedItems.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Leaving the screen drops the edit-mode flag directly rather than through setEditMode.
        dragEnabled = false;
        if (drawerReorderer != null && searchInput != null) {
            FileUtils.hideKeyboard(this, searchInput);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A HOME press while the launcher is in front closes what is open and goes to page 0.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            // closeOpenLayers runs first. Only when nothing was open and the pager is off page 0
            // does a HOME press scroll back to page 0; for example, an open drawer closes and the
            // page stays put.
            if (!closeOpenLayers() && pager != null && pager.getCurrentItem() != 0) {
                pager.setCurrentItem(0, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11: // app picked for the dock
                // A result without "pkg" is ignored. The label prefers "new_app_name" (a rename)
                // over "name".
                if (resultCode == RESULT_OK && data != null && homeDock != null && data.getStringExtra("pkg") != null) {
                    String label = data.hasExtra("new_app_name") ? data.getStringExtra("new_app_name") : data.getStringExtra("name");
                    DockItem item = new DockItem(data.getStringExtra("pkg"), data.getStringExtra("activity_info"), label,
                            data.getStringExtra("userId"), data.getBooleanExtra("isCurrentUser", true), ErrorLogger.DOCK_APP);
                    int position = data.getIntExtra("position", -1);
                    ArrayList<DockItem> items = new ArrayList<>(homeDock.getItems());
                    // A position from handleAppAction's "pick another app" that lies within the
                    // dock replaces that slot; -1 or an index past the end appends through
                    // addToDock, which checks capacity.
                    if (position >= 0 && position < items.size()) {
                        homeDock.replaceItem(position, item);
                    } else {
                        addToDock(item);
                    }
                }
                break;
            case 12: // apps added to a folder or hidden (AppsListActivity from CallbackHost)
                if (resultCode == RESULT_OK) {
                    // The drawer's filter reads the hidden set again, then the lists reload (TaskRunnable2 19).
                    runInBackground(() -> runOnUiThread(new TaskRunnable2(this, FileExplorerApp.getDatabase().getHiddenAppDao().getAll(), (byte) 19)));
                    refreshHomeScreens();
                }
                break;
            case 20: // folder access granted to the file manager: its pending cut, paste or delete goes on
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // Only the read and write bits of the returned flags are passed on, because
                    // takePersistableUriPermission accepts no other flags.
                    getContentResolver().takePersistableUriPermission(data.getData(),
                            data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    if (dragController != null) {
                        dragController.executePendingOperation();
                    }
                }
                break;
            case 44: // speech recognizer
                if (resultCode == RESULT_OK && data != null && searchInput != null) {
                    // The recognizer's first candidate is taken as the search text; an empty list
                    // leaves the search box as it was.
                    ArrayList<String> spoken = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (spoken != null && !spoken.isEmpty()) {
                        searchInput.setText(spoken.get(0));
                    }
                }
                break;
            case 49: // tree access granted to empty the recycle bin (AppMenuRunnable kind 2)
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    getContentResolver().takePersistableUriPermission(data.getData(),
                            data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    new ImageRequestHandler(this, getCurrentPageView(), (byte) 3).showEmptyRecycleBinDialog();
                }
                break;
            case 50: // app widget bound or configured
                if (resultCode == RESULT_OK && data != null) {
                    int widgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    // -1 is the default when the result carries no widget id, in which case
                    // nothing is stored.
                    if (widgetId != -1) {
                        allocatedWidgetIds.add(widgetId);
                        // The user allowed the bind: the widget goes on the page shown now.
                        AppWidgetProviderInfo bound = appWidgetManager != null ? appWidgetManager.getAppWidgetInfo(widgetId) : null;
                        if (bound != null) {
                            // The widget goes on the page shown when the result arrives, which may
                            // not be the page bindWidget was given.
                            placeSystemWidget(widgetId, bound, pager.getCurrentItem());
                        }
                        refreshHomeScreen();
                    }
                }
                break;
            case 61: // camera picture for a custom wallpaper
                // customWallpaperUri must have been set before the camera was launched; when it is
                // null, the picture is not used.
                if (resultCode == RESULT_OK && customWallpaperUri != null) {
                    SettingsUtils.setWallpaperUri(this, customWallpaperUri.toString());
                    showCustomWallpaper();
                }
                break;
            default:
                // Any other request code just rebinds the pages.
                refreshHomeScreens();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // granted is true only when there is at least one result and every result is
        // PERMISSION_GRANTED. An empty array, as a cancelled request returns, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (pendingRunnable != null) {
                // The field is cleared before running, so a runnable that queues a new
                // pendingRunnable does not lose it.
                Runnable waiting = pendingRunnable;
                pendingRunnable = null;
                waiting.run();
            }
            refreshHomeScreens();
        }
    }

    /** While the drawer reorder holds an app, the finger's moves and its drop go to it (once per drag the views get a cancel). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a gallery drag is active, no touch reaches the views; every event returns true
        // here.
        if (dragFromGallery) {
            // A design lifted in the widget gallery (WidgetPreviewLoader) follows the finger and is placed where it is let go.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                moveDragOverlay(event.getRawX(), event.getRawY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                moveDrag(event.getRawX(), event.getRawY());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endDrag(event.getRawX(), event.getRawY());
                dragFromGallery = false;
                dragStarted = false;
                WidgetDefinition design = DragSession.end();
                // The design is placed only on ACTION_UP; a cancel ends the drag without adding
                // anything.
                if (design != null && action == MotionEvent.ACTION_UP) {
                    ViewItem item = DesktopUtils.kitWidgetItem(this, design, pager.getCurrentItem());
                    HomeScreenView page = getCurrentPageView();
                    if (page != null) {
                        // Its top left goes where the picture's was let go, kept on the page.
                        int[] location = new int[2];
                        page.getLocationOnScreen(location);
                        float density = getResources().getDisplayMetrics().density;
                        // Clamps the left edge to between 0 and the page width minus the widget
                        // width. For a page 1080 px wide and a 150 dp widget at density 3 (450
                        // px), x stays in 0..630, so a drop at raw x 900 with the page at 0 gives
                        // 630.
                        item.xP = item.xL = Math.max(0, Math.min(page.getWidth() - Math.round(item.widgetWidthDp * density), (int) event.getRawX() - location[0]));
                        item.yP = item.yL = Math.max(0, Math.min(page.getHeight() - Math.round(item.widgetHeightDp * density), (int) event.getRawY() - location[1]));
                    }
                    addDesktopItem(item, pager.getCurrentItem(), null);
                }
            }
            return true;
        }
        // On the open control panel a fling up closes it and a long press enters edit mode.
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            // The control panel's detector only watches the events; they still go on to the views
            // below.
            panelGestures.onTouchEvent(event);
        }
        // Without a dragged drawer app, touches dispatch normally.
        if (drawerReorderer == null || !drawerReorderer.hasDraggedApp()) {
            return super.dispatchTouchEvent(event);
        }
        if (!drawerCancelSent) {
            drawerCancelSent = true;
            // The views get a copy of the event turned into ACTION_CANCEL, so they drop any press
            // or scroll they had started. The copy is recycled after use.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are passed, so the reorder controller works independently of
            // any view's position.
            drawerReorderer.onDragMove(event.getRawX(), event.getRawY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drawerReorderer.drop(event.getRawX(), event.getRawY(), action == MotionEvent.ACTION_UP);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the top open layer; with nothing open it returns to page 0, and on page 0 it
        // does nothing, so the launcher is never finished by back.
        if (!closeOpenLayers()) {
            if (pager != null && pager.getCurrentItem() != 0) {
                pager.setCurrentItem(0, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        isReady = false;
        // connectivityReceiver and the local configReceiver are not in this list; the local one is
        // unregistered through LocalBroadcastManager below.
        BroadcastReceiver[] receivers = {batteryReceiver, themeReceiver, screenReceiver, timeReceiver, packageReceiver, batteryChangerReceiver};
        for (BroadcastReceiver receiver : receivers) {
            if (receiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered; catching here lets the remaining receivers still be removed.
                try {
                    unregisterReceiver(receiver);
                } catch (Exception e) {
                    Logger2.logException("MainActivity", e);
                }
            }
        }
        if (configReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
            }
        }
        if (appWidgetHost != null) {
            try {
                appWidgetHost.stopListening();
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
            }
        }
        // shutdown lets queued tasks finish but refuses new ones, which is why runInBackground
        // checks isShutdown before submitting.
        executor.shutdown();
        iconExecutor.shutdown();
        super.onDestroy();
    }

    /** Closes, in order, edit mode, the app drawer, the control panel and an open folder. */
    private boolean closeOpenLayers() {
        // Only the first open layer found, in this order, is closed. Returning true tells
        // onBackPressed and onNewIntent not to change the page.
        if (dragEnabled) {
            setEditMode(false);
            return true;
        }
        if (appDrawerBehavior != null && appDrawerBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            hideSearchSheet();
            return true;
        }
        if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {
            stopScroll();
            return true;
        }
        if (currentScreen != null && currentScreen.hasFolderOpen()) {
            currentScreen.closeOpenUi();
            return true;
        }
        return false;
    }

    // =====================================================================================
    // pages
    // =====================================================================================

    /** The page shown now, or null before the pager has pages. */
    public HomeScreenView getCurrentPageView() {
        return pager == null ? null : getPageAt(pager.getCurrentItem());
    }

    public HomeScreenView getPageAt(int page) {
        Object view = homePages.views.get(page);
        return view instanceof HomeScreenView ? (HomeScreenView) view : null;
    }

    public HomeScreen getHomeScreen() {
        return getCurrentPageView();
    }

    public List<HomeScreenView> getHomeScreenViews() {
        ArrayList<HomeScreenView> views = new ArrayList<>();
        for (Object view : homePages.views.values()) {
            if (view instanceof HomeScreenView) {
                views.add((HomeScreenView) view);
            }
        }
        return views;
    }

    /** Points every "current page" field at the page the pager shows. */
    public void syncPager() {
        HomeScreenView page = getCurrentPageView();
        currentScreen = page;
        desktopView = page;
        homeScreen = page;
        homeView = page;
        if (pager != null) {
            currentPage = pager.getCurrentItem();
        }
    }

    /** The first page, from the current one on, that excluded does not hold. */
    public HomeScreenView findHomeScreenExcept(Set excluded) {
        for (int i = 0; i < pageCount; i++) {
            // The scan wraps around from the current page. With pageCount 3 and page 2 shown,
            // pages are tried in the order 2, 0, 1. excluded may hold page views or Integer
            // indices.
            int page = (pager.getCurrentItem() + i) % pageCount;
            HomeScreenView view = getPageAt(page);
            if (view != null && !excluded.contains(view) && !excluded.contains(page)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Shows the first page (outside excluded) with a free block of columns x rows, adding a page
     * when none has one and fewer than five exist. Returns whether such a page is shown.
     */
    public boolean moveToPageWithSpace(int columns, int rows, Set excluded) {
        for (int page = 0; page < pageCount; page++) {
            HomeScreenView view = getPageAt(page);
            if (view == null || excluded.contains(view) || excluded.contains(page)) {
                continue;
            }
            // The cell block is turned into pixels first, and findFreeSpotPixels looks for room of
            // that size; pages are tried from 0 up.
            int[] size = view.computeWidgetSize(columns, rows);
            if (view.findFreeSpotPixels(size[0], size[1]) != null) {
                pager.setCurrentItem(page, true);
                return true;
            }
        }
        // With no room anywhere, a page is added only while fewer than five exist. For example, at
        // pageCount 4 it becomes 5 and index 4 is shown; at 5 it returns false.
        if (pageCount < 5) {
            pageCount++;
            refreshPageCount();
            pager.setCurrentItem(pageCount - 1, true);
            return true;
        }
        return false;
    }

    /** Re-reads the number of pages from preferences and resizes the pager to it. */
    public void refreshPageCount() {
        int stored = AppPrefs.getAppPreferences(appContext).getInt("pageCount", pageCount);
        // The count never shrinks here: it is the largest of the stored count, the current count
        // and 1. For example, stored 3 and current 5 give 5, which is written back.
        pageCount = Math.max(1, Math.max(stored, pageCount));
        AppPrefs.getAppPreferences(appContext).edit().putInt("pageCount", pageCount).apply();
        // The adapter's state is updated before notifyDataSetChanged, so the pager reads the new
        // count when it refreshes.
        pagerAdapter.state.pageCount = pageCount;
        pagerAdapter.notifyDataSetChanged();
        syncPager();
    }

    /** Runs task once page index exists, adding pages up to it. */
    public void runAfterPageCheck(int page, Runnable task) {
        // A request for page 4 with pageCount 2 raises the count to 5; no upper bound is applied
        // here.
        if (page >= pageCount) {
            pageCount = page + 1;
            refreshPageCount();
        }
        // Posting lets the pager take in the new page count before task runs.
        contentLayout.post(task);
    }

    /** Shows page index and runs task when that page has laid out; y is the retry count. */
    public void runOnScreen(int page, int attempt, Runnable task) {
        // The page is shown without animation. An index outside 0..pageCount-1 is not shown, but
        // its view is still looked up.
        if (page >= 0 && page < pageCount) {
            pager.setCurrentItem(page, false);
        }
        HomeScreenView view = getPageAt(page);
        if (view != null) {
            view.runWhenLaidOut(this, task);
        } else if (attempt < 5) {
            // A page with no view yet is retried through WidgetMoveTask 100 ms later, while
            // attempt is below 5; after that the task is dropped.
            contentLayout.postDelayed(new WidgetMoveTask(this, page, task, attempt), 100);
        }
    }

    public void refreshHome() {
        for (HomeScreenView view : getHomeScreenViews()) {
            // A null callback means the pages only rebind; nothing runs after their layout.
            view.scheduleLayout(null);
        }
        if (homeDock != null) {
            homeDock.refreshIcons();
        }
    }

    public void refreshHomeScreen() {
        HomeScreenView view = getCurrentPageView();
        if (view != null) {
            view.scheduleLayout(null);
        }
    }

    public void refreshHomeScreens() {
        refreshHome();
    }

    /** Rebuilds every page from the database. */
    public void resetHomeScreen() {
        desktopItems.clear();
        // Index 0 reads the desktop grid size; updateAppGridColumns passes 1 for the drawer's.
        int[] size = ColorUtils.getGridSize(this, 0);
        for (HomeScreenView view : getHomeScreenViews()) {
            // The saved grid may have changed since the page was built.
            view.grid.columns = size[0];
            view.grid.rows = size[1];
            // The grid is re-measured with the stored page size, so cells take the new row and
            // column count before the rebind.
            view.grid.measure(view.grid.pageWidth, view.grid.pageHeight);
            view.scheduleLayout(null);
        }
        refreshPageCount();
    }

    public void refreshOnResume() {
        rowsChangePending = false;
        refreshHomeScreens();
    }

    /**
     * The first run's desktop items (ViewItems), which the end of the default folders' chain
     * writes over the shown page's rows in order (TypedHolder 17, DesktopUtils.copyViewItems). The
     * first-run items are each stored on their own in the page's first empty cells (the remove-ads
     * icon, the folders), so none is left to write: a copy of the pages' items taken now would
     * overwrite those stored since.
     */
    public void buildDesktopItems() {
        desktopItems.clear();
    }

    public void startLoading() {
        // isLoading stays true until setAppLists clears it after the load.
        isLoading = true;
        executor.execute(new MainActivityTask2(this, (byte) 22));
    }

    public void scheduleLoad() {
        contentLayout.post(new MainActivityTask(this, (byte) 2));
        // On the first run, the page's load makes the default folders (QuickPanelController mode 1).
        HomeScreenView page = getCurrentPageView();
        // The first-run folders are made only when a page is already shown; QuickPanelController
        // mode 1 runs after that page's load.
        if (SettingsUtils.isFirstRun(this) && page != null) {
            page.scheduleLayout(new QuickPanelController(this, (byte) 1));
        }
    }

    public void continueLoadLauncherApps() {
        startLoading();
    }

    public void postRefresh() {
        contentLayout.post(new MainActivityTask(this, (byte) 3));
    }

    public void postToExecutor() {
        executor.execute(new MainActivityTask2(this, (byte) 22));
    }

    public void runInBackground(Runnable task) {
        // Once onDestroy has shut the executor down, tasks are dropped here instead of being
        // handed to execute, which would throw RejectedExecutionException.
        if (!executor.isShutdown() && !executor.isTerminated()) {
            executor.execute(new NamedRunnable(task, "MainActivity"));
        }
    }

    /** Runs a desktop change (adding an icon) off the UI thread. */
    public void postDesktopTask(Runnable task) {
        runInBackground(task);
    }

    /** Runs task on the UI thread after what is queued there now. */
    public void runLater(Runnable task) {
        itemHandler.post(task);
    }

    public void postEvent(Runnable event) {
        itemHandler.post(event);
    }

    public void initLauncherState() {
        // The pages are synced and counted on the UI thread before MainActivityTask2 12 and 13 are
        // queued.
        syncPager();
        refreshPageCount();
        executor.execute(new MainActivityTask2(this, (byte) 12));
        executor.execute(new MainActivityTask2(this, (byte) 13));
    }

    public void refreshLauncherItems() {
        executor.execute(new MainActivityTask2(this, (byte) 26));
    }

    public void refreshSettings() {
        runOnUiThread(new MainActivityTask(this, (byte) 7));
    }

    /** Applies the bundle HomeScreenSettingsActivity built: grid, icons and dock changes. */
    public void applySettingsChanges(Bundle changes) {
        // The flags the grid picker's result puts in HomeScreenSettingsActivity.pendingChanges.
        if (changes.getBoolean("isDesktopGridSizeChange", false) || changes.getBoolean("isHomeGridRowsChange", false)
                || changes.getBoolean("isAppGridSizeChange", false)) {
            // Both flags are stored even when only the drawer size changed, so each records
            // exactly what this bundle reported.
            columnsChangePending = changes.getBoolean("isDesktopGridSizeChange", false);
            rowsChangePending = changes.getBoolean("isHomeGridRowsChange", false);
            // The drawer columns are set before the pages are rebuilt; any grid change takes the
            // full reset instead of a plain rebind.
            updateAppGridColumns();
            resetHomeScreen();
        } else {
            refreshHomeScreens();
        }
        if (changes.getBoolean("dockChanged", false) && homeDock != null) {
            homeDock.refreshIcons();
        }
        // The home-screen settings' switches (SettingsToggleListener); labels and badges are
        // read again as the pages are rebound above.
        if (changes.getBoolean("isAppsButtonChange", false) && homeDock != null) {
            homeDock.setAppsButtonShown(prefs.getBoolean("showAppsButton", false));
        }
        if (changes.getBoolean("isRotationChange", false)) {
            updateOrientation();
        }
        // The overlay fades only when the search bar is now off; turning it on here does not fade
        // the overlay in.
        if (changes.getBoolean("isHomeChromeChange", false) && !SettingsUtils.isShowSearchBar(this)) {
            fadeOut(overlayView);
        }
    }

    // =====================================================================================
    // desktop items
    // =====================================================================================

    public void addDesktopItem(ViewItem item, int page, BooleanAction callback) {
        // A negative page means the page shown now; for example, -1 with page 2 shown places the
        // item on page 2.
        runInBackground(new AddShortcutTask(this, item, callback, page < 0 ? pager.getCurrentItem() : page));
    }

    public void placeViewItem(ViewItem item, BooleanAction callback) {
        runInBackground(new AddShortcutTask(this, item, callback, item.pageNo));
    }

    /** Stores item on the page shown now; true when it was stored. */
    public boolean addShortcut(ViewItem item) {
        if (item == null) {
            return false;
        }
        // Whatever pageNo the item carried is overwritten with the page shown now.
        item.pageNo = pager.getCurrentItem();
        try {
            FileExplorerApp.getDatabase().getViewItemDao().insert(item);
        } catch (Exception e) {
            Logger2.logException("MainActivity", e);
            return false;
        }
        refreshHomeScreen();
        return true;
    }

    public void addViewItem(ViewItem item) {
        addDesktopItem(item, pager.getCurrentItem(), null);
    }

    public void applyViewItem(ViewItem item) {
        HomeScreenView view = getPageAt(item.pageNo);
        if (view != null) {
            view.scheduleLayout(null);
        }
    }

    public void placeItem(int page, ViewItem item, int position) {
        runInBackground(new AddShortcutTask(this, item, (BooleanAction) null, page));
    }

    /** Removes the desktop icons of a package or a system shortcut key ("computer.theme"...). */
    public void runBackgroundTask(String key) {
        for (HomeScreenView view : getHomeScreenViews()) {
            // The items are copied first, because removeItem changes view.items during the loop.
            for (Object item : new ArrayList<>(view.items)) {
                if (key.equals(((HomeItem) item).pkg)) {
                    view.removeItem((HomeItem) item);
                }
            }
        }
    }

    public void addAppDetail(AppDetail appDetail) {
        // Every app goes into allApps, only non-hidden ones into drawerApps, and all of them into
        // appsByKey.
        allApps.add(appDetail);
        if (!isHidden(appDetail.pkg)) {
            drawerApps.add(appDetail);
        }
        appsByKey.put(appDetail.userId, appDetail);
    }

    private boolean isHidden(String pkg) {
        // Only HiddenAppData entries count, and they match on package name alone, so hiding an app
        // hides it for every user profile in this check.
        for (Object hidden : hiddenApps2) {
            if (hidden instanceof HiddenAppData && pkg.equals(((HiddenAppData) hidden).packageName)) {
                return true;
            }
        }
        return false;
    }

    public int indexOfApp(String slot) {
        // The task-bar table is read on every call; the result is the position of the first row
        // whose name equals slot, or -1.
        List<TaskBarAppData> apps = FileExplorerApp.getDatabase().getTaskBarAppDao().getAll();
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                if (slot.equals(apps.get(i).name)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setAppLists(ArrayList apps, ArrayList drawer, Set orderedKeys) {
        allApps2.clear();
        // allApps2 is rebuilt from the drawer list in drawer order; mergeAppList reads the stored
        // order itself when orderedKeys is null.
        allApps2.addAll(mergeAppList(drawer, orderedKeys));
        // allApps stays the list the loader fills and sorts in place (MainActivityTask2 kind 22):
        // replacing it here let a running load add to the list just handed over.
        if (appGridAdapter != null) {
            appGridAdapter.notifyDataSetChanged();
        }
        hasNoItems = allApps2.isEmpty();
        isLoading = false;
    }

    /**
     * apps in drawer order: with a custom order, the apps whose key (userId) is in orderedKeys
     * come first in that order and the rest follow as given; null keys are read from the store.
     */
    public ArrayList mergeAppList(ArrayList apps, Set orderedKeys) {
        // Without a custom order, the list given is returned as it is, not a copy.
        if (!SettingsUtils.isDrawerCustomOrder(this)) {
            return apps;
        }
        Collection keys = orderedKeys != null ? orderedKeys : AppOrderStore.loadDrawerOrderKeys(this);
        if (keys == null || keys.isEmpty()) {
            return apps;
        }
        // Apps are indexed by userId so each ordered key finds its app in one lookup.
        HashMap<String, AppDetail> byKey = new HashMap<>();
        for (Object app : apps) {
            byKey.put(((AppDetail) app).userId, (AppDetail) app);
        }
        ArrayList merged = new ArrayList(apps.size());
        for (Object key : keys) {
            // remove takes each app out once it is placed, so a key repeated in the order adds it
            // only once. For example, apps [A, B, C] with keys [C, X, A] give C, A, then B.
            AppDetail app = byKey.remove(key);
            if (app != null) {
                merged.add(app);
            }
        }
        // The apps still left in byKey follow in their original order, behind the ordered ones.
        for (Object app : apps) {
            if (byKey.containsKey(((AppDetail) app).userId)) {
                merged.add(app);
            }
        }
        return merged;
    }

    public void updateSearchResults(ArrayList apps, ArrayList shortcuts, Set query) {
        allApps2.clear();
        // Search results replace the drawer list: matching apps first, then shortcuts.
        allApps2.addAll(apps);
        allApps2.addAll(shortcuts);
        if (appGridAdapter != null) {
            appGridAdapter.notifyDataSetChanged();
        }
    }

    public boolean hasSearchText() {
        return searchInput != null && searchInput.getText() != null && searchInput.getText().length() > 0;
    }

    public void clearSelection() {
        pendingAction = null;
        pendingLaunchTag = null;
        activeSources.clear();
    }

    public AppDetail resolveShortcutApp(DockItem item) {
        for (AppDetail app : allApps) {
            // A null info matches any activity of the package; the first app found in allApps
            // wins.
            if (app.pkg.equals(item.pkg) && (item.info == null || item.info.equals(app.activityInfoName))) {
                return app;
            }
        }
        return null;
    }

    public void addToDock(DockItem item) {
        ArrayList<DockItem> items = new ArrayList<>(homeDock.getItems());
        // New items go at the end; a full dock shows a toast and is left unchanged.
        if (items.size() < homeDock.getCapacity()) {
            homeDock.addItem(items.size(), item);
        } else {
            ToastUtil.makeText(this, R.string.dock_full, 0).show();
        }
    }

    /**
     * A desktop app dropped on the dock icon under the finger (dock.folderHoverIndex): the two
     * become one dock folder, or the app joins the folder there. False when no icon is under the
     * finger or the dock holds the app already.
     */
    public boolean swapIntoDock(DockItem app) {
        int slot = dock.folderHoverIndex;
        DockItem target = dock.getItemAt(slot);
        // The hover mark is cleared before the checks, so it goes away even when nothing is
        // merged.
        dock.clearFolderHover();
        if (target == null || dock.containsItem(app)) {
            return false;
        }
        ArrayList contents = new ArrayList();
        // Kind 7 is a dock folder. Dropping Y on app X gives a "new folder" holding [X, Y];
        // dropping Z on folder F [X, Y] gives F [X, Y, Z] with F's label kept.
        if (target.kind == 7) {
            contents.addAll(target.items);
        } else {
            contents.add(target);
        }
        contents.add(app);
        dock.replaceItem(slot, DockItem.createFolder(target.kind == 7 ? target.label : getString(R.string.new_folder), contents));
        return true;
    }

    public void launchDetail(int index) {
        if (index >= 0 && index < allApps2.size()) {
            AppDetail app = allApps2.get(index);
            // A locked app opens after the PIN through launchApp's explicit component; an unlocked
            // one uses the package's launch intent.
            if (app.isLocked) {
                requireHiddenAppsPin(() -> launchApp(app));
                return;
            }
            Intent intent = getPackageManager().getLaunchIntentForPackage(app.pkg);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void loadAppIcon(String pkg, String activityName, String label, ImageView imageView, String iconPath, boolean paged) {
        iconExecutor.execute(() -> {
            Drawable icon = null;
            try {
                // Icons are tried in order: the theme's icon named in themeIcons, then the file at
                // iconPath, then the package manager's icon. The first that is not null is used.
                String themed = themeIcons.get(pkg + "/" + activityName);
                if (themed != null && themeResources != null) {
                    int id = themeResources.getIdentifier(themed, "drawable", themePackage);
                    icon = id != 0 ? themeResources.getDrawable(id, null) : null;
                }
                if (icon == null && iconPath != null && new File(iconPath).exists()) {
                    icon = Drawable.createFromPath(iconPath);
                }
                // An empty package skips the package manager. An empty activity name takes the
                // application icon instead of the activity's.
                if (icon == null && !pkg.isEmpty()) {
                    icon = activityName.isEmpty() ? getPackageManager().getApplicationIcon(pkg)
                            : getPackageManager().getActivityIcon(new android.content.ComponentName(pkg, activityName));
                }
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
            }
            Drawable result = icon;
            // Any failure is logged and leaves icon null, which clears the ImageView on the UI
            // thread.
            runOnUiThread(() -> setIconDrawable(imageView, result));
        });
    }

    public void setIconDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public boolean canReorder() {
        return !isFinishing() && !isDestroyed();
    }

    public void bumpLaunchCounter() {
        launchCount++;
        // The field counts launches by this instance, while the stored "launchCount" is read and
        // incremented separately, so the two can differ.
        AppPrefs.getAppPreferences(appContext).edit().putInt("launchCount", AppPrefs.getAppPreferences(appContext).getInt("launchCount", 0) + 1).apply();
    }

    public void deleteRecursively(File file) {
        // listFiles returns null for a plain file, so a file is deleted directly. A directory's
        // children are deleted first, because File.delete fails on a directory that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public void handleProtectedFolder(String key) {
        runBackgroundTask(key);
    }

    /** Asks for the hidden-apps PIN, then runs action. */
    public void requireHiddenAppsPin(Runnable action) {
        new PinDialog(this, action).show();
    }

    /**
     * A dock menu action on app: 0 opens it, 1 picks another app for the slot, 2 removes it
     * from the dock.
     */
    public void handleAppAction(AppDetail app, int action) {
        // mID is used as the dock slot index: case 1 passes it on so result 11 replaces that slot,
        // and any action other than 0 or 1 removes it.
        switch (action) {
            case 0:
                launchApp(app);
                return;
            case 1:
                startActivityForResult(new Intent(this, AppsListActivity.class)
                        .putExtra("name", "dock:add").putExtra("position", (int) app.mID), 11);
                return;
            default:
                homeDock.removeItem((int) app.mID);
                return;
        }
    }

    /**
     * A drawer menu action on the app at position: 0 uninstall, 1 add to home, 2 hide or
     * unhide, 3 lock or unlock, 4 properties.
     */
    public void handleAppAction(AppDetail app, int action, int position) {
        switch (action) {
            case 0:
                // pendingApp remembers the app being uninstalled, because the system's uninstall
                // screen returns no result.
                pendingApp = app;
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.pkg)));
                return;
            case 1:
                addAppToHome(app);
                return;
            case 2:
                setAppHidden(app, position, !app.isHidden);
                return;
            case 3:
                if (app.isLocked) {
                    unlockApp(app, position);
                } else {
                    // Locking runs on a new thread without a PIN, while unlocking asks for the PIN
                    // first. Any action above 3 opens the properties.
                    new Thread(new DispatchRunnable7(app, position, this, (byte) 4)).start();
                }
                return;
            default:
                new AppDetailActionRunnable(this, app, (byte) 0).run();
                return;
        }
    }

    public void addAppToHome(AppDetail app) {
        ViewItem item = new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg, app.activityInfoName,
                app.isHidden, app.isLocked, 0, app.isCurrentUser, pager.getCurrentItem());
        addDesktopItem(item, pager.getCurrentItem(), null);
    }

    /** Hides or shows app in the drawer, stores it, and reloads the app lists. */
    public void setAppHidden(AppDetail app, int position, boolean hidden) {
        runInBackground(() -> {
            try {
                if (hidden) {
                    HiddenAppData data = new HiddenAppData();
                    data.label = app.label;
                    data.packageName = app.pkg;
                    data.isCurrentUser = app.isCurrentUser;
                    FileExplorerApp.getDatabase().getHiddenAppDao().insert(data);
                } else {
                    // Unhiding deletes by package and user, so the same package under another
                    // profile keeps its state.
                    FileExplorerApp.getDatabase().getHiddenAppDao().delete(app.pkg, app.isCurrentUser);
                }
                // The whole table is read back and the list is replaced, so isHidden sees the new
                // set. A failure returns before any UI change.
                hiddenApps2 = new ArrayList(FileExplorerApp.getDatabase().getHiddenAppDao().getAll());
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
                return;
            }
            runOnUiThread(() -> {
                // The in-memory flags change first, then startLoading reloads the lists, which
                // reapplies the drawer's hidden filter.
                updateAppState(app, hidden, "is_hide_app");
                startLoading();
            });
        });
    }

    /** Unlocks app after the PIN is entered. */
    public void unlockApp(AppDetail app, int position) {
        // The unlock is queued on executor only after the PIN dialog runs its action.
        requireHiddenAppsPin(() -> executor.execute(new DispatchRunnable4(this, app, null, position, (byte) 1)));
    }

    /**
     * A tap on a desktop or folder item (DesktopView, FolderView): an app opens, after the PIN
     * when it is locked; an ad app opens, or its page when it is not installed; a system icon
     * opens the launcher screen its key names.
     */
    public void onItemClickListener(AppLaunchInfo info, String time) {
        // An item with a url is an ad app: it opens when installed, otherwise its url opens in a
        // viewer. Any failure is logged.
        if (info.url != null) {
            Intent launch = info.pkg == null ? null : getPackageManager().getLaunchIntentForPackage(info.pkg);
            try {
                startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
            }
            return;
        }
        if (info.isApp) {
            AppDetail app = new AppDetail();
            app.pkg = info.pkg;
            app.activityInfoName = info.infoName;
            if (info.isLocked) {
                requireHiddenAppsPin(() -> launchApp(app));
            } else {
                launchApp(app);
            }
            return;
        }
        // String.valueOf turns a null package into "null", so the switch reaches the default case
        // instead of throwing.
        switch (String.valueOf(info.pkg)) {
            case "launcher_widget_setting":
                openLauncherSettings(null);
                return;
            case "launcher_wallpaper":
                startActivity(new Intent(this, com.mh.xiaomilauncher.background.WallpapersActivity.class));
                return;
            case "computer.theme":
                startActivity(new Intent(this, ThemesActivity.class));
                return;
            case "computer.this.pc":
                openFileExplorer("Home", null);
                return;
            case "computer.recycle.bin":
                openFileExplorer("Trash", null);
                return;
            case "launcher_spin_wheel":
                SpinWheelHelper.open(this);
                return;
            case "launcher_customise":
                runDesktopMenuAction(100);
                return;
            case "launcher_widgets":
                startActivity(new Intent(this, com.game.studio.launcherwidgets.ui.WidgetGalleryActivity.class));
                return;
            case "computer.remove_ads":
                new MainActivityTask(this, (byte) 8).run(); // the premium dialog
                return;
            case "launcher_daily_checkin":
                startActivity(new Intent(this, DailyCheckinActivity.class));
                return;
            case "launcher_flash":
                // The torch toggles on the flashlight's thread; a failure is told on the main thread.
                FlashlightController.executor.execute(new SwitchRunnable(this, new DisconnectTask(this, (byte) 20), (byte) 20));
                return;
            default:
                // Only folder items carry the filetype_dir icon, so the file manager opens at
                // their path (info.pkg) with their label as title.
                if (info.icon == R.drawable.filetype_dir) { // a folder the file manager put on the desktop
                    openFileExplorer(info.label, info.pkg);
                    return;
                }
                Log.w("MainActivity", "No screen for desktop item " + info.pkg);
        }
    }

    /** A tap on a home tile (ActionClickListener kind 5): opens it by type, as DesktopView.desktopOnClick does. */
    @Override
    public void onItemSelected(HomeItem item) {
        ViewItem v = item.toViewItem();
        // A null type becomes "null" and matches no case, so the tap does nothing.
        switch (String.valueOf(v.type)) {
            case "AppIcon":
                onItemClickListener(new AppLaunchInfo(v.userId, v.label, true, v.pkg, v.infoName, false, v.isLocked, v.isCurrentUser), "");
                break;
            case "HiddenAppFolderIcon":
                // With a PIN saved, the hidden folder opens after it is entered; with none, the
                // user is sent to set one.
                if (!SettingsUtils.getSavedPin(this).isEmpty()) {
                    new PinDialog(this, "HiddenAppFolderIcon", (pos, data) -> openHomeFolder(v.label)).showDialog();
                } else {
                    startActivity(new Intent(this, HideAppSetPin.class));
                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                }
                break;
            case "LockedAppFolderIcon":
            case "AppFolderIcon":
                openHomeFolder(v.label);
                break;
            case "AppAdIcon":
                onItemClickListener(new AppLaunchInfo(v.userId, v.label, true, v.pkg, v.url, v.time, v.isCurrentUser), v.time);
                break;
            case "SystemIcon":
                onItemClickListener(new AppLaunchInfo(v.label, false, R.drawable.transparent, v.pkg, false), "");
                break;
            case "FileFolderIcon":
                onItemClickListener(new AppLaunchInfo(v.label, false, R.drawable.filetype_dir, v.pkg, false), "");
                break;
        }
    }

    private void openHomeFolder(String label) {
        HomeScreenView page = getCurrentPageView();
        if (page != null) {
            page.launchApp(label);
        }
    }

    private void launchApp(AppDetail app) {
        // The explicit component with FLAG_ACTIVITY_NEW_TASK is tried first; any exception falls
        // back to the package's default launch intent, and nothing happens when that is null too.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.pkg, app.activityInfoName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Intent fallback = getPackageManager().getLaunchIntentForPackage(app.pkg);
            if (fallback != null) {
                startActivity(fallback);
            }
        }
    }

    /** Sets one state of app in every list that holds it, and stores that it changed under key. */
    public void updateAppState(AppDetail app, boolean value, String key) {
        ArrayList<AppDetail>[] lists = new ArrayList[]{allApps, allApps2, drawerApps};
        for (ArrayList<AppDetail> list : lists) {
            // The loop runs backwards so that remove(i) does not skip the entry after a removed
            // one. Entries match on package and user.
            for (int i = list.size() - 1; i >= 0; i--) {
                AppDetail other = list.get(i);
                if (!other.pkg.equals(app.pkg) || other.isCurrentUser != app.isCurrentUser) {
                    continue;
                }
                if ("is_lock_app".equals(key)) {
                    other.isLocked = value;
                } else if ("is_hide_app".equals(key)) {
                    other.isHidden = value;
                } else if ("is_app_uninstall".equals(key) && value) {
                    list.remove(i);
                }
            }
        }
        // The key is stored as one global boolean, not per app, so it records the last change
        // made.
        AppPrefs.getAppPreferences(appContext).edit().putBoolean(key, value).apply();
        if (appGridAdapter != null) {
            appGridAdapter.notifyDataSetChanged();
        }
    }

    public void setAppLockState(AppDetail app, boolean locked) {
        // The passed object changes at once on the calling thread, while the lists and pages
        // change on the UI thread.
        app.isLocked = locked;
        // The lock and unlock tasks call this off the UI thread (DispatchRunnable7 kind 4, DispatchRunnable4 kind 1).
        runOnUiThread(() -> {
            updateAppState(app, locked, "is_lock_app");
            for (HomeScreenView view : getHomeScreenViews()) {
                for (HomeItem item : view.items) {
                    if (app.pkg.equals(item.pkg)) {
                        item.isLocked = locked;
                    }
                }
                view.relayoutIcons();
            }
        });
    }

    /** Builds the desktop item for app off the UI thread and hands it to callback on it. */
    public void openAppDetail(AppDetail app, AppDetailCallback callback) {
        runInBackground(() -> {
            ViewItem item = new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg, app.activityInfoName,
                    app.isHidden, app.isLocked, 0, app.isCurrentUser, pager.getCurrentItem());
            // TaskDispatcher kind 15 hands the built item to callback on the UI thread.
            runOnUiThread(new TaskDispatcher(item, new ItemActionHolder(callback), (byte) 15));
        });
    }

    /**
     * Puts a folder named name on the page shown now holding the installed apps among packages
     * (SqliteErrors' lists); nothing is added when none is installed or the page has a folder of
     * that name already. done runs on the UI thread afterwards.
     */
    public void createAppFolder(String name, String[] packages, ActionCallback done) {
        // The page is read on the UI thread before queuing, so a swipe made while the task waits
        // does not move the folder.
        int page = pager.getCurrentItem();
        runInBackground(() -> {
            try {
                // Read on the executor, after the app list's load (MainActivityTask2 22) queued there.
                ArrayList<AppDetail> apps = new ArrayList<>(allApps);
                ArrayList<ViewItem> contents = new ArrayList<>();
                for (String pkg : packages) {
                    for (AppDetail app : apps) {
                        // Only current-user apps count, the first match per package is taken, and
                        // the folder contents follow the order of packages.
                        if (pkg.equals(app.pkg) && app.isCurrentUser) {
                            ViewItem item = new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg,
                                    app.activityInfoName, app.isHidden, app.isLocked, 0, app.isCurrentUser, page);
                            item.parentFolder = name;
                            contents.add(item);
                            break;
                        }
                    }
                }
                // findMatching guards against a second folder of the same name on that page.
                if (!contents.isEmpty() && FileExplorerApp.getDatabase().getAppDao()
                        .findMatching(name, "Desktop", "AppFolderIcon", page).isEmpty()) {
                    for (ViewItem item : contents) {
                        FileExplorerApp.getDatabase().getViewItemDao().insert(item);
                    }
                    ViewItem folder = new ViewItem();
                    folder.type = "AppFolderIcon";
                    folder.label = name;
                    folder.resIdName = ""; // no icon resource; the refresh looks the name up
                    folder.pageNo = page;
                    // The folder icon goes through addDesktopItem, which queues another task
                    // behind this one, while the contents were written directly above.
                    addDesktopItem(folder, page, null);
                }
            } catch (Exception e) {
                Logger2.logException("MainActivity", e);
            }
            // done runs whether or not anything was added, even after an exception.
            if (done != null) {
                runOnUiThread(done::execute);
            }
        });
    }

    /**
     * Runs granted once the runtime permission a widget needs (see providerForCount) is held,
     * asking for it with requestCode first if needed.
     */
    public void requestWidget(String permission, int requestCode, HashSet configured, Runnable granted) {
        // A null permission means none is needed and granted runs at once. Otherwise granted waits
        // in pendingRunnable, replacing any action already there, and onRequestPermissionsResult
        // runs it only if every permission was granted.
        if (permission == null || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            granted.run();
            return;
        }
        pendingRunnable = granted;
        requestPermissions(new String[]{permission}, requestCode);
    }

    // =====================================================================================
    // drawer, panel and edit mode
    // =====================================================================================

    public boolean isDrawerOpen() {
        return appDrawerBehavior != null && appDrawerBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void hideSearchSheet() {
        if (searchInput != null) {
            // The search text is cleared first, so the drawer shows its full list the next time it
            // opens.
            searchInput.setText("");
            FileUtils.hideKeyboard(this, searchInput);
        }
        if (appDrawerBehavior != null) {
            appDrawerBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        isDrawerOpen2 = false;
    }

    /** Shows the file manager over the home screen: name "Home" (drives), "Trash", or a folder's title with its path. */
    public void openFileExplorer(String name, String path) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        dragController = new FileExplorerFragment();
        dragController.setArguments(args);
        // commitAllowingStateLoss lets the fragment be added even after onSaveInstanceState, at
        // the cost of not restoring it. Hiding rootLayout leaves only the fragment in
        // android.R.id.content visible.
        getFragmentManager().beginTransaction().add(android.R.id.content, dragController).commitAllowingStateLoss();
        rootLayout.setVisibility(View.GONE);
    }

    public void revealHomeScreen() {
        hideSearchSheet();
        stopScroll();
        // revealHomeScreen is the counterpart to openFileExplorer's hiding of rootLayout; it also
        // closes the drawer and panel first.
        rootLayout.setVisibility(View.VISIBLE);
    }

    /** Closes the control panel: its notifications and its tiles. */
    public void stopScroll() {
        if (bottomPanel != null) {
            // Both the bottom panel and the sliding control center are closed, because either can
            // be the open panel.
            bottomPanel.setVisibility(View.GONE);
        }
        if (controlCenter != null && controlCenter.isOpen()) {
            controlCenter.animateTo(0.0f, controlCenter.settleVelocity);
        }
        isPanelOpen = false;
        panelRequested = false;
    }

    public DragTransition createDragTransition(boolean apps) {
        return new DragTransition(this, (byte) (apps ? 1 : 0));
    }

    /** Moves the home layers with the pull of the panel or drawer (0 closed, 1 open). */
    public void setSlideOffset(float offset) {
        dragOffsetY = offset;
        // An offset of 0.25 gives content and indicator alpha 0.75 and a wallpaper blur radius of
        // 0.25 × 25 + 0.1 = 6.35.
        contentLayout.setAlpha(1.0f - offset);
        if (pageIndicator != null) {
            pageIndicator.setAlpha(1.0f - offset);
        }
        applyWallpaperBlur(offset);
    }

    public void applyHeaderProgress(float progress) {
        if (topPanel != null) {
            topPanel.setAlpha(1.0f - progress);
        }
    }

    public boolean setEditMode(boolean on) {
        // Returns false when the mode is already as asked, or when EditModeController.attach
        // fails; in that case dragEnabled stays false.
        if (on == dragEnabled) {
            return false;
        }
        if (on) {
            if (!EditModeController.attach(this)) {
                return false;
            }
            dragEnabled = true;
        } else {
            EditModeController controller = EditModeController.controllersByActivity.get(this);
            if (controller != null) {
                controller.hide(true);
            }
            dragEnabled = false;
            isDragMode = false;
        }
        return true;
    }

    public void setDragModeShown(boolean shown) {
        isDragMode = shown;
        if (dragLayout != null) {
            dragLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            // Only a post made on itemHandler is removed; a permission action waiting here is
            // simply dropped.
            itemHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    public void showDragImage(Bitmap bitmap) {
        if (fl_drawing != null) {
            fl_drawing.setParams(bitmap, (int) dragX, (int) dragY);
            fl_drawing.setVisibility(View.VISIBLE);
            fl_drawing.invalidate();
        }
    }

    public void dispatchDockTouch(float x, float y) {
        if (homeDock == null) {
            return;
        }
        // A negative coordinate means the finger left the dock area, so the hover is cleared
        // without checking the bounds.
        if (x < 0 || y < 0) {
            homeDock.setHovered(false);
            return;
        }
        int[] location = new int[2];
        homeDock.getLocationOnScreen(location);
        // Hover is on when the point lies inside the dock's screen rectangle, with the edges
        // counted as inside.
        homeDock.setHovered(x >= location[0] && x <= location[0] + homeDock.getWidth()
                && y >= location[1] && y <= location[1] + homeDock.getHeight());
    }

    public void dispatchDockTouch(int x, int y) {
        dispatchDockTouch((float) x, (float) y);
    }

    /** A pull down past the top: opens the control center when "Swipe down" is set to it. */
    public void onPullDownReleased() {
        if (swipeDownOpensPanel && controlCenter != null && !controlCenter.isOpen()) {
            rootLayout.setVisibility(View.VISIBLE);
            controlCenter.animateTo(1.0f, controlCenter.settleVelocity);
        }
    }

    public void updateAppGridColumns() {
        int columns = ColorUtils.getGridSize(appContext, 1)[0];
        RecyclerView.LayoutManager manager = appRecycler.getLayoutManager();
        // The span changes only when the layout manager is a GridLayoutManager; column 0 of the
        // grid size is used.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(columns);
        }
    }

    public void openLauncherSettings(Bundle options) {
        startActivity(new Intent(this, LauncherSettingsActivity.class), options);
    }

    public void openThemeScreen() {
        if (getIntent() != null && getIntent().getBooleanExtra("openTheme", false)) {
            // The extra is removed, so a later resume or recreation with the same intent does not
            // open the themes screen again.
            getIntent().removeExtra("openTheme");
            startActivity(new Intent(this, ThemesActivity.class));
        }
    }

    // =====================================================================================
    // control panel tiles
    // =====================================================================================

    public void updatePanelItemStates(LinearLayout tiles) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View child = tiles.getChildAt(i);
            if (child instanceof PanelTileView) {
                // A tile whose tag appears in folderItems is disabled; other children of the row
                // are left untouched.
                child.setEnabled(!folderItems.contains(String.valueOf(child.getTag())));
            }
        }
    }

    public void updateViewVisibility() {
        if (emptyStateView != null && panelGrid != null) {
            emptyStateView.setVisibility(folderItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshPanels() {
        refreshTileStates();
        refreshConnectivityTiles();
    }

    public void refreshTileStates() {
        // The brightness slider is refreshed only together with the auto-brightness tile; 128 is
        // used when the system holds no brightness value.
        if (autoBrightnessTile != null) {
            autoBrightnessTile.setOn(getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            ((PanelSliderTile) panelGrid.viewFor("brightness")).getSeekBar()
                    .setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
        }
        if (bluetoothTile != null) {
            // Shows the last bluetoothOn value the activity holds; it does not query the adapter
            // here.
            bluetoothTile.setOn(bluetoothOn);
        }
        if (appPanel != null) {
            // The rotate, wifi and sound tiles are refreshed under this one check;
            // accelerometer_rotation 1 means auto-rotate is on.
            appPanel.setOn(Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1);
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            ((PanelTileView) panelGrid.viewFor("wifi")).setOn(wifi != null && wifi.isWifiEnabled());
            FileUtils.toggleRingerMode(this, soundLabel, (ImageView) iconBackgroundView, false);
        }
    }

    /**
     * A tap on a control-center tile: sound, bluetooth, rotate and auto brightness change the
     * setting (the last two once the user lets the app write system settings, request 52); the
     * others open the system screen for it. The flashlight tile has its own listener.
     */
    public void onPanelTileClick(View tile) {
        String id = String.valueOf(tile.getTag());
        switch (id) {
            // Toggles without a system switch open a settings screen through
            // FileUtils.startFirstAvailableActivity. Ids with no case here, such as "flashlight",
            // do nothing.
            case "wifi":
                // API 29 and above use the Wi-Fi settings panel, as ActivityAction kind 0 does.
                FileUtils.startFirstAvailableActivity(this, Build.VERSION.SDK_INT >= 29 ? "android.settings.panel.action.WIFI" : "android.settings.WIFI_SETTINGS");
                return;
            case "bluetooth":
                FileUtils.enableBluetooth(this);
                return;
            case "sound":
                FileUtils.toggleRingerMode(this, soundLabel, (ImageView) iconBackgroundView, true);
                return;
            case "rotate":
            case "auto_brightness":
                if (!Settings.System.canWrite(this)) {
                    FileUtils.requestWriteSettings(this, 52);
                } else if ("rotate".equals(id)) {
                    // The new value is the opposite of what the tile shows; for example, a checked
                    // rotate tile writes 0 and turns auto-rotate off.
                    Settings.System.putInt(getContentResolver(), "accelerometer_rotation", appPanel.checked ? 0 : 1);
                } else {
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, autoBrightnessTile.checked
                            ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                }
                // Redraws the tiles from the system values, including after the permission
                // request, when nothing was written.
                refreshTileStates();
                return;
            case "wallpapers":
                startActivity(new Intent(this, com.mh.xiaomilauncher.background.WallpapersActivity.class));
                return;
            case "airplane":
                FileUtils.startFirstAvailableActivity(this, "android.settings.AIRPLANE_MODE_SETTINGS");
                return;
            case "location":
                FileUtils.startFirstAvailableActivity(this, "android.settings.LOCATION_SOURCE_SETTINGS");
                return;
            case "data":
                FileUtils.startFirstAvailableActivity(this, "android.settings.DATA_USAGE_SETTINGS", "android.settings.WIRELESS_SETTINGS");
                return;
            case "hotspot":
                FileUtils.startFirstAvailableActivity(this, "android.settings.TETHER_SETTINGS", "android.settings.WIRELESS_SETTINGS");
                return;
            case "settings":
                FileUtils.startFirstAvailableActivity(this, "android.settings.SETTINGS");
                return;
        }
    }

    public int getBrightnessMode() {
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            // With no stored mode, manual is reported, so the auto-brightness tile shows off.
            return Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        }
    }

    public void refreshConnectivityTiles() {
        // MainActivityTask kind 5 runs on executor, while the airplane and location tiles are read
        // on the calling thread.
        runInBackground(new MainActivityTask(this, (byte) 5));
        refreshAirplaneTile();
        refreshLocationToggle();
    }

    public void refreshAirplaneTile() {
        View tile = panelGrid == null ? null : panelGrid.findViewWithTag("airplane");
        // Any nonzero AIRPLANE_MODE_ON counts as on.
        if (tile instanceof PanelTileView) {
            ((PanelTileView) tile).setOn(Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
        }
    }

    public void refreshLocationToggle() {
        View tile = panelGrid == null ? null : panelGrid.findViewWithTag("location");
        if (tile instanceof PanelTileView) {
            // A missing LocationManager shows the tile as off.
            android.location.LocationManager lm = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
            ((PanelTileView) tile).setOn(lm != null && lm.isLocationEnabled());
        }
    }

    public void refreshIconToggle() {
        View tile = panelGrid == null ? null : panelGrid.findViewWithTag("flashlight");
        if (tile instanceof PanelTileView) {
            ((PanelTileView) tile).setOn(Boolean.TRUE.equals(enabledFlag));
        }
    }

    /**
     * A notification the service posted (isAdded) or removed: the panel's rows, one per app with
     * the newest notification as its lead, take it in or drop it.
     */
    public void takeNotification(Intent intent) {
        // Intents without a key are ignored. So is everything when adapter is not a
        // NotificationAdapter.
        if (!(adapter instanceof NotificationAdapter) || intent.getStringExtra("key") == null) {
            return;
        }
        NotificationAdapter panel = (NotificationAdapter) adapter;
        String key = intent.getStringExtra("key");
        String pkg = String.valueOf(intent.getStringExtra("package"));
        // The key is first removed from every row, so an update replaces the old entry. An emptied
        // row is dropped, and a row that lost its lead takes its first remaining child.
        for (Object o : new ArrayList<>(panel.rows)) {
            com.mh.xiaomilauncher.model.NotificationRow row = (com.mh.xiaomilauncher.model.NotificationRow) o;
            row.children.removeIf(n -> key.equals(n.key));
            if (row.children.isEmpty()) {
                panel.rows.remove(row);
            } else if (!row.children.contains(row.lead)) {
                row.lead = row.children.get(0);
            }
        }
        // Group summaries are only removed, never added. An update of n1 in a row [n1, n2] removes
        // n1 and then puts it back at the front as lead.
        if (intent.getBooleanExtra("isAdded", false) && !intent.getBooleanExtra("isGroupSummary", false)) {
            com.mh.xiaomilauncher.model.Notification n = new com.mh.xiaomilauncher.model.Notification();
            n.key = key;
            n.postTime = intent.getLongExtra("sbnPostTime", 0L);
            n.app_name = intent.getStringExtra("appName");
            n.tv_title = intent.getCharSequenceExtra("title");
            n.titleBig = intent.getCharSequenceExtra("titleBig");
            n.tv_text = intent.getCharSequenceExtra("text");
            n.bigText = intent.getCharSequenceExtra("bigText");
            n.subText = intent.getCharSequenceExtra("subText");
            n.summaryText = intent.getCharSequenceExtra("summaryText");
            n.icon = intent.getParcelableExtra("icon");
            n.appIcon = intent.getParcelableExtra("appIcon");
            n.senderIcon = intent.getParcelableExtra("largeIcon");
            n.picture = intent.getParcelableExtra("picture");
            n.personIcon = intent.getBooleanExtra("personIcon", false);
            n.pictureWhenCollapsed = intent.getBooleanExtra("pictureWhenCollapsed", false);
            n.color = intent.getIntExtra("color", 0);
            n.progress = intent.getIntExtra("progress", 0);
            n.progressMax = intent.getIntExtra("progressMax", 0);
            n.progressIndeterminate = intent.getBooleanExtra("progressIndeterminate", false);
            n.showWhen = intent.getBooleanExtra("showWhen", false);
            n.showChronometer = intent.getBooleanExtra("showChronometer", false);
            n.chronometerCountDown = intent.getBooleanExtra("chronometerCountDown", false);
            n.isClearable = intent.getBooleanExtra("isClearable", true);
            // Local broadcasts are not parcelled: the service's list of actions arrives as it is.
            n.actions = intent.getExtras() == null ? null : (ArrayList) intent.getExtras().get("actions");
            n.contentIntent = intent.getParcelableExtra("pendingIntent");
            com.mh.xiaomilauncher.model.NotificationRow row = null;
            // The loop keeps the last row whose id matches the package; a new row goes to the top
            // of the panel.
            for (Object o : panel.rows) {
                if (pkg.equals(((com.mh.xiaomilauncher.model.NotificationRow) o).id)) {
                    row = (com.mh.xiaomilauncher.model.NotificationRow) o;
                }
            }
            if (row == null) {
                row = new com.mh.xiaomilauncher.model.NotificationRow();
                row.id = pkg;
                panel.rows.add(0, row);
            }
            row.children.add(0, n);
            row.lead = n;
        }
        panel.updateItems();
    }

    public void refreshNotificationPanel() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (notiClearLayout != null) {
            // The clear-all bar shows only while the adapter has at least one item.
            notiClearLayout.setVisibility(adapter != null && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void dismissNotifications(List keys) {
        NotificationService.dismiss(keys);
        refreshNotificationPanel();
    }

    public void updateSystemBarAppearance() {
        androidx.core.view.WindowInsetsControllerCompat controller = androidx.core.view.ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            boolean light = !AppPrefs.getAppPreferences(appContext).getBoolean("dark_text", false);
            // light is the inverse of "dark_text", and the bars get its inverse again. So
            // dark_text true selects light-bar appearance, meaning dark icons, and the default
            // false gives light icons.
            controller.setAppearanceLightStatusBars(!light);
            controller.setAppearanceLightNavigationBars(!light);
        }
    }

    /** Full screen, edge to edge; the navigation bar follows the user's choice. */
    public void applySystemUiMode() {
        // Set once: the insets listener calls this, and setting the window again from an insets
        // pass would start another one.
        if (!edgeToEdge) {
            edgeToEdge = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        updateSystemBarAppearance();
    }

    public void setFlags() {
        applySystemUiMode();
    }

    public void updateNavigationMargins() {
        // The layout is requested only when the margin actually changes, so repeated inset passes
        // do not trigger a new layout each time.
        if (homeDock != null && homeDock.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && ((ViewGroup.MarginLayoutParams) homeDock.getLayoutParams()).bottomMargin != taskbarHeight) {
            ((ViewGroup.MarginLayoutParams) homeDock.getLayoutParams()).bottomMargin = taskbarHeight;
            homeDock.requestLayout();
        }
    }

    public void setContentPadding(int left, int right, int bottom, boolean hasNavigation) {
        // The top padding is kept; only left, right and bottom follow the insets.
        contentLayout.setPadding(left, contentLayout.getPaddingTop(), right, bottom);
        taskbarHeight = hasNavigation ? bottom : 0;
    }

    public void updateOrientation() {
        // Portrait is forced while orientationLocked is set or "homeRotateLandscape" is off; only
        // with both allowing it is the orientation left to the system.
        setRequestedOrientation(orientationLocked || !AppPrefs.getAppPreferences(appContext).getBoolean("homeRotateLandscape", false)
                ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void fadeIn(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The view becomes visible first, and the fade starts from whatever alpha it has.
            view.animate().alpha(1.0f).setDuration(300).start();
        }
    }

    public void fadeOut(View view) {
        if (view != null) {
            // INVISIBLE keeps the view's space in the layout once the fade ends.
            view.animate().alpha(0.0f).setDuration(300).withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
        }
    }

    public boolean isOverlayShown() {
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
    }

    public void relayoutOverlay() {
        overlayView.requestLayout();
    }

    /** Shows the widget overlay: the widget id sized width x height dp on the current page. */
    public void showOverlay(int height, int widgetId, boolean animate, boolean fromStart, Runnable done) {
        HomeScreenView view = getCurrentPageView();
        if (view != null) {
            // height is used for both sides, so the span is for a square: 100 dp at density 2.5
            // asks for 250 × 250 px.
            int[] size = view.computeSpanFor((int) FileUtils.dpToPx(height, this), (int) FileUtils.dpToPx(height, this));
            dropSize = size;
        }
        fadeIn(overlayView);
        if (done != null) {
            // done is posted, so it runs after the fade has started.
            contentLayout.post(done);
        }
    }

    /**
     * Opens the list of widgets to add to the page shown now. The apps' widgets are read off the
     * UI thread (one WidgetModel per app, kept in pendingRefresh for bindWidget(page, slot)) and
     * handed to the picker (DispatchTask 18). The launcher widgets come in their categories
     * (WidgetCategory.catalogue), the first of each with a preview.
     */
    public void showWidgetPicker() {
        ArrayList<WidgetCategory> categories = WidgetCategory.catalogue();
        DialogOwner picker = new DialogOwner(this, WidgetCategory.featured(categories), categories, 3);
        // The dialog opens at once with the launcher widgets; the apps' widgets arrive later
        // through DispatchTask 18.
        picker.dialog.show();
        if (appWidgetManager == null) {
            initWidgetHost();
        }
        runInBackground(() -> {
            PackageManager pm = getPackageManager();
            HashMap<String, WidgetModel> byPackage = new HashMap<>();
            ArrayList<WidgetModel> models = new ArrayList<>();
            // Providers are grouped by package into one WidgetModel each. A package whose info
            // cannot be read is named by its package name and has no icon.
            for (AppWidgetProviderInfo info : appWidgetManager.getInstalledProviders()) {
                String pkg = info.provider.getPackageName();
                WidgetModel model = byPackage.get(pkg);
                if (model == null) {
                    model = new WidgetModel();
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
                        model.appName = String.valueOf(pm.getApplicationLabel(appInfo));
                        model.icon = pm.getApplicationIcon(appInfo);
                    } catch (PackageManager.NameNotFoundException e) {
                        model.appName = pkg;
                    }
                    byPackage.put(pkg, model);
                    models.add(model);
                }
                WidgetItem item = new WidgetItem();
                item.label = info.loadLabel(pm);
                item.info = info;
                model.widgetItems.add(item);
            }
            // Apps are sorted by name ignoring case; String.valueOf keeps a null name from
            // throwing.
            Collections.sort(models, (a, b) -> String.valueOf(a.appName).compareToIgnoreCase(String.valueOf(b.appName)));
            runOnUiThread(() -> {
                // pendingRefresh is replaced on the UI thread at the same time the picker gets the
                // list, so bindWidget's indexes match what the user sees.
                pendingRefresh.clear();
                pendingRefresh.addAll(models);
                new DispatchTask(picker, new ArrayList(models), (byte) 18).run();
            });
        });
    }

    /**
     * Places launcher widget widgetId (10001 clock, 10006 search...) on the page shown now, then
     * calls onDone. flags are the picker's flags of the widget.
     */
    public void loadWidgets(int flags, int widgetId, boolean resizable, boolean hidden, Closeable2 onDone) {
        int page = pager.getCurrentItem();
        // Labelled by its id: AddShortcutTask (DesktopUtils.isSameItem) tells widgets apart by label.
        ViewItem item = new ViewItem(String.valueOf(widgetId), "AppWidget", "", "", page);
        item.widgetId = widgetId;
        // It takes the cells its own view covers, not those of the 150 dp square of a new item.
        int[] size = widgetSizeDp(DesktopUtils.createWidgetView(this, item));
        item.widgetWidthDp = size[0];
        item.widgetHeightDp = size[1];
        item.parentFolder = "Widgets";
        item.isResizeEnabled = resizable;
        item.isHidden = hidden;
        // onDone runs on the UI thread, and only when the item was placed.
        addDesktopItem(item, page, placed -> {
            if (placed && onDone != null) {
                runOnUiThread(onDone::refresh);
            }
        });
    }

    /** The size in dp a launcher widget's view takes, at most the page's. */
    public int[] widgetSizeDp(View view) {
        HomeScreenView page = getCurrentPageView();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // AT_MOST lets the view take less than the page, or the screen when the page has no size
        // yet.
        view.measure(View.MeasureSpec.makeMeasureSpec(page != null && page.getWidth() > 0 ? page.getWidth() : metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(page != null && page.getHeight() > 0 ? page.getHeight() : metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // Pixels are turned into dp with a minimum of 1. For example, 900 × 450 px at density 3
        // gives 300 × 150 dp.
        return new int[]{Math.max(1, Math.round(view.getMeasuredWidth() / metrics.density)), Math.max(1, Math.round(view.getMeasuredHeight() / metrics.density))};
    }

    /**
     * A desktop-menu entry: 100 customize, else its index in R.array.desktop_menu_title_ads /
     * _no_ads (1 wallpapers, 2 add widgets, 3 themes, 5 launcher settings; 4 is not offered).
     */
    public void runDesktopMenuAction(int action) {
        // 6 opens the shortcut picker; any other value only logs a warning.
        switch (action) {
            case 100:
                // The customise screen (CustomiseActivity) is started by name.
                startActivity(new Intent().setClassName(this, "com.mh.xiaomilauncher.activity.CustomiseActivity"));
                return;
            case 1:
                startActivity(new Intent(this, com.mh.xiaomilauncher.background.WallpapersActivity.class));
                return;
            case 2:
                showWidgetPicker();
                return;
            case 3:
                startActivity(new Intent(this, ThemesActivity.class));
                return;
            case 5:
                openLauncherSettings(null);
                return;
            case 6:
                new ShortcutPickerDialog(this).show();
                return;
            default:
                Log.w("MainActivity", "No desktop menu action " + action);
        }
    }

    /** A widget of the picker was lifted at the screen point (rawX, rawY): the drag layer shows. */
    public void moveDragOverlay(float rawX, float rawY) {
        // The drag layer and the page's drop targets show before the first move, so the first
        // preview has somewhere to draw.
        setDragModeShown(true);
        HomeScreenView view = getCurrentPageView();
        if (view != null) {
            view.setDropTargetsShown(true);
        }
        moveDrag(rawX, rawY);
    }

    /** The lifted widget follows the finger: the page shown marks the cell under it. */
    public void moveDrag(float rawX, float rawY) {
        dragX = rawX;
        dragY = rawY;
        // The drag picture is redrawn only when fl_drawing already holds a bitmap from
        // showDragImage.
        if (fl_drawing != null && fl_drawing.bitmap != null) {
            fl_drawing.setParams(fl_drawing.bitmap, (int) rawX, (int) rawY);
            fl_drawing.invalidate();
        }
        HomeScreenView view = getCurrentPageView();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Screen coordinates are turned into page coordinates before the drop preview is
            // updated.
            view.updateDropPreview((int) rawX - location[0], (int) rawY - location[1]);
        }
    }

    /** The lifted widget was let go at (rawX, rawY): the drag layer and the cell mark go away. */
    public void endDrag(float rawX, float rawY) {
        dragX = rawX;
        dragY = rawY;
        HomeScreenView view = getCurrentPageView();
        if (view != null) {
            // The preview is cleared and the targets hidden before the drag layer goes, matching
            // moveDragOverlay in reverse.
            view.clearDropPreview();
            view.setDropTargetsShown(false);
        }
        if (fl_drawing != null) {
            fl_drawing.setVisibility(View.GONE);
        }
        setDragModeShown(false);
    }

    // =====================================================================================
    // wallpaper and theme
    // =====================================================================================

    public boolean isReady() {
        // Combines the static flag with this instance's own state, so a finishing instance answers
        // false even if the flag is still set.
        return isReady && !isFinishing() && !isDestroyed();
    }

    public void showCustomWallpaper() {
        String uri = AppPrefs.getAppPreferences(appContext).getString("wallpaper_uri", null);
        if (uri == null || wallpaperImage == null) {
            return;
        }
        try {
            // The image is decoded at full size; a null bitmap or any failure leaves the current
            // wallpaper shown.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(uri)));
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap);
                wallpaperImage.setVisibility(View.VISIBLE);
                cachedWallpaper = bitmap;
                // The blurred copy is dropped so getBlurredWallpaper rebuilds it from the new
                // picture.
                blurredWallpaper = null;
            }
        } catch (Exception e) {
            Logger2.logException("MainActivity", e);
        }
    }

    /**
     * The applied depth wallpaper on the home's depth view, with the depth settings' clock font,
     * tint and animation (DepthSettingsActivity.Settings); hidden while none is applied.
     */
    public void showDepthWallpaper() {
        com.mh.xiaomilauncher.depth.DepthWallpaper wallpaper = DepthWallpaperStore.getCurrent(this);
        com.mh.xiaomilauncher.depth.DepthSettingsActivity.Settings settings =
                com.mh.xiaomilauncher.depth.DepthSettingsActivity.Settings.load(this);
        depthWallpaperView.setAnimate(settings.animate);
        depthWallpaperView.setTint(settings.tint, false);
        // A null wallpaper is passed when none is applied; the settings' tint and animation are
        // set first either way.
        depthWallpaperView.setWallpaper(wallpaper == null ? null : settings.applyTo(wallpaper));
    }

    /**
     * Shows the parallax wallpaper that is turned on: its three layers load with Glide into
     * ParallaxBitmapTarget, keyed by their urls, unless those are already shown or loading.
     */
    public void loadParallaxWallpaper() {
        if (parallaxView == null) {
            return;
        }
        if (!SettingsUtils.isParallaxWallpaperActive(this)) {
            parallaxView.setVisibility(View.GONE);
            lastParallaxState = null;
            lastParallaxKey = null;
            return;
        }
        SharedPreferences prefs = SettingsUtils.prefs(this);
        String[] urls = {prefs.getString("parallax_back_url", null), prefs.getString("parallax_middle_url", null),
                prefs.getString("parallax_top_url", null)};
        // The key joins the three urls, so a layer with no url reads as "null", for example
        // "a|b|null".
        String key = urls[0] + "|" + urls[1] + "|" + urls[2];
        // lastParallaxState is refreshed even when the key matches, while lastParallaxKey alone
        // decides whether to reload.
        lastParallaxState = key;
        parallaxView.setVisibility(View.VISIBLE);
        if (key.equals(lastParallaxKey)) {
            return;
        }
        lastParallaxKey = key;
        Bitmap[] bitmaps = new Bitmap[3];
        int[] loadCount = {0};
        for (int i = 0; i < 3; i++) {
            // The three loads share one bitmaps array, the loadCount cell and the key, so
            // ParallaxBitmapTarget can gather the layers by index. The factors default to -0.5,
            // 0.5 and 1.1 for the back, middle and top layers.
            com.bumptech.glide.Glide.with(this).asBitmap().load(urls[i]).into(new ParallaxBitmapTarget(this, bitmaps, i, loadCount, key,
                    prefs.getFloat("parallax_back_factor", -0.5f), prefs.getFloat("parallax_middle_factor", 0.5f),
                    prefs.getFloat("parallax_top_factor", 1.1f)));
        }
    }

    public void updateWallpaper() {
        wallpaperSource = AppPrefs.getAppPreferences(appContext).getString("wallpaper_uri", null);
        updateWallpaperCover();
    }

    public void updateWallpaperCover() {
        if (wallpaperImage != null) {
            // The image view shows when a wallpaper uri is stored or the fullscreen flag is set.
            wallpaperImage.setVisibility(wallpaperSource != null || isFullscreenWallpaper ? View.VISIBLE : View.GONE);
        }
    }

    public void applyWallpaperState() {
        showCustomWallpaper();
        updateWallpaper();
    }

    public Bitmap getBlurredWallpaper() {
        if (blurredWallpaper == null && cachedWallpaper != null && !cachedWallpaper.isRecycled()) {
            // The copy is an eighth of the size on each side with filtering, at least 1 px. A 1080
            // × 2400 wallpaper gives 135 × 300.
            int w = Math.max(1, cachedWallpaper.getWidth() / 8);
            int h = Math.max(1, cachedWallpaper.getHeight() / 8);
            blurredWallpaper = Bitmap.createScaledBitmap(cachedWallpaper, w, h, true);
        }
        return blurredWallpaper;
    }

    public boolean isBlurSupported() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public void applyWallpaperBlur(float amount) {
        blurActive = amount > 0.0f;
        // RenderEffect needs API 31, so on earlier releases only blurActive changes. The 0.1 keeps
        // the radius above zero, and an amount of 0 removes the effect.
        if (Build.VERSION.SDK_INT >= 31 && wallpaperImage != null) {
            wallpaperImage.setRenderEffect(amount > 0.0f
                    ? android.graphics.RenderEffect.createBlurEffect(amount * 25.0f + 0.1f, amount * 25.0f + 0.1f, android.graphics.Shader.TileMode.CLAMP)
                    : null);
        }
    }

    public List<View> getLiveBlurViews() {
        ArrayList<View> views = new ArrayList<>();
        // Only the wallpaper views that are visible are returned.
        View[] candidates = {parallaxView, videoWallpaperView, threeDWallpaperView, depthWallpaperView};
        for (View v : candidates) {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                views.add(v);
            }
        }
        return views;
    }

    public void resetTheme() {
        themePackage = SettingsUtils.getPackage(this);
        // The theme's resources and bitmaps are cleared before reloading, so a theme without a
        // drawable does not keep the previous theme's.
        themeResources = null;
        iconBg = null;
        icon_mask = null;
        front_panel = null;
        loadLocalTheme();
        refreshHomeScreens();
        // A theme package that opened the launcher ("applyTheme", SplashRunnable): its appfilter is
        // read on a worker (DispatchRunnable5 kind 28), then SyncTask 14 applies it and clears the flag.
        if (themeResources != null && prefs.getBoolean("applyTheme", false)) {
            // The appfilter is read only when an external theme loaded and "applyTheme" is set;
            // applyThemeNow clears that flag first, so its own reset skips this.
            backgroundExecutor.execute(new DispatchRunnable5(this, getPackageManager(), themePackage, (byte) 28));
        }
    }

    public void resetThemeColors() {
        AppPrefs.getAppPreferences(appContext).edit().remove("time_color").remove("color_pos").apply();
    }

    /** Reads the icon mask, background and front panel of the applied theme package. */
    public void loadThemeFromPackage() {
        if (themeResources == null || themePackage == null) {
            return;
        }
        // The standard icon-pack drawable names iconback, iconmask and iconupon are read; each
        // missing one gives null.
        iconBg = decodeThemeDrawable("iconback");
        icon_mask = decodeThemeDrawable("iconmask");
        front_panel = decodeThemeDrawable("iconupon");
        blankResId = themeResources.getIdentifier("blank", "drawable", themePackage);
    }

    private Bitmap decodeThemeDrawable(String name) {
        int id = themeResources.getIdentifier(name, "drawable", themePackage);
        return id == 0 ? null : BitmapFactory.decodeResource(themeResources, id);
    }

    public void loadLocalTheme() {
        // The launcher's own package, or no package, loads nothing; an uninstalled package is
        // logged and leaves themeResources null.
        if (themePackage != null && !themePackage.equals(getPackageName())) {
            try {
                themeResources = getPackageManager().getResourcesForApplication(themePackage);
                loadThemeFromPackage();
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logException("MainActivity", e);
            }
        }
    }

    public void applyThemeNow() {
        // The flag is written before resetTheme reads it, so this reset does not queue the
        // appfilter read.
        AppPrefs.getAppPreferences(appContext).edit().putBoolean("applyTheme", false).apply();
        resetTheme();
    }

    public void refreshCurrency() {
        currencyCode = java.util.Currency.getInstance(java.util.Locale.getDefault()).getCurrencyCode();
    }

    public void fetchRemoteConfig() {
        // The last answer of the config service is kept in ConfigCache; it is applied again here.
        Object cached = ConfigCache.entries.get("cached_config_response");
        // Only a non-empty cached String is replayed through MainActivityCallback kind 0.
        if (cached instanceof String && !((String) cached).isEmpty()) {
            new MainActivityCallback(this, (byte) 0).onResponse(cached);
        }
    }

    /** Stores the remote config (market item, ad settings) that the server answered. */
    public void applyAppConfig(String body) {
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            // controlService is set on the calling thread; TaskRunnable2 kind 18 then works on the
            // same MarketObj in the background. A body that fails to parse is logged and changes
            // nothing.
            MarketObj market = new com.google.gson.Gson().fromJson(body, MarketObj.class);
            controlService = market;
            runInBackground(new TaskRunnable2(this, market, (byte) 18));
        } catch (Exception e) {
            Logger2.logException("MainActivity", e);
        }
    }

    public void showUpdateSnackbar() {
        // The snackbar stays until its restart action (MainActivityClickListener2 kind 1) is
        // tapped.
        com.google.android.material.snackbar.Snackbar.make(contentLayout, R.string.update_downloaded, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.restart, new MainActivityClickListener2(this, (byte) 1))
                .show();
    }

    /** Installs the downloaded update, as the snackbar's restart action does. */
    public void applyPendingUpdate() {
        if (dataLoader != null) {
            new MainActivityClickListener2(this, (byte) 1).onClick(contentLayout);
        }
    }

    public void onUpdateError() {
        // Clears the static flag so a later update can start again.
        updateInProgress = false;
        ToastUtil.makeText(this, R.string.update_failed, 0).show();
    }

    /** A purchase the billing client reported; the premium gate stays with the billing client. */
    public void handlePurchase(PurchaseRecord purchase, boolean restored) {
        // Only logs the products; the gates are not changed here.
        Log.i("InAppPurchase", "Purchase reported: " + purchase.getProducts() + (restored ? " (restored)" : ""));
    }

    public void checkAppStatus() {
        runInBackground(new TaskRunnable2(this, this, (byte) 16));
    }

    // =====================================================================================
    // widgets
    // =====================================================================================

    public void initWidgetHost() {
        // The manager is fetched on every call, but the host with id 1024 is created only once,
        // and TaskRunnable2 kind 22 then works on it in the background.
        appWidgetManager = AppWidgetManager.getInstance(this);
        if (appWidgetHost == null) {
            appWidgetHost = new WidgetHost(appContext, 1024);
            runInBackground(new TaskRunnable2(this, appWidgetHost, (byte) 22));
        }
    }

    /** Binds a new widget id to provider and places it on the page the drop chose. */
    public void bindWidget(AppWidgetProviderInfo provider, int page) {
        if (appWidgetHost == null) {
            initWidgetHost();
        }
        int widgetId = appWidgetHost.allocateAppWidgetId();
        allocatedWidgetIds.add(widgetId);
        // When the launcher may bind without asking, the widget is placed at once; otherwise the
        // system bind screen opens, and request 50 places it on the page shown when it returns.
        if (appWidgetManager.bindAppWidgetIdIfAllowed(widgetId, provider.provider)) {
            placeSystemWidget(widgetId, provider, page);
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider);
            startActivityForResult(intent, 50);
        }
    }

    /** Stores the bound app widget widgetId of provider on page. */
    public void placeSystemWidget(int widgetId, AppWidgetProviderInfo provider, int page) {
        // The provider component is stored as a flattened string and the label is left empty.
        ViewItem item = new ViewItem("", "AppWidget", "", provider.provider.flattenToString(), page);
        item.widgetId = widgetId;
        item.isSystemWidget = true;
        item.parentFolder = "Widgets";
        addDesktopItem(item, page, null);
    }

    public void bindWidget(int page, int slot) {
        // Here page indexes the picker's app list (pendingRefresh) and slot indexes that app's
        // widgets; either out of range does nothing. The widget goes on the page shown.
        if (page >= 0 && page < pendingRefresh.size()) {
            WidgetModel model = (WidgetModel) pendingRefresh.get(page);
            if (slot >= 0 && slot < model.widgetItems.size()) {
                bindWidget(model.widgetItems.get(slot).info, pager.getCurrentItem());
            }
        }
    }

    public void decrementPendingWidgets() {
        // The count stops at 0 instead of going negative.
        if (pendingWidgets > 0) {
            pendingWidgets--;
        }
    }

    public void registerBatteryReceiver() {
        if (batteryChangerReceiver == null) {
            batteryChangerReceiver = new HomeReceiver(this, (byte) 6);
            // Registered once only. For this sticky action, registerReceiver returns the current
            // battery intent straight away, so lastBatteryIntent holds a value before any
            // broadcast arrives.
            lastBatteryIntent = registerReceiver(batteryChangerReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    // =====================================================================================
    // static helpers
    // =====================================================================================

    /** Sends an icon of the applied theme to the item it stands for (package/activity). */
    public static void dispatchOverlay(String iconName, String pkg, String activityName, int fallbackResId) {
        // Without an icon name, the fallback resource id is stored as its decimal string.
        themeIcons.put(pkg + "/" + activityName, iconName != null ? iconName : String.valueOf(fallbackResId));
    }

    /** Theme icon names by "package/activity", filled by dispatchOverlay, read by loadAppIcon. */
    public static final ConcurrentHashMap<String, String> themeIcons = new ConcurrentHashMap<>();

    public static boolean isAdFree(Context context) {
        return isPremium || adsRemoved;
    }

    public static void prepareAds(Context context) {
        adCount = AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("adCount", adCount);
        adsDisabled = isAdFree(context);
    }

    public static ApplicationInfo getInstalledOrArchivedAppInfo(PackageManager pm, String pkg) {
        try {
            // From API 35, MATCH_ARCHIVED_PACKAGES also finds archived apps; below that only
            // installed ones. An unknown package gives null.
            return Build.VERSION.SDK_INT >= 35 ? pm.getApplicationInfo(pkg, PackageManager.ApplicationInfoFlags.of(PackageManager.MATCH_ARCHIVED_PACKAGES)) : pm.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppArchived(PackageManager pm, String pkg) {
        // Archiving exists only from API 35, so earlier releases always answer false; any
        // exception also reads as not archived.
        if (Build.VERSION.SDK_INT < 35) {
            return false;
        }
        try {
            return pm.getArchivedPackage(pkg) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static Set<String> loadHiddenSet(Context context) {
        HashSet<String> hidden = new HashSet<>();
        try {
            // A failure is logged, and the packages read before it stay in the returned set.
            for (Object app : FileExplorerApp.getDatabase().getHiddenAppDao().getAll()) {
                hidden.add(((HiddenAppData) app).packageName);
            }
        } catch (Exception e) {
            Logger2.logException("MainActivity", e);
        }
        return hidden;
    }

    public static JSONObject readSweepRecord(Context context) {
        String json = AppPrefs.getAppPreferences(context.getApplicationContext()).getString("app_sweep_record", null);
        try {
            // An absent or malformed record gives an empty object, so callers never get null.
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void writeSweepRecord(Context context, JSONObject record) {
        AppPrefs.getAppPreferences(context.getApplicationContext()).edit().putString("app_sweep_record", record.toString()).apply();
    }

    public static Set<String> readStringSet(String key, JSONObject record) {
        HashSet<String> set = new HashSet<>();
        // A missing key or a value that is not an array gives an empty set.
        JSONArray array = record.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                set.add(array.optString(i));
            }
        }
        return set;
    }

    public static void putStringSet(JSONObject record, String key, Set<String> values) {
        try {
            record.put(key, new JSONArray(values));
        } catch (Exception e) {
            Logger2.logException("MainActivity", e);
        }
    }

    /** Empties the task-bar slot app held (its app was uninstalled); the slot is refilled on start. */
    public static void removeTaskBarApp(MainActivity activity, TaskBarAppData slot) {
        if (slot != null && slot.name != null) {
            FileExplorerApp.getDatabase().getTaskBarAppDao().deleteByType(slot.name);
            // After the row is deleted, MainActivityTask2 kind 4 is queued to fill the slot again.
            activity.executor.execute(new MainActivityTask2(activity, (byte) 4));
        }
    }

    public static void saveTaskBarApp(MainActivity activity, TaskBarAppData slot) {
        removeTaskBarApp(activity, slot);
    }

    /** Opens the app a task-bar slot holds. */
    public static void applyTaskBarApp(Context context, TaskBarAppData slot) {
        if (slot == null || slot.packageName == null) {
            ToastUtil.makeText(context, R.string.app_not_found, 0).show();
            return;
        }
        // An empty or null activity name falls back to the package's launch intent; when that is
        // null, nothing opens.
        Intent intent = slot.info != null && !slot.info.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(slot.packageName, slot.info)
                : context.getPackageManager().getLaunchIntentForPackage(slot.packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Empties the task-bar slot of a package that was uninstalled (TaskBarDao.findByPackage); the
     * slot is refilled on start.
     */
    public static void applyRecord(Context context, TaskBarAppData slot) {
        // Unlike removeTaskBarApp, only the row is deleted; no refill is queued here.
        if (slot != null && slot.name != null) {
            FileExplorerApp.getDatabase().getTaskBarAppDao().deleteByType(slot.name);
        }
    }

    /** Adds to first the apps of second that first lacks, by package and activity. */
    public static List mergeAppLists(List first, List second) {
        // A null first starts from an empty list. Items are compared with equals, and each check
        // scans the whole merged list.
        ArrayList merged = first == null ? new ArrayList() : new ArrayList(first);
        for (Object o : second) {
            if (!merged.contains(o)) {
                merged.add(o);
            }
        }
        return merged;
    }

    /** The runtime permission the launcher widget widgetId needs, or null when it needs none. */
    public static String providerForCount(int widgetId) {
        // Only the weather, search, music and material-music widget ids need a permission; every
        // other id returns null.
        switch (widgetId) {
            case 10004: // weather
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case 10006: // search, with voice input
                return Manifest.permission.RECORD_AUDIO;
            case 10007: // music
            case 100018: // material music
                return mediaAudioPermissions[0];
            default:
                return null;
        }
    }

    /** The receivers MainActivityTask2 registers; the kind picks what each one refreshes. */
    public static final class HomeReceiver extends BroadcastReceiver {
        public final MainActivity activity;
        public final byte kind;

        public HomeReceiver(MainActivity activity, byte kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity activity = this.activity;
            // Broadcasts that arrive while the activity is finishing or destroyed are ignored.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            switch (kind) {
                case 0: // USB permission, attach, detach: the drives shown by "This PC" change
                    activity.refreshHomeScreens();
                    return;
                case 1: // a package was added or removed
                    activity.postToExecutor();
                    activity.checkAppStatus();
                    // "Add shortcut on install" (home-screen settings): once the reload lists a new
                    // app, its icon goes on the home as the drawer's "Create shortcut" puts it.
                    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                            && AppPrefs.getAppPreferences(activity).getBoolean("createAppShortcutEnable", true)) {
                        // For package broadcasts the data uri is "package:<name>", so the
                        // scheme-specific part is the package name. Replacing installs do not add
                        // an icon.
                        String pkg = intent.getData().getSchemeSpecificPart();
                        // The check is queued on executor behind the reload that postToExecutor
                        // queued, so allApps already lists the new app when the UI-thread loop
                        // runs; only its first entry is added.
                        activity.runInBackground(() -> activity.runOnUiThread(() -> {
                            for (Object app : activity.allApps) {
                                if (pkg.equals(((AppDetail) app).pkg)) {
                                    activity.addAppToHome((AppDetail) app);
                                    return;
                                }
                            }
                        }));
                    }
                    return;
                case 2: // airplane, wifi, bluetooth, location, screen off
                    // Screen off leaves edit mode and closes the panel; any other broadcast of
                    // this kind redraws the tiles.
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        activity.setEditMode(false);
                        activity.stopScroll();
                    } else {
                        activity.refreshPanels();
                    }
                    return;
                case 3:
                    activity.refreshHomeScreens();
                    return;
                case 4: // the notification service changed its list
                    activity.takeNotification(intent);
                    activity.refreshNotificationPanel();
                    activity.refreshHomeScreens();
                    return;
                case 5: // a theme was applied
                    activity.resetTheme();
                    return;
                default: // battery level
                    // The latest battery intent is kept, and every BatteryWidget that appCache
                    // holds is updated from it.
                    activity.lastBatteryIntent = intent;
                    for (Object widget : activity.appCache.getAll(BatteryWidget.class)) {
                        ((BatteryWidget) widget).updateBattery(intent);
                    }
                    return;
            }
        }
    }
}
