package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/** A category or app row of the widget picker (layout item_widget_picker_app). */
public final class AppWidgetHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView icon;
    public final TextView label;
    public final View divider;

    public AppWidgetHolder(View view) {
        super(view);
        root = view;
        icon = view.findViewById(R.id.widget_picker_app_icon);
        label = view.findViewById(R.id.widget_picker_app_label);
        divider = view.findViewById(R.id.widget_picker_divider);
    }
}
