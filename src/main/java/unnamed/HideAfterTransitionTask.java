/*
 * Runs the follow-up work for an action bar container animation, picked by a mode byte. Mode 0
 * completes a hide: it resets translations, hides the container, ends any deferred action mode and
 * asks the overlay to reapply insets. Any other mode only drops the animator and requests a new
 * layout of the container.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class HideAfterTransitionTask extends MetadataParser {
    public final byte mode;
    public final ActionBarWrapper owner;

    public HideAfterTransitionTask(ActionBarWrapper actionBarWrapper, byte b) {
        this.mode = b;
        this.owner = actionBarWrapper;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        ActionBarWrapper actionBarWrapper = this.owner;
        switch (b) {
            case 0:
                // Translations are reset only when content animations are enabled and a content
                // view exists, so the content and container end at rest.
                if (actionBarWrapper.contentAnimations) {
                    View contentView = actionBarWrapper.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        actionBarWrapper.container.setTranslationY(0.0F);
                    }
                }
                // GONE: the container takes no layout space once hidden.
                actionBarWrapper.container.setVisibility(View.GONE);
                // The container no longer reports a transition in progress, and the finished
                // animator reference is dropped.
                actionBarWrapper.container.setTransitioning(false);
                actionBarWrapper.animator = null;
                // A callback held back until the hide ends is told its mode is destroyed now; both
                // deferred fields are then cleared so this happens once.
                ActionModeCallback callback = actionBarWrapper.deferredCallback;
                if (callback != null) {
                    callback.onDestroyMode(actionBarWrapper.deferredMode);
                    actionBarWrapper.deferredMode = null;
                    actionBarWrapper.deferredCallback = null;
                }
                View overlayView = actionBarWrapper.overlayView;
                // If an overlay view exists, it asks for window insets to be applied again once
                // the bar is gone.
                if (overlayView != null) {
                    WeakHashMap map = ViewCompatState.cache;
                    overlayView.requestApplyInsets();
                }
                break;
            default:
                actionBarWrapper.animator = null;
                actionBarWrapper.container.requestLayout();
                break;
        }
    }
}
