/*
 * Wraps a TextView's text-selection ActionMode callback, forwarding each of the four calls
 * unchanged to the wrapped callback and returning its result. textView is kept beside the wrapped
 * callback for the code that set it.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The text-selection callback of textView as set on API 27 and below (AppOrderStore.wrapCallback);
 * each call goes to the wrapped callback, which unwrapCallback gives back.
 */
public final class WrappedCallback implements ActionMode.Callback {
    /**
     * The callback that every call goes to, and that unwrapCallback returns.
     */
    public final ActionMode.Callback wrapped;
    public final TextView textView;

    public WrappedCallback(ActionMode.Callback wrapped, TextView textView) {
        this.wrapped = wrapped;
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The wrapped callback's return value decides whether the action mode starts.
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.wrapped.onDestroyActionMode(mode);
    }
}
