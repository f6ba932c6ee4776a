package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;

import java.util.List;

/**
 * One listener type serves several callback roles for a StoreFragment; kind picks the branch where
 * a callback has more than one, and the fragment is only referenced, not owned.
 */
public final class StoreItemListener
        implements ItemClickListener, LoadFailureListener, ActivityResultListener, IntStringListener, ActivityResultCallback {
    public final byte kind;
    public final unnamed.StoreFragment fragment;

    public StoreItemListener(unnamed.StoreFragment storeFragment, byte b) {
        this.kind = b;
        this.fragment = storeFragment;
    }

    @Override
    public void openWallpaper(WallpaperItem wallpaperItem) {
        unnamed.StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.context, WallpaperDetailActivity.class);
        intent.putExtra("url", wallpaperItem.imageUrl);
        intent.putExtra("title", wallpaperItem.title);
        intent.putExtra("wallpaper_id", wallpaperItem.id);
        // The whole item is also sent as JSON so the detail screen can return an edited copy under
        // "updated_item_json".
        intent.putExtra("item_json", new unnamed.GsonJsonParser((byte) 2).toJson(wallpaperItem));
        intent.putExtra("type", "Wallpapers");
        // The result comes back through onActivityResult on the default branch, which reads
        // "updated_item_json" and the purchase extras.
        storeFragment.wallpaperLauncher.launch(intent, null);
    }

    @Override
    public void onLoadFailed(unnamed.ResultException error) {
        // Every branch does the same thing: clear the loading flag, show the error, hide the
        // loading view, show the error view and log; the views may be null, for example before the
        // layout exists.
        switch (this.kind) {
            case 0:
                unnamed.StoreFragment storeFragment = this.fragment;
                storeFragment.isLoading = false;
                storeFragment.showError(error);
                View view = storeFragment.loadingView;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
                View view2 = storeFragment.errorView;
                if (view2 != null) {
                    // 0 is View.VISIBLE.
                    view2.setVisibility(0);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            case 3:
                unnamed.StoreFragment storeFragment2 = this.fragment;
                storeFragment2.isLoading = false;
                storeFragment2.showError(error);
                View view3 = storeFragment2.loadingView;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                View view4 = storeFragment2.errorView;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            case 4:
                unnamed.StoreFragment storeFragment3 = this.fragment;
                storeFragment3.isLoading = false;
                storeFragment3.showError(error);
                View view5 = storeFragment3.loadingView;
                if (view5 != null) {
                    view5.setVisibility(8);
                }
                View view6 = storeFragment3.errorView;
                if (view6 != null) {
                    view6.setVisibility(0);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
            default:
                unnamed.StoreFragment storeFragment4 = this.fragment;
                storeFragment4.isLoading = false;
                storeFragment4.showError(error);
                View view7 = storeFragment4.loadingView;
                if (view7 != null) {
                    view7.setVisibility(8);
                }
                View view8 = storeFragment4.errorView;
                if (view8 != null) {
                    view8.setVisibility(0);
                }
                unnamed.Logger2.log("StoreFragment", error);
                return;
        }
    }

    @Override
    public void openTheme(ThemeItem themeItem, int i2) {
        unnamed.StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.context, ThemeDetailActivity.class);
        // position is echoed back as "updated_position" so the returned theme replaces the same
        // list slot.
        intent.putExtra("item_json", new unnamed.GsonJsonParser((byte) 2).toJson(themeItem));
        intent.putExtra("position", i2);
        storeFragment.themeLauncher.launch(intent, null);
    }

    @Override
    public void onEvent(int i2, String str) {
        unnamed.StoreFragment storeFragment = this.fragment;
        // Picking the category already selected does nothing, so no reload runs.
        if (!storeFragment.selectedCategory.equals(str)) {
            storeFragment.selectedCategory = str;
            storeFragment.reloadItems();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            // Theme detail result: replace the edited theme in place, then pass a remove-ads
            // purchase up to the host activity.
            case 7:
                unnamed.LaunchResult launchResult = (unnamed.LaunchResult) obj;
                unnamed.StoreFragment storeFragment = this.fragment;
                int i2 = launchResult.resultCode;
                Intent intent = launchResult.data;
                // -1 is Activity.RESULT_OK; cancelled or data-less results change nothing.
                if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("updated_theme_json");
                    int intExtra = intent.getIntExtra("updated_position", -1);
                    if (stringExtra != null && intExtra != -1 && storeFragment.themeAdapter != null) {
                        ThemeItem themeItem = (ThemeItem) new unnamed.GsonJsonParser((byte) 2).fromJson(stringExtra, new unnamed.TypeRef<>(ThemeItem.class));
                        StoreAdapter storeAdapter = storeFragment.themeAdapter;
                        List list = storeAdapter.items;
                        // The position is checked again against the current list, because the list
                        // may have been reloaded while the detail screen was open.
                        if (intExtra >= 0 && intExtra < list.size()) {
                            list.set(intExtra, themeItem);
                            storeAdapter.notifyItemChanged(intExtra);
                        }
                    }
                    // The purchase extras are copied into a new result Intent, the host finishes
                    // with RESULT_OK, and its caller handles the purchase.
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
                        storeFragment.getHostActivity().setResult(-1, intent2);
                        storeFragment.getHostActivity().finish();
                        return;
                    }
                    return;
                }
                return;
            // Wallpaper detail result: update the item, then either forward a purchase or, if
            // asked, finish once a wallpaper is applied.
            default:
                unnamed.LaunchResult launchResult2 = (unnamed.LaunchResult) obj;
                unnamed.StoreFragment storeFragment2 = this.fragment;
                int i3 = launchResult2.resultCode;
                Intent intent3 = launchResult2.data;
                if (i3 == -1 && intent3 != null) {
                    String stringExtra3 = intent3.getStringExtra("updated_item_json");
                    if (stringExtra3 != null && storeFragment2.wallpaperAdapter != null) {
                        WallpaperItem wallpaperItem = (WallpaperItem) new unnamed.GsonJsonParser((byte) 2).fromJson(stringExtra3, new unnamed.TypeRef<>(WallpaperItem.class));
                        // The adapter finds the item to update itself; no position is passed here.
                        storeFragment2.wallpaperAdapter.updateItem(wallpaperItem);
                    }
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
                        storeFragment2.getHostActivity().setResult(-1, intent4);
                        storeFragment2.getHostActivity().finish();
                        return;
                    } else if (intent3.getBooleanExtra("isWallpaperApplied", false)) {
                        BaseBundle bundle = storeFragment2.arguments;
                        // The host finishes only when it was started with finish_on_apply, and it
                        // passes the detail result on unchanged.
                        if (bundle != null && bundle.getBoolean("finish_on_apply") && storeFragment2.getHostActivity() != null) {
                            storeFragment2.getHostActivity().setResult(-1, intent3);
                            storeFragment2.getHostActivity().finish();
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
