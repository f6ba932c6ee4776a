/*
 * Looks up the customise tile's icon and label views once, when the holder is made, so binding a
 * position only sets them. Either field is null if the layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/** Holds one tile of the customise grid: its icon and label. */
public final class TileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public TileViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.tile_icon);
        this.label = itemView.findViewById(R.id.tile_label);
    }
}
