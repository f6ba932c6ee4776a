/*
 * Runs an action mode on behalf of an ActionBarWrapper, which holds the shared state: activeMode,
 * the deferral fields, contextView and overlay. Title, subtitle, title-optional and custom view
 * calls are forwarded to the owner's contextView. Menu selections go to the callback holder's
 * listener. finishActionMode and invalidateActionMode do nothing unless the owner's activeMode is
 * this instance. Finishing nulls the callback, so any later menu selection returns false and
 * onMenuClosed does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements ActionModeCallback {
    public final Context context;
    public final ActionBarWrapper owner;
    public final MenuBuilder menu;
    /**
     * Set in the constructor and cleared by finishActionMode; the null checks in
     * onMenuItemSelected and onMenuClosed use it to tell whether the mode has already finished.
     */
    public ActionModeCallbackHolder callback;
    /**
     * Weak, so the mode does not keep the custom view alive. getCustomView returns null both when
     * no view was set and when the view has been collected.
     */
    public WeakReference customViewRef;

    public ActionModeImpl(ActionBarWrapper actionBarWrapper, Context context, ActionModeCallbackHolder actionModeCallbackHolder) {
        this.owner = actionBarWrapper;
        this.context = context;
        this.callback = actionModeCallbackHolder;
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.z = true;
        this.menu = menuBuilder;
        menuBuilder.s = this;
    }

    @Override 
    public final void finishActionMode() {
        ActionBarWrapper actionBarWrapper = this.owner;
        // A stale or repeated finish on a mode that is no longer active returns here and leaves
        // the owner's state untouched.
        if (actionBarWrapper.activeMode != this) {
            return;
        }
        // In deferred mode the owner keeps this mode and its callback so it can dispatch the
        // destroy itself later. This read must come before the callback is nulled below.
        if (actionBarWrapper.deferred) {
            actionBarWrapper.deferredMode = this;
            actionBarWrapper.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // Once the callback is handed off or invoked it is dropped; from here on the mode counts
        // as finished.
        this.callback = null;
        actionBarWrapper.setModeVisible(false);
        ActionBarContextView actionBarContextView = actionBarWrapper.contextView;
        if (actionBarContextView.y == null) {
            actionBarContextView.e();
        }
        // Restores the overlay's hide-on-content-scroll setting from the flag the owner keeps.
        actionBarWrapper.overlay.setHideOnContentScrollEnabled(actionBarWrapper.hideOnContentScroll);
        // Cleared last, so the activeMode checks above still saw this mode while the teardown ran.
        actionBarWrapper.activeMode = null;
    }

    @Override 
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override 
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override 
    public final MenuInflater getMenuInflater() {
        // Creates a new inflater on each call, bound to the context the mode was built with.
        return new MenuInflaterImpl(this.context);
    }

    @Override 
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override 
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override 
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionModeCallbackHolder actionModeCallbackHolder = this.callback;
        if (actionModeCallbackHolder != null) {
            // The listener is cast to ActionModeListener, so any other listener type throws
            // ClassCastException. The listener's return value becomes the result.
            return ((ActionModeListener) actionModeCallbackHolder.listener).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override 
    public final void invalidateActionMode() {
        if (this.owner.activeMode != this) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        menuBuilder.w();
        // The finally block makes v() run after w() even when onPrepareActionMode throws.
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
        } finally {
            menuBuilder.v();
        }
    }

    @Override 
    public final boolean isTitleOptional() {
        return this.owner.contextView.G;
    }

    @Override 
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override 
    public final void setSubtitleRes(int i) {
        // The string is resolved through the owner's context, not this.context. setTitleRes does
        // the same.
        setSubtitle(this.owner.context.getResources().getString(i));
    }

    @Override 
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override 
    public final void setTitleRes(int i) {
        setTitle(this.owner.context.getResources().getString(i));
    }

    @Override 
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override 
    public final void setTitleOptional(boolean optional) {
        // The value is stored in the inherited field and also pushed to the view, but
        // isTitleOptional reads it back from the contextView.
        this.titleOptional = optional;
        this.owner.contextView.setTitleOptional(optional);
    }

    @Override 
    public final void onMenuClosed(MenuBuilder menuBuilder) {
        // Acts only while the mode is live. It re-runs the prepare pass on the menu and then hides
        // the overflow menu if the context view has a presenter.
        if (this.callback != null) {
            invalidateActionMode();
            ActionBarPresenter actionBarPresenter = this.owner.contextView.r;
            if (actionBarPresenter != null) {
                actionBarPresenter.hideOverflowMenu();
            }
        }
    }
}
