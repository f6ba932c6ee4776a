/*
 * Looks up the row's four child views once in the constructor, so binding doesn't need
 * findViewById for each row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

/** A launcher widget row of the widget picker (layout item_widget_picker_launcher). */
public final class LauncherWidgetHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView preview;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;

    public LauncherWidgetHolder(View view) {
        super(view);
        // root is the same view as itemView.
        root = view;
        // findViewById returns null for an id missing from the inflated layout, so the view must
        // be the matching picker row layout.
        preview = view.findViewById(R.id.widget_picker_preview);
        title = view.findViewById(R.id.widget_picker_title);
        subtitle = view.findViewById(R.id.widget_picker_subtitle);
        badge = view.findViewById(R.id.widget_picker_badge);
    }
}
