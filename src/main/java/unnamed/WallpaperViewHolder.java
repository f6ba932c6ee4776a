/*
 * RecyclerView holder for a store wallpaper tile; the constructor only passes itemView to the base
 * class, so image and nameText are null until the adapter assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tile of a wallpaper in the store. Its views are set by the adapter that creates it.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView nameText;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
    }
}
