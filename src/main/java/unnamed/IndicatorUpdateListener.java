/*
 * On each animation frame, the animator's current integer is stored in one slot of the owner's
 * ValueTriple, chosen by index, and the whole triple is then passed to the owner's listener if one
 * is set.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final ValueTripleAnimator owner;

    public IndicatorUpdateListener(ValueTripleAnimator tripleAnimator, int i) {
        this.owner = tripleAnimator;
        this.index = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ValueTripleAnimator tripleAnimator = this.owner;
        ValueTriple values = tripleAnimator.state;
        int i = this.index;
        // The animator must produce Integer values; any other type fails this cast.
        int iIntValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // The index is mapped through StringUtil.ordinalOf. Results 0, 1 and 2 set first, second
        // and third. Any other result changes no slot but still notifies the listener.
        int iA = StringUtil.ordinalOf(i);
        if (iA != 0) {
            if (iA != 1) {
                if (iA == 2) {
                    values.third = iIntValue;
                }
            } else {
                values.second = iIntValue;
            }
        } else {
            values.first = iIntValue;
        }
        ValueTripleListener listener = tripleAnimator.callback;
        if (listener != null) {
            listener.onValuesChanged(values);
        }
    }
}
