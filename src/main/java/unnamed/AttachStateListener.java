/*
 * Reacts to a view's attach and detach, chosen by kind. For kind 2, the backdrop's pre-draw
 * listener is added on attach and removed on detach, so it is registered only while the view is in
 * a window. Every other kind does nothing on attach. On detach it unregisters itself before
 * releasing the explorer's resources, so the release runs only once.
 */
package unnamed;

import android.view.View;

/**
 * Kind 2: a backdrop drawable follows its view's window (its pre-draw listener is added while
 * attached). Kind 4: the file explorer's resources are released once its view leaves the window.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object owner;
    public final byte kind;

    public AttachStateListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (this.kind == 2) {
            view.getViewTreeObserver().addOnPreDrawListener(((ViewBackdropDrawable) this.owner).preDrawListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (this.kind == 2) {
            view.getViewTreeObserver().removeOnPreDrawListener(((ViewBackdropDrawable) this.owner).preDrawListener);
            return;
        }
        view.removeOnAttachStateChangeListener(this);
        ((FileExplorerFragment) this.owner).releaseResources();
    }
}
