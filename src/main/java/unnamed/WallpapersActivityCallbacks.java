/*
 * Handles user and network callbacks for a wallpaper browsing screen, reading and changing the
 * WallpapersActivity it holds. A wallpaper click builds an Intent for a depth preview or a detail
 * screen and starts it through the activity's launcher. A network error restores the list and
 * shows a toast, and a category choice reloads the list. A category response is saved to
 * SharedPreferences and pushed to the screen. A returning activity's result can rewrite a cached
 * page and close this screen with a result. All shared state lives in fields of the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.WallpapersResponse;
import com.roshan.apps.neon.R;

/**
 * Callbacks for WallpapersActivity. The mode selects the branch: in onCategoriesLoaded mode 1
 * handles the wallpaper categories and any other mode the stock categories; in onActivityResult
 * mode 2 handles the wallpaper detail result and any other mode the default theme result.
 */
public final class WallpapersActivityCallbacks
        implements Response.ErrorListener,
        WallpaperCallback,
        IntStringListener,
        Response.Listener,
        ActivityResultCallback {

    public final byte mode;
    public final WallpapersActivity activity;

    public WallpapersActivityCallbacks(WallpapersActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(WallpaperItem wallpaper) {
        WallpapersActivity a = activity;
        // In depth mode the item is looked up by id in depthWallpapers; an id with no entry makes
        // the click do nothing.
        if (a.depthMode) {
            DepthWallpaper depth = (DepthWallpaper) a.depthWallpapers.get(wallpaper.id);
            if (depth == null) return;
            Intent intent = new Intent(a.activity, DepthPreviewActivity.class);
            intent.putExtra("depth_item_json", new Gson().toJson(depth));
            a.wallpaperPickerLauncher.launch(intent, null);
        } else {
            Intent intent = new Intent(a.activity, WallpaperDetailActivity.class);
            // threeDMode wins over videoMode here. Video mode falls back from videoUrl to fileUrl
            // to imageUrl, and every other case, parallax included, uses imageUrl. Example: in
            // video mode with videoUrl null and fileUrl set, the file URL is sent.
            String url = a.threeDMode ? wallpaper.modelUrl
                    : a.videoMode ? (wallpaper.videoUrl != null ? wallpaper.videoUrl
                            : wallpaper.fileUrl != null ? wallpaper.fileUrl : wallpaper.imageUrl)
                    : wallpaper.imageUrl;
            intent.putExtra("url", url);
            intent.putExtra("title", wallpaper.title);
            intent.putExtra("wallpaper_id", wallpaper.id);
            intent.putExtra("item_json", new Gson().toJson(wallpaper));
            intent.putExtra("type", "Wallpapers");
            intent.putExtra("background_url", wallpaper.backgroundUrl);
            intent.putExtra("camera_distance", wallpaper.cameraDistance);
            intent.putExtra("is_stock", true);
            intent.putExtra("is_parallax", a.parallaxMode);
            intent.putExtra("is_video", a.videoMode);
            intent.putExtra("is_3d", a.threeDMode);
            a.wallpaperPickerLauncher.launch(intent, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError exception) {
        WallpapersActivity a = activity;
        // Clears the loading flag and shows the list again; the null checks skip views that are
        // not set.
        a.loading = false;
        if (a.loader != null) a.loader.setVisibility(View.GONE);
        if (a.wallpapersList != null) a.wallpapersList.setVisibility(View.VISIBLE);
        ToastUtil.makeText(a.activity, R.string.failed_to_load_wallpapers, Toast.LENGTH_SHORT).show();
        Logger2.error("WallpapersActivity", exception);
    }

    @Override
    public void onEvent(int position, String category) {
        // Reselecting the current category does nothing, and position is not used.
        if (!activity.currentCategory.equals(category)) {
            activity.currentCategory = category;
            activity.resetLoadState();
            activity.loadWallpapers(activity.currentCategory, false);
        }
    }

    @Override
    public void onResponse(Object result) {
        WallpapersActivity a = activity;
        String json = (String) result;
        if (mode == 1) {
            try {
                // The raw JSON is saved before parsing, so a body that then fails to parse is
                // still stored; parse errors are only logged.
                a.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE)
                        .edit().putString("categories_data", json).apply();
                CategoriesResponse response = new Gson().fromJson(json, CategoriesResponse.class);
                if (response != null && response.success && response.data != null
                        && a.galleryFragment != null) {
                    a.galleryFragment.setCategories(response.data.wallpapers);
                }
            } catch (Exception e) {
                Logger2.error("WallpapersActivity", e);
            }
        } else {
            try {
                // Same flow under a separate key, with the stock list sent to applyCategories and
                // no fragment check.
                a.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE)
                        .edit().putString("stock_categories_data", json).apply();
                CategoriesResponse response = new Gson().fromJson(json, CategoriesResponse.class);
                if (response != null && response.success && response.data != null) {
                    a.applyCategories(response.data.stockWallpapers);
                }
            } catch (Exception e) {
                Logger2.error("WallpapersActivity", e);
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        WallpapersActivity a = activity;
        ActivityResult info = (ActivityResult) result;
        int resultCode = info.getResultCode();
        Intent data = info.getData();

        if (mode == 2) {
            // A non-OK or data-less result returns before the cache update and before the checks
            // that can finish this screen.
            if (resultCode != Activity.RESULT_OK || data == null) return;
            String json = data.getStringExtra("updated_item_json");
            if (json != null && a.wallpapersAdapter != null) {
                WallpaperItem updated = new Gson().fromJson(json, WallpaperItem.class);
                a.wallpapersAdapter.updateWallpaper(updated);
                if (updated != null && updated.id != null) {
                    // Replace the updated item in the cached page that holds it
                    searchLoop:
                    for (int offset = 0; offset < a.pageOffset; offset += 20) {
                        // The base address is picked in the order parallax, then video, then stock
                        // unless 3D. This differs from the click handler, where 3D comes before
                        // video.
                        String baseUrl = a.parallaxMode ? "https://api.wallpaper-service.example/parallax-wallpapers-api?limit=20&offset="
                                : a.videoMode ? "https://api.wallpaper-service.example/video-wallpapers-api?limit=20&offset="
                                : !a.threeDMode ? "https://api.wallpaper-service.example/stock-wallpapers-api?limit=20&offset="
                                : "https://api.wallpaper-service.example/threed-wallpapers-api?limit=20&offset=";
                        String url = HashUtil.concatInt(offset, baseUrl);
                        // The category filter is added only in stock mode, and only for categories
                        // other than All, compared ignoring case.
                        if (!a.threeDMode && !a.parallaxMode && !a.videoMode && !a.currentCategory.equalsIgnoreCase("All")) {
                            url = HashUtil.builderOf(url, "&category=").append(FileUtils.urlEncode(a.currentCategory)).toString();
                        }
                        String key = WallpapersActivity.buildCacheKey(url, offset, a.currentCategory);
                        String cached = a.readCachedResponse(key);
                        // Pages that were never cached are skipped. A parse failure, or an item
                        // whose id is null, lands in the catch, which logs it and moves on to the
                        // next page.
                        if (cached == null) continue;
                        try {
                            Gson parser = new Gson();
                            WallpapersResponse response = parser.fromJson(
                                    cached, WallpapersResponse.class);
                            if (response == null || response.data == null) continue;
                            for (int i = 0; i < response.data.size(); i++) {
                                if (response.data.get(i).id.equals(updated.id)) {
                                    response.data.set(i, updated);
                                    // Only the first matching item is replaced and written back;
                                    // breaking the outer loop leaves later pages untouched.
                                    a.writeCachedResponse(key, parser.toJson(response));
                                    break searchLoop;
                                }
                            }
                        } catch (Exception e) {
                            Logger2.error("WallpapersActivity", e);
                        }
                    }
                }
            }
            // Runs whether or not an updated item came back. Either flag forwards the whole
            // returned Intent to the caller and closes this screen.
            if (data.getBooleanExtra("isRemoveAds", false)
                    || data.getBooleanExtra("isWallpaperApplied", false)) {
                a.setResult(Activity.RESULT_OK, data);
                a.finish();
            }
        } else {
            if (resultCode == Activity.RESULT_OK && data != null
                    && data.getBooleanExtra("isApplyDefaultTheme", false)) {
                // A fresh Intent carries only the default-theme flag, so other extras from the
                // returned data are not passed on.
                Intent resultData = new Intent();
                resultData.putExtra("isApplyDefaultTheme", true);
                a.setResult(Activity.RESULT_OK, resultData);
                a.finish();
            }
        }
    }
}
