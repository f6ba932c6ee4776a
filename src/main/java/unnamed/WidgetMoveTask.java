/*
 * Runnable with two behaviors fixed by the constructor used. Kind 0 shows a plural-formatted toast
 * about moved icons when the count is positive, then runs the callback. Kind 1 passes the count,
 * the position plus one and the callback to activity.runOnScreen.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

public final class WidgetMoveTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final int count;
    public final int position;
    public final Runnable callback;

    /**
     * Kind 0 constructor: x is the count and y the position, which is shown to the user as y + 1.
     */
    public WidgetMoveTask(MainActivity activity, int x, int y, Runnable callback) {
        this.kind = 0;
        this.activity = activity;
        this.count = x;
        this.position = y;
        this.callback = callback;
    }

    /**
     * Kind 1 constructor. Its parameter order, with the callback before y, is what separates it
     * from the kind 0 overload with the same types.
     */
    public WidgetMoveTask(MainActivity activity, int x, Runnable callback, int y) {
        this.kind = 1;
        this.activity = activity;
        this.count = x;
        this.callback = callback;
        this.position = y;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        int y = this.position;
        Runnable callback = this.callback;
        int x = this.count;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The toast is skipped when x is 0 or negative, but the callback runs either way.
                // For x = 3 and y = 0, the plural form for 3 is chosen and formatted with 3 and 1.
                if (x > 0) {
                    ToastUtil.makeText(
                            activity.mainActivity,
                            activity.getResources()
                                    .getQuantityString(
                                            R.plurals.widget_moved_icons,
                                            x,
                                            Integer.valueOf(x),
                                            Integer.valueOf(y + 1)
                                    ),
                            1
                    ).show();
                }
                callback.run();
                return;
            // Any kind other than 0 lands here. The callback is handed to runOnScreen rather than
            // run directly.
            default:
                activity.runOnScreen(x, y + 1, callback);
        }
    }
}
