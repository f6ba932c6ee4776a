/*
 * Starts a scale animation on the touched view at press, release and cancel, and ignores every
 * other action. Each animate() call replaces the scale animation already running, so an early
 * release shrinks back from whatever scale the press had reached.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of a button. Kind 2: the view shrinks a little while pressed and springs back on
 * release; the touch is not consumed, so clicks still arrive.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final byte kind;

    public TouchFeedbackListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index, so secondary-pointer events do not match DOWN
        // or UP here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(90L).setInterpolator(Interpolators.STANDARD).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like up, so a touch taken over by a scrolling parent still returns
            // the view to full size.
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(220L).setInterpolator(Interpolators.POP).start();
                break;
            default:
                break;
        }
        return false;
    }
}
