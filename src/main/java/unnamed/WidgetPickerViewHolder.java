/*
 * Looks up the head, icon, name and divider views of a widget picker row once, when the holder is
 * created, so binding code can set them directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

public final class WidgetPickerViewHolder extends RecyclerView.ViewHolder {

	public final View dividerView;
	public final View headView;
	public final ImageView iconView;
	public final TextView nameView;

	public WidgetPickerViewHolder(View itemView) {
		super(itemView);
		// Each field is null if itemView has no view with that id.
		headView = itemView.findViewById(R.id.widget_picker_app_head);
		iconView = (ImageView) itemView.findViewById(R.id.widget_picker_app_icon);
		nameView = (TextView) itemView.findViewById(R.id.widget_picker_app_name);
		dividerView = itemView.findViewById(R.id.widget_picker_app_divider);
	}
}
