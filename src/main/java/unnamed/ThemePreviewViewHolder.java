/*
 * A holder with one mutable container field, null until the creating adapter assigns it; the
 * holder itself looks up no views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme detail preview page. Its views are set by the adapter that creates it.
 */
public final class ThemePreviewViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public ThemePreviewViewHolder(View itemView) {
        super(itemView);
    }
}
