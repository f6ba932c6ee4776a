/*
 * addPage raises MainActivity.pageCount by one, then calls refreshPageCount so the activity acts
 * on the new count.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** Home page helpers. */
public final class DimensionUtils {

    /** Adds one home page after the last and stores the new count. */
    public static void addPage(MainActivity activity) {
        activity.pageCount++;
        activity.refreshPageCount();
    }
}
