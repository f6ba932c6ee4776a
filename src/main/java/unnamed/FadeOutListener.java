/*
 * Reacts only to the end of a context bar's fade; start and cancel do nothing. The owner's extra
 * must be an AppDelegate, whose action-mode views and fade animator it resets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Ends the fade-out of an action mode's context bar (kind 2, ActionModeCallbackHolder
 * onActionModeDestroyed): the bar is hidden and its mode killed once the fade ends.
 */
public final class FadeOutListener implements ViewPropertyAnimatorListener {
    public final ActionModeCallbackHolder owner;
    public final byte kind;

    public FadeOutListener(ActionModeCallbackHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        AppDelegate delegate = (AppDelegate) owner.extra;
        delegate.actionModeView.setVisibility(View.GONE);
        // If there is a popup, it is dismissed; otherwise the bar's parent, when it is a View,
        // applies window insets again.
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView.getParent() instanceof View) {
            ((View) delegate.actionModeView.getParent()).requestApplyInsets();
        }
        delegate.actionModeView.killMode();
        // Clears the listener and the reference, so the next action mode starts with no fade
        // pending.
        if (delegate.fadeAnimator != null) {
            delegate.fadeAnimator.setListener(null);
        }
        delegate.fadeAnimator = null;
        if (delegate.subDecor != null) {
            delegate.subDecor.requestApplyInsets();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
