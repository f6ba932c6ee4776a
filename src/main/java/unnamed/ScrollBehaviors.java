/*
 * Caches one AxisBehavior per call site in the composer's remembered slot. A new one replaces it
 * only when vertical or stateRead differ from the previous composition.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Remembers how a lazy grid scrolls along its axis. */
public final class ScrollBehaviors {
    /** The behavior remembered at this call site, made again when the axis or the state reader changes. */
    public static ScrollBehavior rememberFor(boolean vertical, Function0 stateRead, Composer composer, int changed) {
        // The non-short-circuit | makes both changed checks run every time, so each records its
        // current argument.
        boolean argsChanged = composer.changedBoolean(vertical) | composer.changedInstance(stateRead);
        Object remembered = composer.rememberedValue();
        // EMPTY marks a slot that was never filled, as on the first composition.
        if (argsChanged || remembered == ComposerConstants.EMPTY) {
            remembered = new AxisBehavior(vertical, stateRead);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollBehavior) remembered;
    }

    /** Scrolling along one axis of the state stateRead gives. */
    public static final class AxisBehavior implements ScrollBehavior {
        public final boolean vertical;
        public final Function0 stateRead;

        public AxisBehavior(boolean vertical, Function0 stateRead) {
            this.vertical = vertical;
            this.stateRead = stateRead;
        }
    }
}
