/*
 * An immutable record that pairs the view to change with the state it must end in. The view is
 * reached through a Target rather than held directly.
 */
package unnamed;

import android.view.View;

/**
 * A view change still waiting in a ViewTransitionHost: the target whose view it changes and the
 * state the view ends in (HashUtil.applyState: 1 removed, 2 visible, 3 gone, 4 invisible).
 */
public final class PendingOperation {
    public final Target target;
    public final int finalState;

    public PendingOperation(Target target, int finalState) {
        this.target = target;
        this.finalState = finalState;
    }

    /** What an operation acts on: its view. */
    public static final class Target {
        public final View view;

        public Target(View view) {
            this.view = view;
        }
    }
}
