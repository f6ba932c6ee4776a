/*
 * Keeps a text view showing the current time: attaching to a window runs the ticker, and detaching
 * removes the ticker's pending posts from the view's handler.
 */
package CustomTextClock;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

import unnamed.MultiTaskRunnable;

/**
 * A text view showing the time of day in the device's 12/24-hour format; while attached it is
 * updated at every whole second by ticker (MultiTaskRunnable kind 23).
 */
public class TextClock extends AppCompatTextView {
    public static final int defaultStyle = 0;
    public final MultiTaskRunnable ticker = new MultiTaskRunnable(this, (byte) 23);

    public TextClock(Context context) {
        super(context);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onTimeChanged() {
        // The format is looked up from the context on every call, so a change to the device's
        // 12/24-hour setting shows at the next update.
        setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calling run directly updates the text at once, on attach, instead of waiting for the
        // first tick.
        this.ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the ticker's posts stops updates while the view is off screen.
        getHandler().removeCallbacks(this.ticker);
    }
}
