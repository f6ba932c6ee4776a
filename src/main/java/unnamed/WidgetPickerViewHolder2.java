/*
 * View holder that looks up the card, preview image and pro badge once per item view, so binding
 * can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

public final class WidgetPickerViewHolder2 extends RecyclerView.ViewHolder {
	public final View card;
	public final ImageView preview;
	public final ImageView proBadge;

	public WidgetPickerViewHolder2(View itemView) {
		super(itemView);
		this.card = itemView.findViewById(R.id.widget_picker_page_card);
		this.preview = itemView.findViewById(R.id.widget_preview);
		this.proBadge = itemView.findViewById(R.id.widget_picker_page_pro);
	}
}
