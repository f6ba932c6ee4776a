/*
 * Looks up the title and collapse views of a notification group header once, when the holder is
 * made. A click that reaches HeaderClickListener through this holder collapses the group.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/** The header line above an expanded notification group: app name and a collapse target. */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final View expandTarget;

    public GroupViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.noti_group_title);
        expandTarget = view.findViewById(R.id.noti_group_collapse);
    }
}
