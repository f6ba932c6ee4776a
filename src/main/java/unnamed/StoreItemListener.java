/*
 * Handles the store screen's callbacks for one StoreFragment: opening wallpaper and theme detail
 * screens, reacting to failed requests, switching category, and processing results that come back
 * from detail screens. The kind byte picks the branch in onErrorResponse and onActivityResult; the
 * other callbacks ignore it. Items go to detail screens as Gson JSON and can come back as updated
 * JSON that replaces the shown entry. When a result reports a remove-ads purchase, the purchase
 * extras are copied into a new intent and the host activity finishes with RESULT_OK.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;

import java.util.List;

public final class StoreItemListener
        implements WallpaperCallback, Response.ErrorListener, ThemeClickListener, IntStringListener, ActivityResultCallback {
    /**
     * In onActivityResult, 7 selects theme results and any other value selects wallpaper results;
     * onErrorResponse runs the same steps for every value.
     */
    public final byte kind;
    public final unnamed.StoreFragment fragment;

    public StoreItemListener(unnamed.StoreFragment storeFragment, byte b) {
        this.kind = b;
        this.fragment = storeFragment;
    }

    /**
     * Opens the wallpaper detail screen for the clicked item; its result returns through the
     * fragment's secondaryLauncher.
     */
    @Override
    public void onWallpaperClick(WallpaperItem wallpaperItem) {
        unnamed.StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.context, WallpaperDetailActivity.class);
        intent.putExtra("url", wallpaperItem.imageUrl);
        intent.putExtra("title", wallpaperItem.title);
        intent.putExtra("wallpaper_id", wallpaperItem.id);
        // The whole item is sent as JSON as well as the separate url, title and id extras.
        intent.putExtra("item_json", new Gson().toJson(wallpaperItem));
        intent.putExtra("type", "Wallpapers");
        storeFragment.secondaryLauncher.launch(intent, null);
    }

    /**
     * Each kind runs the same steps: clear the loading flag, let the fragment handle the error,
     * hide the progress bar, show the empty text and log the error. The null checks skip either
     * view when the fragment does not have it.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 0:
                unnamed.StoreFragment storeFragment = this.fragment;
                storeFragment.loading = false;
                storeFragment.handleServerError(error);
                View view = storeFragment.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view2 = storeFragment.emptyText;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            case 3:
                unnamed.StoreFragment storeFragment2 = this.fragment;
                storeFragment2.loading = false;
                storeFragment2.handleServerError(error);
                View view3 = storeFragment2.progressBar;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = storeFragment2.emptyText;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            case 4:
                unnamed.StoreFragment storeFragment3 = this.fragment;
                storeFragment3.loading = false;
                storeFragment3.handleServerError(error);
                View view5 = storeFragment3.progressBar;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                View view6 = storeFragment3.emptyText;
                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            default:
                unnamed.StoreFragment storeFragment4 = this.fragment;
                storeFragment4.loading = false;
                storeFragment4.handleServerError(error);
                View view7 = storeFragment4.progressBar;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                View view8 = storeFragment4.emptyText;
                if (view8 != null) {
                    view8.setVisibility(View.VISIBLE);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
        }
    }

    /**
     * Opens the theme detail screen; the position extra lets a returned result find the list row
     * to replace.
     */
    @Override
    public void openTheme(ThemeItem themeItem, int i2) {
        unnamed.StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.context, ThemeDetailActivity.class);
        intent.putExtra("item_json", new Gson().toJson(themeItem));
        intent.putExtra("position", i2);
        storeFragment.activityLauncher.launch(intent, null);
    }

    /**
     * Reloads only when the chosen category differs from the current one, so picking the same
     * category again does nothing; the int argument is not used.
     */
    @Override
    public void onEvent(int i2, String str) {
        unnamed.StoreFragment storeFragment = this.fragment;
        if (!storeFragment.selectedCategory.equals(str)) {
            storeFragment.selectedCategory = str;
            storeFragment.reloadItems();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            // Theme result: -1 is RESULT_OK, and any other code or a missing data intent ends here
            // with nothing changed.
            case 7:
                ActivityResult launchResult = (ActivityResult) obj;
                unnamed.StoreFragment storeFragment = this.fragment;
                int i2 = launchResult.getResultCode();
                Intent intent = launchResult.getData();
                if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("updated_theme_json");
                    // -1 stands for a missing position, and the update is then skipped.
                    int intExtra = intent.getIntExtra("updated_position", -1);
                    if (stringExtra != null && intExtra != -1 && storeFragment.themeAdapter != null) {
                        ThemeItem themeItem = new Gson().fromJson(stringExtra, ThemeItem.class);
                        ThemeAdapter storeAdapter = storeFragment.themeAdapter;
                        List list = storeAdapter.items;
                        // The bounds check stops a stale position, such as 5 in a list now 3 long,
                        // from throwing; in range, the entry is replaced and only that row is
                        // redrawn.
                        if (intExtra >= 0 && intExtra < list.size()) {
                            list.set(intExtra, themeItem);
                            storeAdapter.notifyItemChanged(intExtra);
                        }
                    }
                    // A remove-ads purchase also closes the host: the purchase details are copied
                    // into a new intent, set as a RESULT_OK result, and the activity finishes.
                    if (intent.getBooleanExtra("isRemoveAds", false)) {
                        String stringExtra2 = intent.getStringExtra("skuToUse");
                        Intent intent2 = new Intent();
                        intent2.putExtra("isRemoveAds", true);
                        intent2.putExtra("skuToUse", stringExtra2);
                        intent2.putExtra("purchase_item_type", intent.getStringExtra("purchase_item_type"));
                        intent2.putExtra("purchase_item_id", intent.getStringExtra("purchase_item_id"));
                        intent2.putExtra("purchase_item_name", intent.getStringExtra("purchase_item_name"));
                        intent2.putExtra("purchase_price", intent.getStringExtra("purchase_price"));
                        intent2.putExtra("purchase_currency", intent.getStringExtra("purchase_currency"));
                        storeFragment.requireActivity().setResult(-1, intent2);
                        storeFragment.requireActivity().finish();
                        return;
                    }
                    return;
                }
                return;
            // Wallpaper result: the same RESULT_OK and data checks apply, but the updated item
            // goes to the adapter's updateWallpaper instead of being placed by position.
            default:
                ActivityResult launchResult2 = (ActivityResult) obj;
                unnamed.StoreFragment storeFragment2 = this.fragment;
                int i3 = launchResult2.getResultCode();
                Intent intent3 = launchResult2.getData();
                if (i3 == -1 && intent3 != null) {
                    String stringExtra3 = intent3.getStringExtra("updated_item_json");
                    if (stringExtra3 != null && storeFragment2.wallpaperAdapter != null) {
                        WallpaperItem wallpaperItem = new Gson().fromJson(stringExtra3, WallpaperItem.class);
                        storeFragment2.wallpaperAdapter.updateWallpaper(wallpaperItem);
                    }
                    // The purchase check comes first, so when both flags are set only the purchase
                    // branch runs.
                    if (intent3.getBooleanExtra("isRemoveAds", false)) {
                        String stringExtra4 = intent3.getStringExtra("skuToUse");
                        Intent intent4 = new Intent();
                        intent4.putExtra("isRemoveAds", true);
                        intent4.putExtra("skuToUse", stringExtra4);
                        intent4.putExtra("purchase_item_type", intent3.getStringExtra("purchase_item_type"));
                        intent4.putExtra("purchase_item_id", intent3.getStringExtra("purchase_item_id"));
                        intent4.putExtra("purchase_item_name", intent3.getStringExtra("purchase_item_name"));
                        intent4.putExtra("purchase_price", intent3.getStringExtra("purchase_price"));
                        intent4.putExtra("purchase_currency", intent3.getStringExtra("purchase_currency"));
                        storeFragment2.requireActivity().setResult(-1, intent4);
                        storeFragment2.requireActivity().finish();
                        return;
                    } else if (intent3.getBooleanExtra("isWallpaperApplied", false)) {
                        BaseBundle bundle = storeFragment2.getArguments();
                        // getArguments returns null when the fragment was given no arguments, so
                        // that case just returns.
                        if (bundle != null && bundle.getBoolean("finish_on_apply") && storeFragment2.requireActivity() != null) {
                            storeFragment2.requireActivity().setResult(-1, intent3);
                            storeFragment2.requireActivity().finish();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
