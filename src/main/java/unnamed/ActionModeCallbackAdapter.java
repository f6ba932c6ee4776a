/*
 * Adapts an ActionModeCallbackSource to the framework's Callback2 so that a floating action mode
 * can be started. Each of the four menu callbacks is forwarded unchanged, return value included,
 * and onGetContentRect is forwarded to getContentRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/** Starts a floating action mode from an ActionModeCallbackSource (DispatchRunnable5 kind 0). */
public final class ActionModeCallbackAdapter extends ActionMode.Callback2 {
    public final ActionModeCallbackSource source;

    public ActionModeCallbackAdapter(ActionModeCallbackSource source) {
        this.source = source;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.source.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.source.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.source.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.source.onDestroyActionMode(mode);
    }

    /**
     * The framework reads the floating toolbar's placement from outRect after this returns, so the
     * source must fill it in place.
     */
    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        this.source.getContentRect(mode, view, outRect);
    }
}
