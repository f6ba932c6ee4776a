/*
 * Formats the grid picker's option labels from a size array holding columns and then rows.
 */
package unnamed;

import android.content.Context;

import com.roshan.apps.neon.R;

public final class GridSizeUtils {

    /**
     * A grid size as the grid picker lists it: columns only for the app drawer (type 1), else
     * columns by rows.
     */
    public static String formatGridSize(Context context, int gridType, int[] size) {
        // Type 1 reads only size[0]; every other type needs at least two elements.
        return gridType == 1 ? context.getString(R.string.grid_option_columns, size[0])
                : context.getString(R.string.grid_option, size[0], size[1]);
    }
}
