/*
 * Extends ProgressBar with the pieces a delayed, minimum-time display needs. showTask makes the
 * bar visible and records when that happened. The hide runnable can then compare elapsed time
 * against minShowTime.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar that, once shown, stays up at least minShowTime ms: hideTask hides it, showTask
 * is a pending show; startTime is when it was shown (-1 when hidden).
 */
public class DelayedProgressBar extends ProgressBar {
    public final HideProgressRunnable hideTask = new HideProgressRunnable(this);
    public final Runnable showTask = () -> {
        // The time is taken from uptimeMillis before the bar is shown, so the measured display
        // time never comes up short.
        this.startTime = android.os.SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
    };
    /**
     * -1 is the never-shown sentinel.
     */
    public long startTime = -1L;
    /**
     * Minimum visible time in milliseconds, 500 by default.
     */
    public long minShowTime = 500L;

    public DelayedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
