/*
 * RecyclerView adapter with two modes, chosen by constructor. Mode 0 shows category chips from a
 * string list, using size as the selected position and an IntStringListener as source. Mode 1
 * shows launcher shortcuts from a ShortcutInfo list, using LauncherApps as source and size as a 25
 * dp icon size in pixels. onCreateViewHolder, onBindViewHolder and getItemCount all switch on the
 * same mode, so the holder type created always matches the one cast during binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.util.LruCache;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShortcutAdapter extends RecyclerView.Adapter {
    public final byte mode;
    public final Context context;
    public final List items;
    /**
     * IntStringListener in mode 0 and LauncherApps in mode 1; each use casts it back according to
     * the mode.
     */
    public final Object source;
    /**
     * Has a different meaning per mode: the selected chip position in mode 0 (starting at 0, the
     * first chip), and the icon width and height in pixels in mode 1.
     */
    public int size;

    public ShortcutAdapter(Context context, ArrayList arrayList, IntStringListener intStringListener) {
        this.mode = (byte) 0;
        this.size = 0;
        this.context = context;
        this.items = arrayList;
        this.source = intStringListener;
    }

    public ShortcutAdapter(Activity activity, List list) {
        this.mode = (byte) 1;
        this.context = activity;
        this.items = list;
        // Looked up by the "launcherapps" service name and used only when binding mode-1 icons.
        this.source = (LauncherApps) activity.getSystemService("launcherapps");
        this.size = (int) FileUtils.dpToPx(25.0f, activity);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        byte b = this.mode;
        boolean flag = true;
        Context context = this.context;
        List list = this.items;
        switch (b) {
            case 0:
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                String str = (String) list.get(position);
                TextView textView = chipViewHolder.nameView;
                // The literal "All", in any letter case, is shown as the localized category_all
                // string; other names appear as given.
                textView.setText("All".equalsIgnoreCase(str) ? context.getString(R.string.category_all) : str);
                // Only the chip at position size is drawn selected, with white text (-1 as an ARGB
                // color) and the selected background. All other chips get the ink color and the
                // unselected background.
                if (position != this.size) {
                    flag = false;
                }
                textView.setSelected(flag);
                if (flag) {
                    textView.setTextColor(-1);
                    textView.setBackgroundResource(R.drawable.chip_selected_bg);
                } else {
                    textView.setTextColor(context.getColor(R.color.neon_store_ink));
                    textView.setBackgroundResource(R.drawable.chip_unselected_bg);
                }
                // A fresh ChipClickListener mode 0 with the adapter, holder and name is set on
                // every bind, replacing any earlier one on the reused view.
                chipViewHolder.itemView.setOnClickListener(new ChipClickListener(this, chipViewHolder, str, (byte) 0));
                return;
            default:
                ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) holder;
                int i = this.size;
                Activity activity = (Activity) context;
                // A destroyed or finishing activity clears flag, which skips the icon load; the
                // label below is still set.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    flag = false;
                }
                ImageView imageView = shortcutViewHolder.iconView;
                TextView textView2 = shortcutViewHolder.labelView;
                // Icon size and the 9 sp label text size are set on every bind because holders are
                // reused.
                imageView.getLayoutParams().width = i;
                imageView.getLayoutParams().height = i;
                textView2.setTextSize(9.0f);
                if (flag) {
                    RequestManager glideRequestManager = Glide.with(activity.getApplicationContext());
                    LauncherApps launcherApps = (LauncherApps) this.source;
                    ShortcutInfo shortcutInfo = (ShortcutInfo) list.get(position);
                    Drawable drawable = null;
                    if (shortcutInfo != null) {
                        LruCache memCache = FileUtils.iconCache;
                        // Icons are cached in the shared FileUtils.iconCache under "package/id". A
                        // miss loads the drawable at the screen's density and stores it; a load
                        // failure is logged and leaves drawable null.
                        Drawable cached = (Drawable) memCache.get(shortcutInfo.getPackage() + "/" + shortcutInfo.getId());
                        if (cached == null) {
                            try {
                                cached = launcherApps.getShortcutIconDrawable(shortcutInfo, activity.getResources().getDisplayMetrics().densityDpi);
                                memCache.put(shortcutInfo.getPackage() + "/" + shortcutInfo.getId(), cached);
                                drawable = cached;
                            } catch (Exception exception) {
                                Logger2.error("Util", exception);
                            }
                        } else {
                            drawable = cached;
                        }
                    } else {
                        File file = FileUtils.clipboardFile;
                    }
                    // The drawable, possibly null, is passed through Glide into the icon view
                    // using the application context and automatic disk caching.
                    glideRequestManager.as(Drawable.class).load(drawable).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
                }
                // The label comes from getShortLabel whether or not the icon was loaded.
                textView2.setText(((ShortcutInfo) list.get(position)).getShortLabel());
                // ClickAction mode 3 handles taps on the whole row.
                shortcutViewHolder.itemView.setOnClickListener(new ClickAction(this, shortcutViewHolder, (byte) 3));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        byte b = this.mode;
        Context context = this.context;
        switch (b) {
            case 0:
                // Mode 0 inflates item_category and looks up nameView by hand. Mode 1 inflates
                // item_shortcut through the activity's inflater, so mode 1 needs an Activity as
                // context.
                View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
                ChipViewHolder chipViewHolder = new ChipViewHolder(view);
                chipViewHolder.nameView = (TextView) view.findViewById(R.id.tv_category_name);
                return chipViewHolder;
            default:
                return new ShortcutViewHolder(((Activity) context).getLayoutInflater().inflate(R.layout.item_shortcut, parent, false));
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes report the list size, so the count follows the list passed at construction.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
}
