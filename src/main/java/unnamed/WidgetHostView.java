/*
 * Home-screen app widget view that lets its own touch listener decide, for every touch, whether
 * the widget's child views get the touch or the listener takes it.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

/**
 * A system app widget on the home screen, as WidgetHost makes it. Its touch listener
 * (WidgetTouchListener) sees each touch before the widget's content does, and takes the touch
 * from it when the listener answers true.
 */
public final class WidgetHostView extends AppWidgetHostView {
    public OnTouchListener touchListener;

    public WidgetHostView(Context context) {
        super(context);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        // View keeps its listener in private state, so a copy is held here for interception.
        touchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a listener, no touch is intercepted and the children get every event.
        return touchListener != null && touchListener.onTouch(this, event);
    }
}
