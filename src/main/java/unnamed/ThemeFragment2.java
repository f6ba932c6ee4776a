/*
 * Shows a grid of launcher items that are fetched page by page from a URL passed in the fragment
 * arguments. onCreateView builds the list, dialog and adapter and then starts the first load.
 * Scrolling triggers later loads through the scroll listener. loadNextPage serves a page from a
 * one-day SharedPreferences cache when it can and otherwise queues a network request.
 * parseResponse merges each page into the shared item list and advances the page counter or marks
 * the end, and in the apps market screen the list then scrolls to an item named by the launching
 * intent.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.LauncherItem;
import com.mh.xiaomilauncher.model.LauncherResponse;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment2 extends BaseFragment {
    /**
     * The tag on every queued request, so onPause can cancel all of them together.
     */
    public final Object requestTag = new Object();

    public static final String ACTIVITY_KEY = MainActivity.ACTIVITY_KEY;
    public RequestQueue requestQueue;

    public MaterialProgressDialog progressDialog;

    public BaseActivity activity;

    public ThemeContentAdapter adapter;

    public String url;

    public String highlightId;

    public String highlightPackage;

    public String screen;

    /**
     * Same list object the adapter shows, so changes here appear after notifyDataSetChanged.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Next page to fetch, starting at 1; it rises only when a page brings back items.
     */
    public int page = 1;

    /**
     * Set while a page load is in flight, so repeated scroll events do not start a second load.
     */
    public boolean loading = false;

    public boolean reachedEnd = false;

    /** A page after the first failed to load. */
    public boolean pageFailed = false;

    @Override
    public final void onDestroyView ( ) {
        super.onDestroyView();
        try {
        if (progressDialog != null && progressDialog.isShowing()) {
            FileUtils.dismissDialog(progressDialog);
        }
    } catch (Exception e) {
            Logger2.logError("ThemeFragment", e);
        }
    }

    public final void loadNextPage ( ) {
        // A load can only start after onCreateView, because the first page uses the dialog created
        // there.
        if (reachedEnd || loading || url == null || url.isEmpty()) return;
        loading = true;
        // Show loading indicator on the first page load
        if (page == 1) progressDialog.show();

        String urlToLoad = url;
        int pageToLoad = page;
        // Each URL and page has its own entry, e.g. "cache_" plus the URL hash plus "_page_2",
        // with its save time stored under the same key plus "_timestamp".
        String cacheKey = "cache_" + urlToLoad.hashCode() + "_page_" + pageToLoad;

        String cachedResponse = null;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("theme_api_cache", Context.MODE_PRIVATE);
            long cacheTime = prefs.getLong(cacheKey + "_timestamp", 0);
            // A cached page is used for one day
            if (cacheTime > 0 && System.currentTimeMillis() - cacheTime < 24 * 60 * 60 * 1000) {
                cachedResponse = prefs.getString(cacheKey, null);
            }
        } catch (Exception e) { Logger2.logError("ThemeFragment", e); }

        if (cachedResponse != null) {
            try {
                // Ensure spinner is hidden if we are using cached data
                if (page == 1 && progressDialog != null && progressDialog.isShowing()) {
                    FileUtils.dismissDialog(progressDialog);
                }
                // A cached page is parsed right away, so loading is cleared straight after with no
                // request made.
                parseResponse(cachedResponse);
                Log.d("ThemeFragment", "Using cached response for page " + page);
            } catch (Exception e) {
                Logger2.logError("ThemeFragment", e);
            }
            loading = false;
            return;
        }

        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getExecutor();

        // The page number goes in the query, e.g. a base URL plus "?page=2".
        String requestUrl = url + "?page=" + page;
        WallpaperDownloadRequest wallpaperRequest = new WallpaperDownloadRequest(this,
                requestUrl,
                new SlotHolder(this, cacheKey, (byte) 13),
                new MultiRoleHolder(this, (byte) 28));

        wallpaperRequest.setTag(requestTag);
        // loading stays set once the request is queued; onPause clears it when it cancels the
        // requests.
        requestQueue.add(wallpaperRequest);
    }

    public final void parseResponse(String response) {
        try {
            Gson parser = new Gson();
            Class<LauncherResponse> typeRef = LauncherResponse.class;
            LauncherResponse launcherResponse = (LauncherResponse) parser.fromJson(response, typeRef);
            if (launcherResponse != null && launcherResponse.getData() != null) {
                List<LauncherItem> newData = new ArrayList<>(launcherResponse.getData());
                // Page 1 replaces the list, so a reload from the start does not duplicate items;
                // later pages are appended.
                if (page == 1) { items.clear(); items.addAll(newData); }
                else { items.addAll(newData); }
                // The end is reached when a page is empty, or when page passes a positive total,
                // e.g. with 3 total pages, parsing page 3 moves page to 4 and sets reachedEnd.
                if (!newData.isEmpty()) { page++; if (launcherResponse.getTotalPages() > 0 && page > launcherResponse.getTotalPages()) reachedEnd = true; }
                else reachedEnd = true;
                adapter.notifyDataSetChanged();
                scrollToHighlight();
            } else reachedEnd = true;
        } catch (Exception e) { Logger2.logError("ThemeFragment", e); reachedEnd = true; }
    }

    public final void scrollToHighlight() {
        // Runs after each parsed page, so the target is found once its page has arrived.
        if (highlightId == null && highlightPackage == null) return;
        if (items == null || adapter == null) return;

        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = (LauncherItem) items.get(i);
            boolean match = false;
            // An id match is tried first; the package is checked only when the id does not match.
            if (highlightId != null && highlightId.equals(item.getId())) match = true;
            else if (highlightPackage != null && highlightPackage.equals(item.getPackage())) match = true;

            if (match) {
                RecyclerView recycler = getView() != null ? (RecyclerView) getView().findViewById(com.roshan.apps.neon.R.id.recycler) : null;
                if (recycler != null) recycler.scrollToPosition(i);
                // The adapter state is set to the matched item's id, and the loop stops at the
                // first match.
                adapter.state = item.getId();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        View rootView = inflater.inflate(com.roshan.apps.neon.R.layout.theme_fragment_layout, container, false);
        activity = (BaseActivity) requireActivity();
        progressDialog = new MaterialProgressDialog(activity, false);
        progressDialog.setMessage(activity.getString(com.roshan.apps.neon.R.string.please_wait));
        progressDialog.disableCancel();
        progressDialog.setTitle(activity.getString(com.roshan.apps.neon.R.string.loading));

        url = null;
        // screen defaults to empty and url to null, so without arguments nothing is loaded.
        screen = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            screen = arguments.getString("screen");
        }

        // The highlight extras are read only for the apps market screen.
        if ("appsMarket".equals(screen)) {
            Intent intent = requireActivity().getIntent();
            if (intent != null) {
                if (intent.hasExtra("highlight_ad_id")) highlightId = intent.getStringExtra("highlight_ad_id");
                if (intent.hasExtra("highlight_ad_pkg")) highlightPackage = intent.getStringExtra("highlight_ad_pkg");
            }
        }

        RecyclerView recycler = rootView.findViewById(com.roshan.apps.neon.R.id.recycler);
        // There is one column per 200 dp of screen width, with at least two, e.g. 600 dp gives 3
        // and 360 dp gives 2.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, Math.max(2, (int) (requireContext().getResources().getConfiguration().screenWidthDp / 200f)));
        recycler.setLayoutManager(layoutManager);
        ThemeContentAdapter themeAdapter = new ThemeContentAdapter();
        themeAdapter.context = activity;
        themeAdapter.items = items;
        adapter = themeAdapter;
        recycler.setAdapter(adapter);
        Interpolators.runLayoutAnimation(recycler, com.roshan.apps.neon.R.anim.w11_layout_anim_grid);
        recycler.addOnScrollListener(new PageScrollListener(this, (byte) 2));
        // The first load runs only once the adapter and dialog exist.
        loadNextPage();
        return rootView;
    }

    @Override
    public final void onPause ( ) {
        // Cancelling by tag drops all pending page requests, and loading is reset so the next load
        // can start on return.
        if (requestQueue != null) requestQueue.cancelAll(requestTag);
        loading = false;
        super.onPause();
    }
}
