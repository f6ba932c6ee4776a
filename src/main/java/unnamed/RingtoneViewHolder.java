/*
 * A plain holder for a ringtone row's views. Every field starts null, and the adapter that builds
 * the holder must fill them before binding reads them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a ringtone. Its views are set by the adapter that creates it.
 */
public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView meta;
    public TextView duration;
    public LinearLayout tagsContainer;
    public Button applyButton;
    public ImageView thumbnail;
    public ImageView playIcon;
    public ProgressBar loading;

    public RingtoneViewHolder(View itemView) {
        super(itemView);
    }
}
