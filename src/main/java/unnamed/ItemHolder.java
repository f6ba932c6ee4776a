/*
 * Looks up the row's three child views once, at construction, so binding never searches the layout
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/** A row of an app list: icon, label and the chosen mark. */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView labelView;
    public final View checkView;

    public ItemHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        labelView = itemView.findViewById(R.id.tv_label);
        checkView = itemView.findViewById(R.id.iv_check);
    }

    /** The row's place in the adapter, or -1 while it has none. */
    public int position() {
        // Returns RecyclerView.NO_POSITION, which is -1, while an adapter update is pending or the
        // row is not bound.
        return getAdapterPosition();
    }
}
