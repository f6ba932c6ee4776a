/*
 * Draws an analog clock from up to four drawables: a dial, an hour hand, a minute hand and a
 * second hand. Each is centred in the view and rotated about the centre by an angle taken from the
 * current time. updateTime reads the wall clock into the shared Calendar, stores fractional hand
 * positions and raises needsRedraw. onDraw reads those fields and resets drawable bounds only
 * while needsRedraw is set. Attaching registers the time receiver on a main-looper Handler,
 * refreshes the time and posts the tick runnable; detaching unregisters the receiver and removes
 * that runnable.
 */
package desktop.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import unnamed.MultiTaskRunnable;
import com.roshan.apps.neon.R;
import unnamed.TimeTickReceiver;

public class SafeAnalogClock extends View {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The receiver is registered with this main-looper handler, so its broadcasts arrive on the UI
     * thread; tickRunnable is posted and removed through the same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TimeTickReceiver timeReceiver = new TimeTickReceiver(this, (byte) 4);
    public final MultiTaskRunnable tickRunnable = new MultiTaskRunnable(this, (byte) 16);
    public Calendar calendar;

    public int dialWidth, dialHeight;
    public Drawable dial, hourHand, minuteHand, secondHand;
    /**
     * receiverRegistered prevents registering or unregistering the receiver twice. needsRedraw
     * tells onDraw to recompute drawable bounds on its next pass.
     */
    public boolean receiverRegistered, needsRedraw;
    /**
     * Minute index over the whole day. It starts at -1 so that the first updateTime always sets
     * the content description.
     */
    public int lastMinute = -1;
    public float hourFraction, minuteFraction, secondFraction, secondHandScale = 1f;

    public SafeAnalogClock(Context context) {
        this(context, null);
    }

    public SafeAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attribute indices 0 to 3 map to the dial, hour, minute and second hand in that order; an
        // absent attribute leaves its field null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SafeAnalogClock, 0, 0);

        dial = a.getDrawable(0);
        hourHand = a.getDrawable(1);
        minuteHand = a.getDrawable(2);
        secondHand = a.getDrawable(3);

        a.recycle();

