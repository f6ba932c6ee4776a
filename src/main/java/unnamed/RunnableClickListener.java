/*
 * Wraps a Runnable as a click listener: every click runs the action once on the calling thread,
 * whatever the kind, and the clicked view is not passed on.
 */
package unnamed;

import android.view.View;

/**
 * Runs an action on click. Kind 0: a drawer menu item; kind 1: a row of the intro's permissions
 * page.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public RunnableClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
