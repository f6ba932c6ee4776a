/*
 * An immutable record whose page counts from 1, so page 1 with total 3 means the first of three
 * pages before the change.
 */
package unnamed;

import android.app.Activity;

/**
 * A desktop page change: the activity, the page (counted from 1) and the page count before it.
 */
public final class PageState {
    public final Activity activity;
    public final int page;
    public final int total;

    public PageState(Activity activity, int page, int total) {
        this.activity = activity;
        this.page = page;
        this.total = total;
    }
}
