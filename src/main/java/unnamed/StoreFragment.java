/*
 * Shows a paged store list of themes, wallpapers, ringtones or fonts, chosen by the "screen"
 * argument, with a horizontal category strip above it. onViewCreated restores the category, fills
 * the strip from cached category JSON, attaches a paging scroll listener and calls reloadItems.
 * reloadItems resets the paging state and dispatches to one of four loaders. Each loader builds a
 * URL with limit 20 and the running offset. It parses a SharedPreferences copy under a day old on
 * the spot, or else queues a tagged Volley request. The loaders, updateItemAdapter and
 * updateEmptyState share offset, loading, endReached and items, so a new first page must go
 * through reloadItems to clear the old rows and the old requests.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.FontsResponse;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.RingtonesResponse;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.ThemesResponse;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.WallpapersResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class StoreFragment extends BaseFragment {

    public String screenName;
    public BaseActivity context;
    public RecyclerView categoriesRecycler, itemsRecycler;
    public ProgressBar progressBar;
    public TextView emptyText;
    /**
     * Category names shown in the strip, held as Strings; setCategories swaps in a filtered list
     * that starts with "All".
     */
    public ArrayList categories = new ArrayList<>();
    /**
     * Mixed model objects (ThemeItem, WallpaperItem, RingtoneItem or FontItem) for the current
     * screen. Every item adapter is built over this same list, so it is cleared and refilled in
     * place and never replaced.
     */
    public final ArrayList items = new ArrayList<>();
    public String selectedCategory = "All";
    /**
     * Categories that came back empty are remembered here, so later setCategories calls keep them
     * out of the strip.
     */
    public final HashSet removedCategories = new HashSet<>();
    /**
     * Count of raw records received for the current category, including ones addUniqueItems drops,
     * so it can exceed items.size(). It is sent as the next request's offset parameter.
     */
    public int offset = 0;
    /**
     * Set while a page is being fetched. Each loader returns at once while it is set, so a scroll
     * event cannot start a second request for the same offset.
     */
    public boolean loading = false;
    /**
     * Set by a page of fewer than 20 records, an empty page, or a server error past the first
     * page; once set, updateEmptyState stops asking for more.
     */
    public boolean endReached = false;
    public ActivityResultLauncher activityLauncher;
    public ActivityResultLauncher secondaryLauncher;
    public ThemeAdapter themeAdapter;
    public ThemeContentAdapter wallpaperAdapter;
    public RingtoneAdapter ringtoneAdapter;
    public ThemeContentAdapter fontAdapter;
    public RequestQueue requestQueue;

    /**
     * identityHashCode gives each fragment instance its own tag, so cancelAll in reloadItems drops
     * only this instance's requests.
     */
    public final String requestTag = "StoreRequest" + System.identityHashCode(this);
    public static final String apiKey = MainActivity.API_KEY;

    /**
     * Builds an HTTP Basic header value: "api_user:" plus the key, Base64-encoded with NO_WRAP so
     * the header stays on one line.
     */
    public static String buildAuthHeader() {
        return "Basic " + Base64.encodeToString((("api_user:" + apiKey)).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Joins the URL's hashCode, the category and the offset. For example, category "Nature" at
     * offset 20 gives "cache_<hash>_Nature_offset_20", so each page of each category gets its own
     * entry.
     */
    public static String buildCacheKey(String url, int offset, String category) {
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops ringtone preview only when the fragment is reported hidden; becoming visible
        // starts nothing.
        if (!isVisibleToUser && ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
    }

    @Override
    public final void onPause() {
        // Halts ringtone preview playback.
        super.onPause();
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.roshan.apps.neon.R.layout.fragment_store, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the selected category is saved; items and offset are fetched again through
        // reloadItems when the view is rebuilt.
        outState.putString("currentCategory", selectedCategory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached, and the cast expects the host to be
        // a BaseActivity.
        context = (BaseActivity) requireActivity();
        categoriesRecycler = (RecyclerView) view.findViewById(com.roshan.apps.neon.R.id.rv_categories);
        itemsRecycler = (RecyclerView) view.findViewById(com.roshan.apps.neon.R.id.rv_items);
        progressBar = (ProgressBar) view.findViewById(com.roshan.apps.neon.R.id.progressBar);
        emptyText = (TextView) view.findViewById(com.roshan.apps.neon.R.id.tv_no_items);
        BaseBundle args = getArguments();
        if (args != null) {
            screenName = args.getString("screen");
        }
        if (savedInstanceState != null) {
            String restored = savedInstanceState.getString("currentCategory");
            // A restored category that ListUtils.isFiltered flags falls back to "All", so a
            // filtered category is never requested again after recreation.
            if (restored != null && !restored.isEmpty()) {
                if (!ListUtils.isFiltered(restored)) {
                    selectedCategory = restored;
                } else {
                    selectedCategory = "All";
                }
            }
        }

        // On a fresh instance categories is empty, so this hides the strip until cached categories
        // are applied below.
        updateCategoryList();
        // Falls back to the category JSON stored under categories_prefs. An unknown screenName
        // leaves mapped null, which setCategories ignores.
        if (categories.isEmpty() && context != null && screenName != null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE);
                String raw = prefs.getString("categories_data", null);
                if (raw != null) {
                    CategoriesResponse cachedResponse = new Gson()
                            .fromJson(raw, CategoriesResponse.class);
                    if (cachedResponse != null && cachedResponse.success && cachedResponse.data != null) {
                        List<String> mapped = null;
                        if ("Theme".equals(screenName)) {
                            mapped = cachedResponse.data.themes;
                        } else if ("Wallpapers".equals(screenName)) {
                            mapped = cachedResponse.data.wallpapers;
                        } else if ("Ringtone".equals(screenName)) {
                            mapped = cachedResponse.data.ringtones;
                        } else if ("Fonts".equals(screenName)) {
                            mapped = cachedResponse.data.fonts;
                        }
                        setCategories(mapped);
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged; the strip stays hidden and items still load
                // below.
                Logger2.logException("StoreFragment", e);
            }
        }

        // The scroll listener drives the later pages and is attached before the first load starts.
        itemsRecycler.addOnScrollListener(new PageScrollListener(this, (byte) 1));
        reloadItems();
    }

    /**
     * Rebuilds the strip adapter on every call. When selectedCategory is in the list, the
     * adapter's size field takes its index and both the old and the new positions are redrawn. For
     * example, moving from index 0 to 3 notifies 0 and 3, then scrolls to 3. A category that is
     * not in the list leaves the adapter's own value.
     */
    public final void updateCategoryList() {
        if (categoriesRecycler != null) {
            if (categories.isEmpty()) {
                categoriesRecycler.setVisibility(View.GONE);
                return;
            }
            ShortcutAdapter adapter = new ShortcutAdapter(context, categories, new StoreItemListener(this, (byte) 6));
            categoriesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            categoriesRecycler.setAdapter(adapter);
            categoriesRecycler.setVisibility(View.VISIBLE);
            int foundIndex = categories.indexOf(selectedCategory);
            if (foundIndex != -1) {
                int previousPosition = adapter.size;
                adapter.size = foundIndex;
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapter.size);
                categoriesRecycler.scrollToPosition(foundIndex);
            }
        }
    }

    /**
     * Ignores null or empty input, and lists that filter down to nothing, so the current strip
     * stays. Otherwise it filters through ListUtils.filterList and drops categories already found
     * empty. It then puts "All" first unless the first entry already equals it, ignoring case:
     * [Nature, Cars] becomes [All, Nature, Cars].
     */
    public final void setCategories(List newList) {
        if (newList == null || newList.isEmpty()) {
            return;
        }
        ArrayList filtered = ListUtils.filterList(newList, false);
        filtered.removeAll(removedCategories);
        if (filtered.isEmpty()) {
            return;
        }
        if (!((String) filtered.get(0)).equalsIgnoreCase("All")) {
            filtered.add(0, "All");
        }
        // Skips the rebuild when the list is unchanged and an adapter is attached, so the strip
        // keeps its scroll position and highlight.
        if (categories != null && categories.equals(filtered) && categoriesRecycler != null && categoriesRecycler.getAdapter() != null) {
            return;
        }
        categories = filtered;
        updateCategoryList();
    }

    /**
     * Starts the current category again from offset 0, stopping any ringtone preview first.
     */
    public final void reloadItems() {
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
        if (requestQueue != null) {
            // Cancels requests still running for the previous category, so their responses cannot
            // append to the cleared list.
            requestQueue.cancelAll(requestTag);
        }
        // Cleared before dispatch; a flag left set by a cancelled request would otherwise make the
        // loader below return without fetching.
        loading = false;
        offset = 0;
        endReached = false;
        items.clear();
        // The adapters all share items, so they are told it was emptied before any new page
        // arrives.
        if (themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        }
        if (wallpaperAdapter != null) {
            wallpaperAdapter.notifyDataSetChanged();
        }
        if (ringtoneAdapter != null) {
            ringtoneAdapter.notifyDataSetChanged();
        }
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
        if ("Theme".equals(screenName)) {
            loadThemes(selectedCategory, false);
            return;
        }
        if ("Wallpapers".equals(screenName)) {
            loadWallpapers(selectedCategory, false);
            return;
        }
        if ("Ringtone".equals(screenName)) {
            loadRingtones(selectedCategory, false);
        } else {
            // Screen names other than the four known ones load nothing.
            if (!"Fonts".equals(screenName)) {
                return;
            }
            loadFonts(selectedCategory, false);
        }
    }

    /**
     * With z false, as for a first page, it builds a new adapter and layout manager over items for
     * the screen. With z true, as for a following page, it only notifies the existing adapter.
     * Ringtones use a vertical list, fonts a 2-column grid, and themes and the remaining screens a
     * 3-column grid.
     */
    public final void updateItemAdapter(boolean z) {
        if (itemsRecycler != null) {
            if ("Ringtone".equals(screenName)) {
                if (!z) {
                    if (ringtoneAdapter != null) {
                        // The old ringtone adapter's playback is stopped before that adapter is
                        // replaced.
                        ringtoneAdapter.stopPlayback();
                    }
                    ringtoneAdapter = new RingtoneAdapter(context, items);
                    itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
                    itemsRecycler.setAdapter(ringtoneAdapter);
                    return;
                }
                if (ringtoneAdapter != null) {
                    ringtoneAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            if ("Fonts".equals(screenName)) {
                if (!z) {
                    fontAdapter = new ThemeContentAdapter(context, items);
                    itemsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                    itemsRecycler.setAdapter(fontAdapter);
                    return;
                }
                if (fontAdapter != null) {
                    fontAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            if ("Theme".equals(screenName)) {
                if (!z) {
                    // The applied theme id comes from theme_prefs and becomes "default_theme" when
                    // unset; it stays null only when context is null.
                    String appliedThemeId = null;

                    if (context != null) {
                        SharedPreferences prefs =
                                context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);

                        appliedThemeId = prefs.getString("applied_local_icon_pack_id", null);
                        Log.d("StoreFragment", "Read appliedThemeId from prefs: " + appliedThemeId);

                        if (appliedThemeId == null) {
                            appliedThemeId = "default_theme";
                            Log.d("StoreFragment", "No local theme applied, using: " + appliedThemeId);
                        }
                    }
                    themeAdapter = new ThemeAdapter(context, items, appliedThemeId);
                    themeAdapter.clickListener = new StoreItemListener(this, (byte) 1);
                    itemsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                    itemsRecycler.setAdapter(themeAdapter);
                    return;
                }
                if (themeAdapter != null) {
                    themeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // Screens not matched above get the wallpaper grid with its own click listener.
            if (!z) {
                wallpaperAdapter = new ThemeContentAdapter(context, items, (byte) 3);
                wallpaperAdapter.state = new StoreItemListener(this, (byte) 2);
                itemsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                itemsRecycler.setAdapter(wallpaperAdapter);
                return;
            }
            if (wallpaperAdapter != null) {
                wallpaperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests one page of 20 themes, widgets included, at the current offset. A URL-encoded
     * category is added unless it is "All" in any letter case. A cached copy under a day old is
     * parsed on the spot. Otherwise a tagged Volley request is queued, and its listener gets the
     * cache key and loadMore.
     */
    public final void loadThemes(String category, boolean loadMore) {
        if (loading) return;
        loading = true;
        String url = "https://api.content-store.example/themes-api?include_widgets=true&limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) {
            url = HashUtil.builderOf(url, "&category=").append(FileUtils.urlEncode(category)).toString();
        }
        // The spinner replaces the list only for a first page or an empty list, so appending a
        // page keeps the visible rows on screen.
        if (!loadMore || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyText != null) emptyText.setVisibility(View.GONE);
        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            // Cache hit: no request is outstanding, so loading is cleared at once.
            loading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
            try {
                ThemesResponse response = new Gson()
                        .fromJson(cachedResponse, ThemesResponse.class);
                if (response != null && response.success && response.data != null) {
                    // A first page replaces the list; a following page appends to it.
                    if (!loadMore) items.clear();
                    if (response.data.isEmpty()) {
                        if (!loadMore) {
                            if (emptyText != null) emptyText.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        endReached = true;
                    } else {
                        if (emptyText != null) emptyText.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        for (ThemeItem t : response.data) {
                            // Copies the response-level appFilterFile onto each theme so every
                            // item carries it.
                            t.appFilterFile = response.appFilterFile;
                        }

                        addUniqueItems(response.data);
                        // Offset moves by the raw page size, before filtering. For example, offset
                        // 20 plus 14 records gives 34, and since 14 < 20 the end is marked.
                        offset += response.data.size();
                        if (response.data.size() < 20) endReached = true;
                        updateItemAdapter(loadMore);
                    }
                    // May chain straight into loadNextPage when fewer than 10 items survived
                    // filtering.
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached themes response");
            } catch (Exception e) {
                Logger2.logException("StoreFragment", e);
            }
            return;
        }
        if (requestQueue == null) {
            // The queue is fetched from the application on first use and kept, so cancelAll can
            // reach it later.
            requestQueue = FileExplorerApp.getInstance().getExecutor();
        }
        ApiRequest apiRequest = new ApiRequest(this, url, new ResponseListener(this, cacheKey, loadMore, (byte) 3), new StoreItemListener(this, (byte) 0), (byte) 2);
        // 15-second timeout, one retry, Volley's default backoff multiplier.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley's own cache is off; the cacheKey handed to ResponseListener is the key
        // getCachedResponse checks here.
        apiRequest.setShouldCache(false);
        apiRequest.setTag(requestTag);
        requestQueue.add(apiRequest);
    }

    /**
     * Same flow as loadThemes against the wallpapers endpoint, with no per-item field to copy.
     */
    public final void loadWallpapers(String category, boolean loadMore) {
        if (loading) return;
        loading = true;
        String url = "https://api.content-store.example/wallpapers-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) {
            url = HashUtil.builderOf(url, "&category=").append(FileUtils.urlEncode(category)).toString();
        }
        if (!loadMore || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyText != null) emptyText.setVisibility(View.GONE);
        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            loading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
            try {
                WallpapersResponse response = new Gson()
                        .fromJson(cachedResponse, WallpapersResponse.class);
                if (response != null && response.success && response.data != null) {
                    if (!loadMore) items.clear();
                    if (response.data.isEmpty()) {
                        if (!loadMore) {
                            if (emptyText != null) emptyText.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        endReached = true;
                    } else {
                        if (emptyText != null) emptyText.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        addUniqueItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) endReached = true;
                        updateItemAdapter(loadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached wallpapers response");
            } catch (Exception e) {
                Logger2.logException("StoreFragment", e);
            }
            return;
        }
        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getExecutor();
        }
        ApiRequest apiRequest = new ApiRequest(this, url, new ResponseListener(this, cacheKey, loadMore, (byte) 1), new StoreItemListener(this, (byte) 4), (byte) 1);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        apiRequest.setShouldCache(false);
        apiRequest.setTag(requestTag);
        requestQueue.add(apiRequest);
    }

    /**
     * Same flow as loadThemes against the ringtones endpoint.
     */
    public final void loadRingtones(String category, boolean loadMore) {
        if (loading) return;
        loading = true;
        String url = "https://api.content-store.example/ringtones-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) {
            url = HashUtil.builderOf(url, "&category=").append(FileUtils.urlEncode(category)).toString();
        }
        if (!loadMore || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyText != null) emptyText.setVisibility(View.GONE);
        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            loading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
            try {
                RingtonesResponse response = new Gson()
                        .fromJson(cachedResponse, RingtonesResponse.class);
                if (response != null && response.success && response.data != null) {
                    if (!loadMore) items.clear();
                    if (response.data.isEmpty()) {
                        if (!loadMore) {
                            if (emptyText != null) emptyText.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        endReached = true;
                    } else {
                        if (emptyText != null) emptyText.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        addUniqueItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) endReached = true;
                        updateItemAdapter(loadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached ringtones response");
            } catch (Exception e) {
                Logger2.logException("StoreFragment", e);
            }
            return;
        }
        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getExecutor();
        }
        ApiRequest apiRequest = new ApiRequest(this, url, new ResponseListener(this, cacheKey, loadMore, (byte) 2), new StoreItemListener(this, (byte) 5), (byte) 3);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        apiRequest.setShouldCache(false);
        apiRequest.setTag(requestTag);
        requestQueue.add(apiRequest);
    }

    /**
     * Same flow as loadThemes against the fonts endpoint.
     */
    public final void loadFonts(String category, boolean loadMore) {
        if (loading) return;
        loading = true;
        String url = "https://api.content-store.example/fonts-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) {
            url = HashUtil.builderOf(url, "&category=").append(FileUtils.urlEncode(category)).toString();
        }
        if (!loadMore || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyText != null) emptyText.setVisibility(View.GONE);
        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            loading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
            try {
                FontsResponse response = new Gson()
                        .fromJson(cachedResponse, FontsResponse.class);
                if (response != null && response.success && response.data != null) {
                    if (!loadMore) items.clear();
                    if (response.data.isEmpty()) {
                        if (!loadMore) {
                            if (emptyText != null) emptyText.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        endReached = true;
                    } else {
                        if (emptyText != null) emptyText.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        Iterator fontIterator = response.data.iterator();
                        while (fontIterator.hasNext()) {
                            FontItem f = (FontItem) fontIterator.next();
                            // Every font's meta is overwritten with a fixed label before
                            // filtering.
                            f.meta = "Free | Premium";
                        }
                        addUniqueItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) endReached = true;
                        updateItemAdapter(loadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached fonts response");
            } catch (Exception e) {
                Logger2.logException("StoreFragment", e);
            }
            return;
        }
        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getExecutor();
        }
        ApiRequest apiRequest = new ApiRequest(this, url, new ResponseListener(this, cacheKey, loadMore, (byte) 0), new StoreItemListener(this, (byte) 3), (byte) 4);
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        apiRequest.setShouldCache(false);
        apiRequest.setTag(requestTag);
        requestQueue.add(apiRequest);
    }

    /**
     * Only a later page (offset > 0) failing with HTTP 500 or above ends paging. A first-page
     * error, a 4xx, or an error with no networkResponse leaves endReached unchanged, so further
     * scrolling can try again.
     */
    public final void handleServerError(VolleyError error) {
        if (offset > 0) {
            NetworkResponse desc = error.networkResponse;
            if (desc != null && desc.statusCode >= 500) {
                endReached = true;
            }
        }
    }

    // Loads further pages while too few items passed the filter; an empty category is dropped in favour of "All".
    public final void updateEmptyState() {
        // Threshold 10: a 20-record page with 15 filtered out leaves 5 items, so the next page is
        // requested straight away.
        if (!endReached && items.size() < 10) {
            loadNextPage();
            return;
        }
        if (endReached && items.isEmpty()) {
            // categories.remove succeeds only for a listed category other than "All". Any other
            // case shows the empty text instead of reloading again.
            if (!"All".equalsIgnoreCase(selectedCategory) && categories.remove(selectedCategory)) {
                removedCategories.add(selectedCategory);
                selectedCategory = "All";
                updateCategoryList();
                reloadItems();
                return;
            }
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
            if (itemsRecycler != null) {
                itemsRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the next page of the current category; unknown screen names do nothing.
     */
    public final void loadNextPage() {
        if ("Theme".equals(screenName)) {
            loadThemes(selectedCategory, true);
        } else if ("Wallpapers".equals(screenName)) {
            loadWallpapers(selectedCategory, true);
        } else if ("Ringtone".equals(screenName)) {
            loadRingtones(selectedCategory, true);
        } else if ("Fonts".equals(screenName)) {
            loadFonts(selectedCategory, true);
        }
    }

    // Cached responses are used for one day.
    public final String getCachedResponse(String cacheKey) {
        // A missing timestamp reads as 0 and counts as absent, and an entry 86400000 ms old or
        // older returns null so the caller fetches again. Any exception, such as a null context,
        // also yields null.
        try {
            SharedPreferences prefs = context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE);
            long cachedTime = prefs.getLong(cacheKey + "_timestamp", 0L);
            long currentTime = System.currentTimeMillis();
            if (cachedTime > 0 && (currentTime - cachedTime) < 86400000L) {
                return prefs.getString(cacheKey, null);
            }
            return null;
        } catch (Exception e) {
            Logger2.logException("StoreFragment", e);
            return null;
        }
    }

    /**
     * Stores the body and the current time under paired keys, which getCachedResponse reads back.
     * apply writes asynchronously, and failures are only logged.
     */
    public final void cacheResponse(String cacheKey, String response) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(cacheKey, response);
            editor.putLong(cacheKey + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            Logger2.logException("StoreFragment", e);
        }
    }

    /**
     * Appends each element that ListUtils.isItemFiltered does not flag, checking id, display name
     * and, where the type has one, category.
     */
    public final void addUniqueItems(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            boolean keep;
            Object obj = it.next();
            if (obj instanceof WallpaperItem) {
                keep = !ListUtils.isItemFiltered(((WallpaperItem) obj).id, ((WallpaperItem) obj).title, ((WallpaperItem) obj).category);
            } else if (obj instanceof ThemeItem) {
                keep = !ListUtils.isItemFiltered(((ThemeItem) obj).id, ((ThemeItem) obj).name, ((ThemeItem) obj).category);
            } else if (obj instanceof RingtoneItem) {
                // Ringtones are checked by id and title only.
                keep = !ListUtils.isItemFiltered(((RingtoneItem) obj).id, ((RingtoneItem) obj).title);
            } else {
                boolean isFont = obj instanceof FontItem;
                // Objects of any other type are appended without a check.
                keep = !isFont || !ListUtils.isItemFiltered(((FontItem) obj).id, ((FontItem) obj).title, ((FontItem) obj).category);
            }
            if (keep) {
                items.add(obj);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate because AndroidX requires registration before
        // the fragment is started.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StoreItemListener(this, (byte) 7));
        secondaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StoreItemListener(this, (byte) 8));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
            // Nulled so the adapter built for the old view is not kept once that view is gone.
            ringtoneAdapter = null;
        }
    }
}