        calendar = Calendar.getInstance();
        // Without a dial, dialWidth and dialHeight stay 0, so onMeasure asks for a 0x0 size.
        if (dial != null) {
            dialWidth = dial.getIntrinsicWidth();
            dialHeight = dial.getIntrinsicHeight();
        }
    }

    /**
     * Each hand position carries the next smaller unit as a fraction. At 3:30:15, secondFraction
     * is 15, minuteFraction is 30 + 15/60 = 30.25 and hourFraction is 3 + 30.25/60 ≈ 3.504.
     * secondFraction itself only ever holds whole seconds.
     */
    public final void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());

        final int hour = calendar.get(Calendar.HOUR);
        final int minute = calendar.get(Calendar.MINUTE);
        secondFraction = calendar.get(Calendar.SECOND);
        minuteFraction = (float) minute + secondFraction / 60f;
        hourFraction = (float) hour + minuteFraction / 60f;
        needsRedraw = true;

        // Adds 720 for PM so AM and PM minutes differ; 3:30 PM gives 180 + 30 + 720 = 930. The
        // accessibility text is reformatted only when this index changes, not on every update.
        final int nextLastMinute = hour * 60 + minute + (12 * 60 * calendar.get(Calendar.AM_PM));
        if (nextLastMinute != lastMinute) {
            lastMinute = nextLastMinute;
            // 129 = FORMAT_SHOW_TIME | FORMAT_24HOUR
            setContentDescription(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), 129));
        }

        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!receiverRegistered) {
            receiverRegistered = true;
            final IntentFilter timeFilter = new IntentFilter();
            timeFilter.addAction(Intent.ACTION_TIME_TICK);
            timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
            timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(timeReceiver, timeFilter, null, handler);
        }

        // A fresh Calendar picks up the current default time zone, which may have changed while
        // the view was detached.
        calendar = Calendar.getInstance();
        updateTime();

        handler.post(tickRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (receiverRegistered) {
            getContext().unregisterReceiver(timeReceiver);
            receiverRegistered = false;
        }

        handler.removeCallbacks(tickRunnable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are recomputed only on passes where needsRedraw was set. The flag is cleared here
        // so that later frames reuse the bounds.
        final boolean changed = needsRedraw;
        if (needsRedraw == true) needsRedraw = false;

        final int availableWidth = getRight() - getLeft();
        final int availableHeight = getBottom() - getTop();
        final int x = availableWidth / 2;
        final int y = availableHeight / 2;

        final Drawable dial = this.dial;
        int w = 0, h = 0;
        if (dial != null) {
            w = dial.getIntrinsicWidth();
            h = dial.getIntrinsicHeight();
        }

        // Shrinks everything evenly, about the centre, when the view is smaller than the dial. A
        // 200x200 dial in a 100x150 view gives scale min(0.5, 0.75) = 0.5. Without a dial, w and h
        // stay 0, the test is false and no division by zero happens.
        boolean scaled = false;
        if (availableWidth < w || availableHeight < h) {
            final float scale = Math.min((float) availableWidth / (float) w,
                    (float) availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
            scaled = true;
        }

        if (dial != null) {
            if (changed == true) {
                final int w2 = w / 2;
                final int h2 = h / 2;
                dial.setBounds(x - w2, y - h2, x + w2, y + h2);
            }
            dial.draw(canvas);
        }

        // Each hand gets its own save/restore so its rotation does not add onto the next hand's.
        canvas.save();
        // An hourFraction of 3.5 gives 3.5/12*360 = 105 degrees. The minute hand below divides by
        // 60, so 30.25 gives 181.5 degrees.
        final float hourRotation = (hourFraction / 12f) * 360f;
        canvas.rotate(hourRotation, x, y);
        if (hourHand != null) {
            final Drawable hand = hourHand;
            if (changed == true) {
                w = hand.getIntrinsicWidth();
                h = hand.getIntrinsicHeight();
                final int w2 = w / 2;
                final int h2 = h / 2;
                hand.setBounds(x - w2, y - h2, x + w2, y + h2);
            }
            hand.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        final float minuteRotation = (minuteFraction / 60f) * 360f;
        canvas.rotate(minuteRotation, x, y);
        if (minuteHand != null) {
            final Drawable hand = minuteHand;
            if (changed == true) {
                w = hand.getIntrinsicWidth();
                h = hand.getIntrinsicHeight();
                final int w2 = w / 2;
                final int h2 = h / 2;
                hand.setBounds(x - w2, y - h2, x + w2, y + h2);
            }
            hand.draw(canvas);
        }
        canvas.restore();

        if (secondHand != null) {
            canvas.save();
            final float secondRotation = (secondFraction / 60f) * 360f;
            canvas.rotate(secondRotation, x, y);
            // The scale is applied about the centre after the rotation; setSecondHand resets it to
            // 1.
            if (secondHandScale != 1f)
                canvas.scale(secondHandScale, secondHandScale, x, y);
            final Drawable hand = secondHand;
            if (changed == true) {
                w = hand.getIntrinsicWidth();
                h = hand.getIntrinsicHeight();
                final int w2 = w / 2;
                final int h2 = h / 2;
                hand.setBounds(x - w2, y - h2, x + w2, y + h2);
            }
            hand.draw(canvas);
            canvas.restore();
        }

        if (scaled == true) canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales the dial size down to fit a bound smaller than the dial, keeping the aspect
        // ratio. A 200x300 dial with width at most 100 and height 400 gives scaleX 0.5 and scaleY
        // 1, so 100x150 is requested. UNSPECIFIED bounds never scale.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float scaleX = 1f, scaleY = 1f;
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            if (widthSize < dialWidth)
                scaleX = (float) widthSize / (float) dialWidth;
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            if (heightSize < dialHeight)
                scaleY = (float) heightSize / (float) dialHeight;
        }

        final float scale = Math.min(scaleX, scaleY);
        final int resolvedWidth = View.resolveSizeAndState((int) ((float) dialWidth * scale), widthMeasureSpec, 0);
        final int resolvedHeight = View.resolveSizeAndState((int) ((float) dialHeight * scale), heightMeasureSpec, 0);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre point moves with the size, so the drawable bounds must be recomputed on the
        // next draw.
        needsRedraw = true;
    }

    public void setDial(Drawable dial) {
        this.dial = dial;
        // A null dial leaves dialWidth and dialHeight at the previous dial's size, so measurement
        // stays unchanged.
        if (dial != null) {
            dialWidth = dial.getIntrinsicWidth();
            dialHeight = dial.getIntrinsicHeight();
        }
        needsRedraw = true;
        invalidate();
    }

    public void setHourHand(Drawable hourHand) {
        this.hourHand = hourHand;
        needsRedraw = true;
        invalidate();
    }

    public void setMinuteHand(Drawable minuteHand) {
        this.minuteHand = minuteHand;
        needsRedraw = true;
        invalidate();
    }

    public void setSecondHand(Drawable secondHand) {
        this.secondHand = secondHand;
        this.secondHandScale = 1f;
        needsRedraw = true;
        invalidate();
    }
}
