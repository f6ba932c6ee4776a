package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/**
 * One file explorer row (list) or cell (grid): thumbnail, name, details line (list rows only) and
 * the selection check.
 */
public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final View selectionArea;
    public final ImageView thumbView;
    public final TextView nameView;
    public final TextView detailView;
    public final ImageView checkView;
    public final boolean showDetails;

    public IconViewHolder(View itemView, boolean showDetails) {
        super(itemView);
        this.showDetails = showDetails;
        this.selectionArea = itemView;
        this.thumbView = itemView.findViewById(R.id.iv_explorer_thumb);
        this.nameView = itemView.findViewById(R.id.tv_explorer_name);
        this.detailView = itemView.findViewById(R.id.tv_explorer_detail);
        this.checkView = itemView.findViewById(R.id.iv_explorer_check);
    }
}
