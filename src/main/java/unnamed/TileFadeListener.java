/*
 * One listener class for two hiding animations, told apart by kind. For kind 3 the owner must be a
 * PanelGridFrame whose childAnimators map tracks each tile's running fade. Cancel and end both
 * remove the entry, and whichever removes it first decides whether the tile ends hidden. The
 * two-argument constructor gives kind 0, the plain hide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mh.xiaomilauncher.panel.PanelGridFrame;

/**
 * End of a hiding animation. Kind 3: a panel tile faded out past the frame's row limit is made
 * invisible and its alpha restored, and the frame forgets the animator. Otherwise (a closing
 * circular reveal) the view is hidden.
 */
public final class TileFadeListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final View view;
    public final byte kind;

    public TileFadeListener(Object owner, View view, byte kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    public TileFadeListener(Object owner, View view) {
        this(owner, view, (byte) 0);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel, so for other kinds a cancelled
        // reveal still hides the view through the end handler.
        if (kind == 3) {
            // A cancelled fade leaves the tile shown; the next layout decides its visibility.
            ((PanelGridFrame) owner).childAnimators.remove(view);
            view.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3: {
                PanelGridFrame frame = (PanelGridFrame) owner;
                // Only a fade that ran to its end hides the tile; cancel already removed it.
                if (frame.childAnimators.remove(view) != null) {
                    view.setVisibility(View.INVISIBLE);
                    // Alpha goes back to 1 so the tile is fully opaque when a later layout shows
                    // it again.
                    view.setAlpha(1.0f);
                }
                return;
            }
            default:
                view.setVisibility(View.GONE);
                return;
        }
    }
}
