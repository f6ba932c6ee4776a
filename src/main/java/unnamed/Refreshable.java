/*
 * A home-screen preview. createItem resolves an intent to an app and renders its icon into a
 * bitmap; items holds one entry per slot view; refresh copies those entries into the slots and
 * sets the search bar's visibility from settings. items is sized from the slot count at
 * construction, and refresh walks only that many children.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Set;

/**
 * A screen preview with shortcut slots over a wallpaper picture (HomeBackgroundTask 1 fills the
 * camera and settings slots and the picture; DispatchRunnable5 15 hands them over on the UI thread),
 * and a search bar; the slots' labels and the search bar follow the home-screen settings.
 */
public final class Refreshable {
    public final Activity activity;
    public final ImageView previewImage;
    /** The slot views, one TextView per item: its icon above its label. */
    public final ViewGroup slots;
    public final View searchBar;
    public final HomeItem[] items;

    public Refreshable(Activity activity, ImageView previewImage, ViewGroup slots, View searchBar) {
        this.activity = activity;
        this.previewImage = previewImage;
        this.slots = slots;
        this.searchBar = searchBar;
        // Every entry starts as null, so refresh hides every slot until an item is stored.
        this.items = new HomeItem[slots.getChildCount()];
    }

    /** The app that handles intent as an item of kind itemKind, or null when none does or it is hidden. */
    public HomeItem createItem(Intent intent, int itemKind, Set<String> hiddenPackages) {
        PackageManager pm = activity.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) return null;
        String pkg = info.activityInfo.packageName;
        // A null set means no package is hidden.
        if (hiddenPackages != null && hiddenPackages.contains(pkg)) return null;
        HomeItem item = new HomeItem();
        item.itemKind = itemKind;
        item.pkg = pkg;
        item.infoName = info.activityInfo.name;
        item.label = String.valueOf(info.loadLabel(pm));
        Drawable icon = info.loadIcon(pm);
        // An icon with no intrinsic size reports -1, so both sides are clamped to at least 1
        // pixel, because createBitmap rejects zero or negative sizes.
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The icon is drawn at the bitmap's full size, which keeps its own proportions rather than
        // forcing a square.
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        item.icon = bitmap;
        return item;
    }

    /** Shows each item's icon in its slot, with its label while labels are on; an empty slot is hidden. */
    public void refresh() {
        boolean labels = SettingsUtils.isShowLabels(activity);
        // 40 dp converted to pixels; for example, a density of 2.5 gives 100.
        int iconSize = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // Slot i shows items[i], and the cast requires every child to be a TextView.
            TextView slot = (TextView) slots.getChildAt(i);
            HomeItem item = items[i];
            slot.setVisibility(item == null ? View.GONE : View.VISIBLE);
            if (item != null) {
                Drawable icon = new BitmapDrawable(activity.getResources(), item.icon);
                // setCompoundDrawables uses these bounds as given, so every icon is drawn at
                // iconSize whatever the size of its bitmap.
                icon.setBounds(0, 0, iconSize, iconSize);
                slot.setCompoundDrawables(null, icon, null, null);
                // A null text clears the label while labels are turned off.
                slot.setText(labels ? item.label : null);
            }
        }
        searchBar.setVisibility(SettingsUtils.isShowSearchBar(activity) ? View.VISIBLE : View.GONE);
    }
}
