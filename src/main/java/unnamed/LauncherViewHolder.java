/*
 * Holds the card's views in mutable fields that start null. The constructor only passes itemView
 * to RecyclerView.ViewHolder, so the creating adapter must assign the fields before binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card of an app in the catalogue. Its views are set by the adapter that creates it.
 */
public final class LauncherViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView nameText;
    public TextView categoryText;
    public TextView ratingText;
    public TextView installButton;

    public LauncherViewHolder(View itemView) {
        super(itemView);
    }
}
