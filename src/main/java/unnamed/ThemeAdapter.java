/*
 * Binds a list of ThemeItem entries to tiles in a RecyclerView. onCreateViewHolder inflates
 * item_theme into a ThemeHolder that caches the three views, and onBindViewHolder fills them per
 * position, loading the wallpaper with Glide. clickListener can be set at any time after
 * construction, because the tap lambda reads it when tapped. items is a raw List whose elements
 * must be ThemeItem, or binding throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.roshan.apps.neon.R;

import java.util.List;

/**
 * Grid of store themes: each tile shows the theme's wallpaper and name, and marks the theme whose
 * icon pack is applied. Tapping a tile tells clickListener.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    public final Context context;
    public final List items;
    /** Id of the applied icon pack ("default_theme" when none), or null when unknown. */
    public final String appliedThemeId;
    public ThemeClickListener clickListener;

    public ThemeAdapter(Context context, List items, String appliedThemeId) {
        this.context = context;
        this.items = items;
        this.appliedThemeId = appliedThemeId;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        ThemeItem item = (ThemeItem) items.get(position);
        holder.name.setText(item.name);
        Glide.with(context).load(item.wallpaperUrl).centerCrop().into(holder.preview);
        // The match is by icon pack id only. Two themes sharing an icon pack are both marked, and
        // a theme with no icon pack is never marked.
        boolean applied = appliedThemeId != null && item.iconPack != null && appliedThemeId.equals(item.iconPack.id);
        holder.applied.setVisibility(applied ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // The position is read again at tap time because the holder may have moved since
            // binding. NO_POSITION means the tile is being removed, and the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.openTheme((ThemeItem) items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the tile's views once per inflated tile, so rebinding never searches the view tree
     * again.
     */
    public static final class ThemeHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView name;
        public final TextView applied;

        public ThemeHolder(View view) {
            super(view);
            this.preview = (ImageView) view.findViewById(R.id.iv_theme_preview);
            this.name = (TextView) view.findViewById(R.id.tv_theme_name);
            this.applied = (TextView) view.findViewById(R.id.tv_theme_applied);
        }
    }
}
