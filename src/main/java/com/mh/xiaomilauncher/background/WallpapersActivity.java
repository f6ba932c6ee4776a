/*
 * Hosts a wallpaper browser with six tabs: static wallpapers filtered by category, parallax,
 * video, 3D, depth wallpapers, and a gallery fragment. Selecting a tab sets one mode flag, clears
 * the paging state and calls loadWallpapers. loadWallpapers builds a URL from the mode, page
 * offset and category, then either replays a fresh cached response or queues a Volley request.
 * parseWallpapersResponse fills the shared wallpapers list that the grid adapter reads. It keeps
 * paging automatically while the list is short, and it drops a category that turns out to be
 * empty. Category names come first from a stored copy and are then refreshed over the network.
 */
package com.mh.xiaomilauncher.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.BitmapLoader;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.WallpapersResponse;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.ShortcutAdapter;
import unnamed.EdgeToEdgeWindowBase;
import unnamed.LauncherUtils;
import unnamed.WindowInsetsCompat2;
import unnamed.PaginationScrollListener;
import unnamed.ThemeContentAdapter;
import unnamed.BaseFragment;
import unnamed.Api35BarController;
import unnamed.WallpaperPickCallback;
import unnamed.MenuItemClickListener;
import unnamed.WallpapersActivityCallbacks;
import unnamed.BarController;
import unnamed.ToolbarClickListener;
import unnamed.Logger2;
import unnamed.BaseActivity;
import unnamed.ErrorListener;
import unnamed.ActivityThemeSetup;
import unnamed.SettingsUtils;
import unnamed.FileUtils;
import unnamed.StoreFragment;
import unnamed.Prefs;
import unnamed.AppPrefs;
import unnamed.LayoutListener;
import unnamed.ListUtils;
import unnamed.TaskDispatcher2;

public class WallpapersActivity extends BaseActivity {
    private static final String TAG = "WallpapersActivity";
    private static final String API_BASE_URL = "https://api.wallpaper-service.example/stock-wallpapers-api";
    private static final String API_CATEGORIES_URL = "https://api.wallpaper-service.example/categories-api";
    private static final String DEPTH_API_URL = "https://api.wallpaper-service.example/lock-themes-api?kind=depth&limit=100";
    private static final String PARALLAX_API_URL = "https://api.wallpaper-service.example/parallax-wallpapers-api?limit=20&offset=";
    private static final String VIDEO_API_URL = "https://api.wallpaper-service.example/video-wallpapers-api?limit=20&offset=";
    private static final String THREE_D_API_URL = "https://api.wallpaper-service.example/threed-wallpapers-api?limit=20&offset=";
    private static final String REQUEST_TAG = "WallpapersActivityRequest";
    /**
     * Each cached body is stored under its cache key, and its write time is stored under the same
     * key plus "_timestamp".
     */
    private static final String PREFS_NAME = "store_api_cache";
    private static final long CACHE_VALIDITY_MS = 5 * 60 * 1000; // 5 minutes

    public ThemeContentAdapter wallpapersAdapter;
    public ShortcutAdapter categoriesAdapter;
    public RecyclerView wallpapersList;
    public RecyclerView categoriesList;
    public ProgressBar loader;
    public static final String EXTRA_SELECTED_TAB =  MainActivity.EXTRA_SELECTED_TAB;

    /**
     * The same list instance is handed to the grid adapter in onCreate. It must be changed in
     * place and followed by a notify call, never replaced.
     */
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    /**
     * Always begins with "All" once applyCategories has filled it. The category adapter gets this
     * reference, so setupCategoryList builds a new adapter whenever the field is reassigned.
     */
    public ArrayList<String> categories = new ArrayList<>();
    /**
     * Holds categories removed because they returned no items. applyCategories subtracts them, so
     * a later server refresh does not bring them back.
     */
    public final java.util.HashSet<String> hiddenCategories = new java.util.HashSet<>();

    /**
     * Counts raw server items received so far, including items that are filtered out. The next
     * page request sends this value as its offset.
     */
    public int pageOffset = 0;
    /**
     * Guards loadWallpapers against overlapping requests. parseWallpapersResponse and
     * resetLoadState clear it.
     */
    public boolean loading = false;
    public boolean endReached = false;
    public String currentCategory = "Neon";
    /**
     * Each of these four flags is set from selectedTab alone in selectTab, so at most one is true.
     * All false means static mode, or the gallery tab.
     */
    public boolean parallaxMode = false;
    public boolean videoMode = false;
    public boolean threeDMode = false;
    public boolean depthMode = false;

