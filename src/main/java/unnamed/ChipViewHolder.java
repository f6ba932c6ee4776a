/*
 * Holds one chip's label view. nameView stays null until the creating adapter assigns it, so
 * binding code must not read it before then.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Category chip. Its views are set by the adapter that creates it.
 */
public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public ChipViewHolder(View itemView) {
        super(itemView);
    }
}
