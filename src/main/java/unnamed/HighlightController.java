/*
 * Shared state for one row highlight: the view being coloured, plus the handler and runnable used
 * to run the fade later.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

/** Briefly highlights one row of a list (TaskDispatcher kind 9): the row, its colour source and the pending fade. */
public final class HighlightController {
    public final Resources resources;
    public View highlightView;
    public Handler handler;
    public Runnable task;

    public HighlightController(Resources resources) {
        this.resources = resources;
    }
}