    // ── Depth wallpapers downloaded from server keyed by id ──
    public final java.util.HashMap<String, com.mh.xiaomilauncher.depth.DepthWallpaper>
            depthWallpapers = new java.util.HashMap<>();

    public View depthEditButton;
    public View restoreDefaultButton;

    // ── Gallery tab ──
    public StoreFragment galleryFragment;
    /**
     * Ensures the gallery tab's category request is queued at most once per activity instance.
     */
    public boolean categoriesRequested = false;

    // ── Tab bar ──
    public LiquidGlassTabBar tabBar;
    /**
     * The array order defines the tab index used everywhere: 0 static, 1 parallax, 2 video, 3 3D,
     * 4 depth, 5 gallery.
     */
    public View[] tabViews;
    public int selectedTab = 0;
    public View galleryContainer;
    /**
     * A self-reference, used where the code passes the activity as a context, such as for
     * adapters, layout managers and preference checks.
     */
    public WallpapersActivity activity;
    public RequestQueue requestQueue;

    public ActivityResultLauncher wallpaperPickerLauncher;
    public ActivityResultLauncher permissionLauncher;

    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);
        setContentView(R.layout.wallpapers_fragment_layout);

        activity = this;
        Window window = getWindow();

        View contentView = findViewById(android.R.id.content);
        // Pads the content root and applies the store white colour before the bar controllers
        // below adjust the system bar appearance.
        FileUtils.applyViewPadding(contentView, getColor(R.color.neon_store_white), true, true);

        window.getDecorView();
        int apiLevel = Build.VERSION.SDK_INT;
        BarController barController;

        // Chooses a bar controller by platform level: 35 and above, 30 to 34, and anything older.
        // All three are driven through the same BarController calls.
        if (apiLevel >= 35) {
            barController = new Api35BarController(window);
        } else if (apiLevel >= 30) {
            barController = new WindowInsetsCompat2(window);
        } else {
            barController = new EdgeToEdgeWindowBase(window);
        }

        // Light system bars are requested only when the launcher is not in dark mode, so bar icons
        // contrast with the background.
        boolean isLightMode = !LauncherUtils.isDarkMode(this);
        barController.setLightNavigationBar(isLightMode);
        barController.setLightStatusBar(isLightMode);

        ImageView backButton = findViewById(R.id.iv_back_btn);
        backButton.setOnClickListener(new ToolbarClickListener(this, (byte)0));

        wallpapersList = findViewById(R.id.rv_wallpapers);
        categoriesList = findViewById(R.id.rv_categories);
        depthEditButton = findViewById(R.id.btn_depth_edit);
        depthEditButton.setOnClickListener(new ToolbarClickListener(this, (byte)2));
        restoreDefaultButton = findViewById(R.id.btn_restore_default_wallpaper);
        restoreDefaultButton.setOnClickListener(new ToolbarClickListener(this, (byte)3));
        loader = findViewById(R.id.pbLoader);

        tabBar = findViewById(R.id.wallpaper_tabs);
        galleryContainer = findViewById(R.id.gallery_container);

        // After recreation the fragment manager has already restored the tagged gallery fragment.
        // Reusing it here stops selectTab from adding a second one.
        Fragment existing = getSupportFragmentManager()
                .findFragmentByTag("gallery");
        if (existing instanceof StoreFragment) {
            galleryFragment = (StoreFragment) existing;
        }

        galleryContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, (byte)1));

        tabViews = new View[]{
                findViewById(R.id.tab_static),
                findViewById(R.id.tab_parallax),
                findViewById(R.id.tab_video),
                findViewById(R.id.tab_3d),
                findViewById(R.id.tab_depth),
                findViewById(R.id.tab_gallery)
        };

        // The tab bar initially tracks the wallpaper grid. selectTab switches this source to the
        // gallery container and back.
        tabBar.setSource(wallpapersList);
        for (int i = 0; i < tabViews.length; ++i) {
            tabViews[i].setOnClickListener(new MenuItemClickListener(this, i, (byte)5));
        }
        // Marks tab 0 without calling selectTab. selectTab would return at once because
        // selectedTab is already 0.
        selectedTab = 0;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == selectedTab);
        }
        tabBar.setSelectedIndex(0, false);

        tabBar.post(new TaskDispatcher2(this, (byte)29));

        // The column count comes from a resource, so it can vary by device configuration.
        int columnCount = getResources().getInteger(R.integer.no_of_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        wallpapersList.setLayoutManager(layoutManager);
        wallpapersAdapter = new ThemeContentAdapter(this, wallpapers, (byte)3);
        wallpapersList.setAdapter(wallpapersAdapter);

        // An explicit category in the intent wins over saved instance state. The saved value is
        // used only when it is non-empty.
        if (getIntent().hasExtra("category")) {
            currentCategory = getIntent().getStringExtra("category");
        } else if (savedInstanceState != null) {
            String savedCategory = savedInstanceState.getString("currentCategory");
            if (savedCategory != null && !savedCategory.isEmpty()) {
                currentCategory = savedCategory;
            }
        }

        // A blocked category is never loaded. For example, if the intent names a blocked category,
        // browsing starts with "All" instead.
        if (ListUtils.isBlockedCategory(currentCategory)) {
            currentCategory = "All";
        }

        // Both launchers are registered here in onCreate, because activity result registration has
        // to happen before the activity is started.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        WallpapersActivityCallbacks callback = new WallpapersActivityCallbacks(this, (byte)2);
        wallpaperPickerLauncher = registerForActivityResult(contract, callback);

        ActivityResultContracts.StartActivityForResult permContract = new ActivityResultContracts.StartActivityForResult();
        WallpapersActivityCallbacks permCallback = new WallpapersActivityCallbacks(this, (byte)3);
        permissionLauncher = registerForActivityResult(permContract, permCallback);

        wallpapersAdapter.state = new WallpapersActivityCallbacks(this, (byte)4);

        // The scroll listener receives the grid's layout manager, the same one set on
        // wallpapersList above.
        wallpapersList.addOnScrollListener(new PaginationScrollListener(this, layoutManager, (byte)1));

        // "More Apps" button
        View moreAppsBtn = findViewById(R.id.btn_more_apps);
        moreAppsBtn.setOnClickListener(new ToolbarClickListener(this, (byte)1));

        // Show cached categories, then fetch fresh ones
        String cachedCategories = getSharedPreferences("categories_prefs", Context.MODE_PRIVATE)
                .getString("stock_categories_data", null);
        if (cachedCategories != null) {
            try {
                Gson parser = new Gson();
                CategoriesResponse response = parser.fromJson(cachedCategories, CategoriesResponse.class);
                if (response != null && response.success && response.data != null) {
                    applyCategories(response.data.stockWallpapers);
                }
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            }
        }

        // The field is still null at this point, so the queue comes from the application instance
        // and is kept for later requests and for cancellation.
        RequestQueue rq = requestQueue != null ? requestQueue : FileExplorerApp.getInstance().getExecutor();
        this.requestQueue = rq;
        WallpapersActivityCallbacks categoryRequests = new WallpapersActivityCallbacks(this, (byte)6);
        ErrorListener categoryRequestsError = new ErrorListener((byte)12);
        // Method 0 is a Volley GET. This request asks the categories endpoint for the stock
        // wallpaper section.
        ApiRequest request = new ApiRequest(0, API_CATEGORIES_URL + "?section=stock_wallpapers", categoryRequests, categoryRequestsError , (byte)8);
        rq.add(request);

        // Select the restored or requested tab
        int tabIndex = savedInstanceState != null
                ? savedInstanceState.getInt("selectedTab", 0)
                : getIntent().getIntExtra("wallpaper_tab", 0);
        // Non-zero tabs go through selectTab, which also loads. Only one path loads, so two
        // requests are never queued on start.
        if (tabIndex > 0 && tabIndex < tabViews.length) {
            selectTab(tabIndex);
        } else {
            loadWallpapers(currentCategory, false);
        }
    }

    public final void selectTab(int tab) {
        // Reselecting the current tab does nothing, so a repeated tap does not clear and reload
        // the list.
        if (tab == selectedTab) return;
        selectedTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == selectedTab);
        }

        tabBar.setSelectedIndex(selectedTab, true);

        parallaxMode = selectedTab == 1;
        videoMode = selectedTab == 2;
        threeDMode = selectedTab == 3;
        depthMode = selectedTab == 4;
        boolean galleryMode = selectedTab == 5;

        // Show categories only for the static tab
        categoriesList.setVisibility(selectedTab == 0 ? View.VISIBLE : View.INVISIBLE);
        updateDepthEditVisibility();
        // Clears the list, offset and end flag, and cancels tagged in-flight page requests. A late
        // response from the previous tab is therefore not appended to the new one.
        resetLoadState();

        if (galleryMode) {
            // The fragment is created and committed only once. Later visits to the gallery tab
            // reuse it and only toggle container visibility.
            if (galleryFragment == null) {
                galleryFragment = new StoreFragment();
                Bundle args = new Bundle();
                args.putString("screen", "Wallpapers");
                args.putBoolean("finish_on_apply", true);
                galleryFragment.setArguments(args);
                FragmentManager rm = getSupportFragmentManager();
                FragmentTransaction transaction = rm.beginTransaction();
                transaction.replace(R.id.gallery_container, galleryFragment, "gallery");
                transaction.commit();
            }
            if (!categoriesRequested) {
                categoriesRequested = true;
                RequestQueue rq = requestQueue != null ? requestQueue : FileExplorerApp.getInstance().getExecutor();
                this.requestQueue = rq;
                WallpapersActivityCallbacks categoryCallback = new WallpapersActivityCallbacks(this, (byte)1);
                ErrorListener categoryError = new ErrorListener((byte)11);
                ApiRequest request = new ApiRequest(0, API_CATEGORIES_URL, categoryCallback, categoryError, (byte)6);
                rq.add(request);
            }
            // The gallery tab never calls loadWallpapers, so the spinner left by an earlier load
            // is hidden explicitly.
            if (loader != null) {
                loader.setVisibility(View.GONE);
            }
            wallpapersList.setVisibility(View.GONE);
            galleryContainer.setVisibility(View.VISIBLE);
            tabBar.setSource(galleryContainer);
        } else {
            galleryContainer.setVisibility(View.GONE);
            wallpapersList.setVisibility(View.VISIBLE);
            tabBar.setSource(wallpapersList);
        }

        // Every tab except the gallery reloads from offset 0, because resetLoadState has just run.
        if (!galleryMode) {
            loadWallpapers(currentCategory, false);
        }
    }

    public final void updateDepthEditVisibility() {
        if (depthEditButton == null) return;
        // The edit button appears only on the depth tab, and only when BitmapLoader returns a
        // current depth wallpaper. It is re-checked in onResume because that result can change
        // while the activity is in the background.
        boolean showButton = depthMode
                && activity != null && BitmapLoader.loadCurrent(activity) != null;
        depthEditButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }

    public final void loadWallpapers(String category, boolean fromPagination) {
        // A call made while a request is pending is dropped, not queued, so scroll events cannot
        // stack duplicate page requests.
        if (loading) return;
        loading = true;

        String apiUrl;
        // Depth mode uses a fixed URL without an offset, and parseWallpapersResponse treats that
        // single response as the whole list. Example for static mode: category "Neon" at offset 40
        // yields the stock URL with "?limit=20&offset=40&category=Neon". "All" adds no category
        // parameter.
        if (depthMode) {
            apiUrl = DEPTH_API_URL;
        } else if (parallaxMode) {
            apiUrl = PARALLAX_API_URL + pageOffset;
        } else if (videoMode) {
            apiUrl = VIDEO_API_URL + pageOffset;
        } else if (threeDMode) {
            apiUrl = THREE_D_API_URL + pageOffset;
        } else {
            apiUrl = API_BASE_URL + "?limit=20&offset=" + pageOffset;
            if (!category.equalsIgnoreCase("All")) {
                apiUrl = apiUrl + "&category=" + FileUtils.urlEncode(category);
            }
        }

        // The full-screen spinner replaces the grid only for a first page or an empty list. Paging
        // with items already shown keeps the grid visible.
        if (!fromPagination || wallpapers.isEmpty()) {
            if (loader != null) {
                loader.setVisibility(View.VISIBLE);
            }
            if (wallpapersList != null) {
                wallpapersList.setVisibility(View.GONE);
            }
        }

        // The key combines the URL's hash code, the category and the offset. Each mode, category
        // and page therefore has its own entry.
        String cacheKey = buildCacheKey(apiUrl, pageOffset, category);
        String cachedJson = readCachedResponse(cacheKey);

        // A fresh cached body is parsed synchronously and returns before any network work.
        // parseWallpapersResponse clears the loading flag in this case too.
        if (cachedJson != null) {
            parseWallpapersResponse(cachedJson, fromPagination);
            return;
        }

        RequestQueue rq = requestQueue != null ? requestQueue : FileExplorerApp.getInstance().getExecutor();
        this.requestQueue = rq;
        // The success callback receives the cache key and the pagination flag, so it can complete
        // this exact page.
        WallpaperPickCallback requestCallbacks = new WallpaperPickCallback(this, cacheKey, fromPagination);
        WallpapersActivityCallbacks requestErrorCallbacks = new WallpapersActivityCallbacks(this, (byte)0);
        Request request = new ApiRequest(this, apiUrl, requestCallbacks, requestErrorCallbacks, (byte)7);
        // The tag lets resetLoadState and onDestroy cancel only these page requests, not the
        // category requests.
        request.setTag(REQUEST_TAG);
        // Depth requests opt out of Volley's own response cache. The SharedPreferences cache above
        // is still consulted for them.
        if (depthMode) {
            request.setShouldCache(false);
        }
        rq.add(request);
    }

    public static String buildCacheKey(String baseUrl, int pageOffset, String category) {
        // Example: a URL whose hashCode is 12345, category "All" and offset 20 gives
        // "cache_12345_All_offset_20". A negative hash keeps its minus sign.
        String hash = String.valueOf(baseUrl.hashCode());
        return "cache_" + hash + "_" + category + "_offset_" + pageOffset;
    }

    public final String readCachedResponse(String cacheKey) {
        try {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing timestamp reads as 0, which counts as no entry. Example: if an entry was
            // written at time T, a read at T plus four minutes returns the body, while a read at T
            // plus six minutes returns null because 360000 is not below 300000.
            long cacheTimestamp = prefs.getLong(cacheKey + "_timestamp", 0L);
            if (cacheTimestamp > 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - cacheTimestamp < CACHE_VALIDITY_MS) {
                    return prefs.getString(cacheKey, null);
                }
            }
            return null;
        } catch (Exception e) {
            Logger2.logError(TAG, e);
            return null;
        }
    }

    public final void parseWallpapersResponse(String jsonResponse, boolean fromPagination) {
        // Cleared first, so any follow-up loadWallpapers call made later in this method is not
        // blocked by the guard.
        loading = false;

        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        if (wallpapersList != null) {
            wallpapersList.setVisibility(View.VISIBLE);
        }

        if (depthMode) {
            // Depth results arrive in one response, so paging stops. A pagination call in depth
            // mode returns before touching the list.
            endReached = true; // all items in one page
            if (fromPagination) {
                return;
            }
            try {
                Gson parser = new Gson();
                com.mh.xiaomilauncher.depth.DepthWallpaper.ListResponse response =
                                parser.fromJson(jsonResponse, com.mh.xiaomilauncher.depth.DepthWallpaper.ListResponse.class);
                // Both collections are rebuilt together, so every grid item's id has a matching
                // entry in depthWallpapers.
                wallpapers.clear();
                depthWallpapers.clear();
                if (response != null && response.data != null) {
                    for (com.mh.xiaomilauncher.depth.DepthWallpaper dw : response.data) {
                        // Entries without an id or layers, and blocked entries, are skipped
                        // entirely and never reach the grid or the map.
                        if (dw.id == null || dw.layers == null) continue;
                        if (ListUtils.isBlocked(dw.id, dw.title)) continue;
                        depthWallpapers.put(dw.id, dw);
                        WallpaperItem item = new WallpaperItem();
                        item.id = dw.id;
                        item.title = dw.title;
                        item.thumbnailUrl = dw.thumb_url;
                        item.isPaid = dw.is_paid;
                        wallpapers.add(item);
                    }
                }
                wallpapersAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            }
            return;
        }

        try {
            Gson parser = new Gson();
            WallpapersResponse response = parser.fromJson(jsonResponse, WallpapersResponse.class);

            // A response with success false or no data leaves the list and paging state unchanged,
            // but the spinner is still hidden above.
            if (response != null && response.success && response.data != null) {
                // Only a first page clears the list. Pages reached by pagination append to it.
                if (!fromPagination) {
                    wallpapers.clear();
                    wallpapersAdapter.notifyDataSetChanged();
                }

                if (response.data.isEmpty()) {
                    endReached = true;
                } else {
                    // Filtered items are appended and announced as one inserted range starting at
                    // the old size. The offset, however, advances by the raw count. Example: 20
                    // items arrive and 3 are blocked, so 17 are inserted and pageOffset grows by
                    // 20.
                    ArrayList<WallpaperItem> filtered = filterWallpapers(response.data);
                    int startPos = wallpapers.size();
                    wallpapers.addAll(filtered);
                    wallpapersAdapter.notifyItemRangeInserted(startPos, filtered.size());
                    pageOffset += response.data.size();
                    // A page shorter than the requested limit of 20 is taken as the last one.
                    if (response.data.size() < 20) {
                        endReached = true;
                    }
                }

                // If fewer than 10 items are visible and more pages exist, the next page is
                // fetched at once. This keeps a heavily filtered category from showing an almost
                // empty grid.
                if ((!endReached) && (wallpapers.size() < 10)) {
                    loadWallpapers(currentCategory, true);
                } else if (endReached && wallpapers.isEmpty()) {
                    hideCategoryAndShowAll();
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
    }

    public final ArrayList<WallpaperItem> filterWallpapers(List<WallpaperItem> src) {
        // The category block check applies only in static mode. The other tabs check only item id
        // and title.
        boolean strictFilter = !parallaxMode && !videoMode && !threeDMode && !depthMode;
        ArrayList<WallpaperItem> result = new ArrayList<>();
        for (WallpaperItem item : src) {
            if (ListUtils.isBlocked(item.id, item.title)) {
                continue;
            }
            if (strictFilter && ListUtils.isBlockedCategory(item.category)) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    public final void hideCategoryAndShowAll() {
        // Only static mode has categories, and "All" is never removed. Together these stop the
        // fallback from looping.
        if (parallaxMode || videoMode || threeDMode || depthMode) return;
        if (!"All".equalsIgnoreCase(currentCategory)) {
            // The fallback happens only when the category is actually in the list. Otherwise
            // currentCategory is left unchanged and no reload is triggered.
            if (categories.remove(currentCategory)) {
                hiddenCategories.add(currentCategory);
                currentCategory = "All";
                setupCategoryList();
                // Resetting before the reload sets the offset to 0 and clears the loading flag, so
                // loadWallpapers is not rejected.
                resetLoadState();
                loadWallpapers(currentCategory, false);
            }
        }
    }

    public final void resetLoadState() {
        pageOffset = 0;
        endReached = false;
        wallpapers.clear();
        wallpapersAdapter.notifyDataSetChanged();
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
        // Cleared last, after cancellation, so the next loadWallpapers call can run even if a
        // request was pending.
        loading = false;
    }

    public final void writeCachedResponse(String cacheKey, String responseBody) {
        try {
            // The timestamp is written in the same edit as the body, and readCachedResponse
            // measures freshness against it.
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(cacheKey, responseBody);
            editor.putLong(cacheKey + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
    }

    public final void applyCategories(final List<String> rawCategories) {
        // Null or empty input keeps the current category list, so a failed or empty refresh does
        // not wipe the stored copy already shown.
        if (rawCategories == null || rawCategories.isEmpty()) {
            return;
        }
        ArrayList<String> filtered = ListUtils.filterCategories(rawCategories, true);
        filtered.removeAll(hiddenCategories);
        if (filtered.isEmpty()) {
            return;
        }
        // Ensures "All" is at the front. Example: ["Neon", "Cars"] becomes ["All", "Neon",
        // "Cars"]. A list already starting with "All" is left as is.
        if (!filtered.get(0).equalsIgnoreCase("All")) {
            filtered.add(0, "All");
        }
        // Only update if changed
        if (categories == null || !categories.equals(filtered)) {
            categories = filtered;
            setupCategoryList();
        }
    }

    public final void setupCategoryList() {
        if (categoriesList == null) return;
        if (categories.isEmpty()) {
            categoriesList.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built on every call, because the previous adapter still holds the old
        // list reference.
        categoriesAdapter = new ShortcutAdapter(activity, categories, new WallpapersActivityCallbacks(this, (byte)5));
        int selectedPos = categories.indexOf(currentCategory);
        categoriesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        categoriesList.setAdapter(categoriesAdapter);
        // Visibility follows the current tab, so refreshing categories while another tab is open
        // does not reveal the row.
        categoriesList.setVisibility(selectedTab == 0 ? View.VISIBLE : View.INVISIBLE);
        if (selectedPos != -1) {
            ShortcutAdapter adapter = categoriesAdapter;
            // The adapter's size field is the index this method marks as current. Both the old and
            // the new index are redrawn, then the row scrolls to the new one. A category missing
            // from the list leaves the adapter's value unchanged.
            int previousPos = adapter.size;
            adapter.size = selectedPos;
            adapter.notifyItemChanged(previousPos);
            adapter.notifyItemChanged(adapter.size);
            categoriesList.scrollToPosition(selectedPos);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels only the tagged page requests, so their callbacks do not reach the destroyed
        // activity.
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateDepthEditVisibility();
        // The edit button check runs before this guard, so it is refreshed even if the restore
        // button was not found.
        if (restoreDefaultButton == null) return;

        WallpapersActivity act = activity;
        // The restore button is hidden only when every condition holds: the launcher wallpaper is
        // enabled, no parallax, video, 3D, live or depth wallpaper is active, and the default
        // wallpaper is on. Any one failing shows the button.
        boolean defaultActive = Prefs.isLauncherWallpaperEnabled(act)
                && !SettingsUtils.isParallaxWallpaperActive(act) && !SettingsUtils.isVideoWallpaperActive(act)
                && !SettingsUtils.isThreeDWallpaperActive(act) && !SettingsUtils.isLiveWallpaperActive(act)
                && BitmapLoader.loadCurrent(act) == null
                && isDefaultLauncherWallpaperOn(act);
        restoreDefaultButton.setVisibility(defaultActive ? View.GONE : View.VISIBLE);
    }

    private static boolean isDefaultLauncherWallpaperOn(Context context) {
        SharedPreferences prefs = AppPrefs.getAppPreferences(context.getApplicationContext());
        // An explicitly stored flag wins. The path comparison is used only when the key has never
        // been written.
        if (prefs.contains("launcher_default_wallpaper_on")) {
            return prefs.getBoolean("launcher_default_wallpaper_on", false);
        }
        // Fallback: if the stored wallpaper path matches the default, toggle is on
        String defaultPath = new File(context.getFilesDir(), "launcher_wallpaper.png").getAbsolutePath();
        // A missing path never equals the absolute default path, so the method returns false in
        // that case.
        String currentPath = SettingsUtils.getWallpaperPath(context);
        return defaultPath.equals(currentPath);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads both values back. The category is used only when the intent does not
        // carry one, while the saved tab takes priority over the intent.
        outState.putString("currentCategory", currentCategory);
        outState.putInt("selectedTab", selectedTab);
    }

    /**
     * Walks the view tree recursively, giving each match-size RecyclerView enough bottom padding
     * to scroll its last items clear of the floating tab bar.
     */
    public static void addBottomPaddingToRecyclers(View view, View tabBar) {
        if (!(view instanceof ViewGroup)) {
            return;
        }

        // A zero height means the tab bar has not been measured yet. The method returns without
        // tagging anything, so a later call after layout can still apply the padding.
        if (tabBar.getHeight() == 0) {
            return;
        }

        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView currentRecycler = (RecyclerView) child;

                // Do not pad recyclers with WRAP_CONTENT height
                if (currentRecycler.getLayoutParams() != null && currentRecycler.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    continue;
                }

                // Check if it has already been padded using a tag
                if (currentRecycler.getTag(R.id.wallpaper_tabs) != null) {
                    continue;
                }

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabBar.getLayoutParams();

                // Set the tag to prevent subsequent layout passes from padding it again
                currentRecycler.setTag(R.id.wallpaper_tabs, Boolean.TRUE);

                int leftPadding = currentRecycler.getPaddingLeft();
                int topPadding = currentRecycler.getPaddingTop();
                int rightPadding = currentRecycler.getPaddingRight();
                int bottomPadding = currentRecycler.getPaddingBottom();

                // Add the tab bar's height plus twice its bottom margin
                bottomPadding += tabBar.getHeight() + (params.bottomMargin * 2);

                // Apply to the recyclerView
                currentRecycler.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                // Allow the list to be scrolled behind the tab bar
                currentRecycler.setClipToPadding(false);
            } else {
                // Non-RecyclerView children are searched recursively. A recycler's own children
                // are not searched.
                addBottomPaddingToRecyclers(child, tabBar);
            }
        }
    }

}
