/*
 * Caches a menu cell's name and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cell of the long-press menu grid, kept as the cell's tag.
 */
public final class GridItemHolder {
    public TextView name;
    public ImageView icon;
}
