/*
 * Adapts a list of MenuItem entries to a grid, one inflated item view per entry showing its label
 * and icon. getView recycles views through a holder kept in the view tag and draws icons from a
 * static bitmap cache keyed by drawable resource id. The cache is shared by every adapter instance
 * and guarded by locking on itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import desktop.Entity.MenuItem;

import java.util.ArrayList;

public final class LongPressGridAdapter extends BaseAdapter {
    public final ArrayList items;
    public final Activity context;

    public LongPressGridAdapter(Activity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder h;
        if (convertView == null) {
            // New views store their holder in the tag, so a recycled convertView skips the
            // findViewById lookups.
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(R.layout.long_press_grid_item, parent, false);
            h = new GridItemHolder();
            h.name = (TextView) convertView.findViewById(R.id.tv_name);
            h.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(h);
        } else {
            h = (GridItemHolder) convertView.getTag();
        }

        int iconRes = ((MenuItem) items.get(position)).icon;
        int size = context.getResources().getDimensionPixelSize(R.dimen.long_press_menu_icon);

        Bitmap rasterized;
        synchronized (iconCache) {
            // The cache holds bitmaps of one pixel size; when the dimension resolves to a
            // different size, every entry is dropped before lookup.
            if (size != cachedIconSize) {
                iconCache.clear();
                cachedIconSize = size;
            }
            rasterized = iconCache.get(iconRes);
            // A recycled bitmap is rebuilt as if missing; a null rasterization is not cached, so
            // it is retried on the next call and the view falls back to the drawable resource.
            if (rasterized == null || rasterized.isRecycled()) {
                rasterized = BitmapUtils.fromDrawable(context.getDrawable(iconRes), size, 0);
                if (rasterized != null) {
                    iconCache.put(iconRes, rasterized);
                }
            }
        }
        if (rasterized != null) {
            h.icon.setImageBitmap(rasterized);
        } else {
            h.icon.setImageResource(iconRes);
        }
        h.name.setText(((MenuItem) items.get(position)).label);
        return convertView;
    }

    /**
     * Static, so cached bitmaps outlive adapter instances; all entries share the size in
     * cachedIconSize.
     */
    public static final SparseArray<Bitmap> iconCache = new SparseArray<>();
    public static int cachedIconSize = 0;
}
