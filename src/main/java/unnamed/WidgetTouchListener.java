/*
 * Turns a steady press on a placed widget into a long press of the surrounding home page, and
 * blocks content touches in edit mode. ACTION_DOWN records the raw position and posts a runnable
 * after the system long-press timeout. Moving past the touch slop, lifting, or cancelling removes
 * that runnable. When the runnable fires, it walks up to the enclosing HomeScreenView and performs
 * that page's long click. The return value claims the gesture in edit mode or after a long press,
 * which keeps the rest of the gesture from the widget content.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * On a placed widget that sees each touch before the widget's own content: a launcher widget's
 * WidgetFrame (kind 0) or a system app widget's host view (kind 1, WidgetHostView). In edit mode
 * the content gets no touches, so a tap cannot launch anything while icons and widgets are being
 * moved; a finger held still on the widget is a long press of its page on it
 * (HomeScreenView.performLongClick: the widget menu and its drag), which content taking the
 * touches (buttons, a watch face) would otherwise keep from the page.
 */
public final class WidgetTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final byte kind;
    /**
     * The posted long-press runnable, or null when none is waiting.
     */
    public Runnable pendingLongPress;
    /**
     * Set when the page's long click ran for the current gesture, and reset on each new down.
     */
    public boolean longPressed;
    public float downX;
    public float downY;
    /**
     * Down time of the last down seen, used to recognise the repeated down of one gesture.
     */
    public long downTime;

    public WidgetTouchListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The view hands it the same down twice (intercept, then its own touch) when no
                // content took it: outside edit mode the page then has the gesture, and its own
                // long press opens the menu (this one would stay posted, as the view sees no up).
                boolean again = event.getDownTime() == downTime;
                // Removing any earlier runnable first ensures at most one long press is waiting.
                cancel(view);
                downTime = event.getDownTime();
                // In edit mode the repeated down is handled like a fresh one and posts the
                // runnable again.
                if (again && !activity.dragEnabled) {
                    break;
                }
                longPressed = false;
                // Raw screen coordinates, so the slop check measures finger travel even if the
                // view moves.
                downX = event.getRawX();
                downY = event.getRawY();
                pendingLongPress = () -> {
                    // Cleared before running, so a later cancel does not try to remove a runnable
                    // that has already run.
                    pendingLongPress = null;
                    HomeScreenView page = pageOf(view);
                    if (page != null) {
                        // Removes the page's own pending long press, so the widget menu opens only
                        // once.
                        page.cancelLongPress();
                        longPressed = page.performLongClick();
                    }
                };
                view.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 24 px, a move of 15 by 20 px is 25 px away and
                // cancels the long press.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    cancel(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel(view);
                break;
        }
        // After a long press the rest of the gesture is the page's, not the widget content's.
        return activity.dragEnabled || longPressed;
    }

    private void cancel(View view) {
        if (pendingLongPress != null) {
            view.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    /**
     * Returns null when no HomeScreenView encloses the view; the long press then does nothing.
     */
    private static HomeScreenView pageOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof HomeScreenView)) {
            parent = parent.getParent();
        }
        return (HomeScreenView) parent;
    }
}
