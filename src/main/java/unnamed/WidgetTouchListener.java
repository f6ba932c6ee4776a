package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * On a system app widget's host view (kind 1): in edit mode the widget's own content gets no
 * touches, so a tap cannot launch anything while icons and widgets are being moved.
 */
public final class WidgetTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final byte kind;

    public WidgetTouchListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.dragEnabled;
    }
}
