/*
 * Inflates the grid picker layout and looks up its back, title, preview, scroll, options, cancel
 * and apply views once, keeping them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.roshan.apps.neon.R;

/**
 * Views of the grid picker's layout (activity_grid_picker).
 */
public final class GridPickerBinding {
    public final View root;
    public final View back;
    public final View title;
    public final View preview;
    public final View gridScroll;
    public final View options;
    public final View cancel;
    public final View apply;

    public GridPickerBinding(View root) {
        this.root = root;
        this.back = root.findViewById(R.id.iv_grid_back);
        this.title = root.findViewById(R.id.tv_grid_title);
        this.preview = root.findViewById(R.id.grid_preview);
        this.gridScroll = root.findViewById(R.id.grid_scroll);
        this.options = root.findViewById(R.id.grid_options);
        this.cancel = root.findViewById(R.id.btn_grid_cancel);
        this.apply = root.findViewById(R.id.btn_grid_apply);
    }

    public static GridPickerBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root stays detached until the caller
        // adds it, for example as the activity's content.
        return new GridPickerBinding(inflater.inflate(R.layout.activity_grid_picker, null, false));
    }
}
