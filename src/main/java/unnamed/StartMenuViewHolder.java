/*
 * Looks up the app row's views once, when the holder is created. It then attaches a
 * BitmapIconLoader as the icon's foreground, so that layer is drawn over whatever image the icon
 * shows. A layout without one of the ids leaves that field null, which binding code must check.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/**
 * One app of the drawer: its icon with the notification badge drawn over it, the label, the
 * hidden and locked marks, and in search rows the hide button (null in grid cells).
 */
public final class StartMenuViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView labelView;
    public final ImageView addButton;
    public final View hiddenBadge;
    public final View lockBadge;
    public final BitmapIconLoader iconDrawable;

    public StartMenuViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.iv_app_icon);
        this.labelView = itemView.findViewById(R.id.tv_app_name);
        this.addButton = itemView.findViewById(R.id.iv_app_hide);
        this.hiddenBadge = itemView.findViewById(R.id.iv_hidden_badge);
        this.lockBadge = itemView.findViewById(R.id.iv_lock_badge);
        this.iconDrawable = new BitmapIconLoader(iconView);
        // setForeground on a View needs API 23 or later.
        iconView.setForeground(iconDrawable);
    }
}
