/*
 * Holds the views of one font row in a recycler list so the adapter can bind them without looking
 * them up again. The constructor sets none of these fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a font in the store. Its views are set by the adapter that creates it.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public ImageView preview;
    public Button applyButton;
    public TextView nameText;
    public TextView downloadsText;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
