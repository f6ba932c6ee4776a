/*
 * A plain View subclass with a public animator field and a public drawableStateChanged that other
 * code calls.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

/**
 * A view that runs its own state animator: TaggedRunnable kind 17 clears the animator when it
 * ends and refreshes the drawable state; kind 5 scrolls lists on its behalf.
 */
public class FlingTarget extends View {
    public Animator animator;

    public FlingTarget(Context context) {
        super(context);
    }

    /**
     * Public here, while View declares it protected, so code outside the class can call it.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
