/*
 * Drawable that paints a rounded container with a morphing, rotating indicator inside it, driven
 * by a shared SpinnerState. The constructor links the state back to this drawable. Making it
 * visible restarts a spring and an endlessly repeating 650 ms animator on the state, and draw
 * reads the indicator's color, rotation and morph fraction from that state. When the system
 * animator scale is 0, animation is not restarted and draw paints the tinted fallback drawable if
 * one is set. Child drawable callbacks are passed on to the host as if they came from this
 * drawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class SpinnerDrawable extends Drawable implements Drawable.Callback {
    /**
     * Alpha from 0 to 255, applied to both the container color and the indicator color.
     */
    public int alpha;
    /**
     * Optional; drawn only when animations are turned off.
     */
    public FallbackDrawable fallbackDrawable;
    public final Context context;
    public final ShapeHost spec;
    public final MorphShapes drawer;
    public final SpinnerState state;
    public AnimationSettings animationSettings;
    public final Paint paint;

    public SpinnerDrawable(Context context, ShapeHost spec, MorphShapes drawer, SpinnerState state) {
        this.context = context;
        this.spec = spec;
        this.drawer = drawer;
        this.state = state;
        this.animationSettings = new AnimationSettings();
        this.paint = new Paint();

        state.drawable = this;

        // alpha starts at 0, so this call always changes it and calls invalidateSelf.
        setAlpha(255);
    }

    /**
     * Returns the base class's changed flag. Any running animator and spring are cancelled first
     * in every case; they are restarted only for a visible request with animate set.
     */
    public final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart);
        SpinnerState state = this.state;
        Animator animator = state.animator;
        if (animator != null) {
            animator.cancel();
        }
        SpringAnimation entry = state.entry;
        if (entry != null) {
            entry.cancel();
        }
        if (visible && animate) {
            // An animator duration scale of 0 means animations are off, so nothing is restarted.
            if (animationSettings != null && AnimationSettings.getAnimatorScale(context.getContentResolver()) == 0.0F) {
                return changed;
            }
            // The spring and the animator are created once, on first need, and reused on later
            // calls.
            if (state.entry == null) {
                SpringAnimation springAnimation = new SpringAnimation(state, SpinnerState.SPRING_PROPERTY);
                SpringForce springForce = new SpringForce();
                // A damping ratio below 1 makes the spring overshoot before it settles; changes
                // smaller than 0.01 count as settled.
                springForce.setStiffness(200.0F);
                springForce.setDampingRatio(0.6F);
                springAnimation.spring = springForce;
                springAnimation.minimumVisibleChange = 0.01F;
                state.entry = springAnimation;
            }
            if (state.animator == null) {
                (state.animator = ObjectAnimator.ofFloat(state, SpinnerState.ANIMATION_FRACTION, new float[]{0.0F, 1.0F}))
                        .setDuration(650L);
                // A null interpolator makes the animator linear, and a repeat count of -1 makes it
                // loop until cancelled.
                state.animator.setInterpolator(null);
                state.animator.setRepeatCount(-1);
                state.animator.addListener(new AnimatorCallback(state, (byte) 7));
            }
            // Target, fraction and color are reset before starting, so each run starts from the
            // same state with the first palette color.
            state.springTarget = 1;
            state.setAnimationFraction(0.0F);
            state.indicatorState.color = ((int[]) state.spec.colors)[0];
            state.entry.animateToFinalPosition(state.springTarget);
            state.animator.start();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        Rect bounds = getBounds();
        // Drawing stops when the bounds are empty, the drawable is hidden, or the canvas clip is
        // empty.
        if (bounds.isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }

        // With animations off but no fallback set, drawing carries on with the normal path below.
        if (animationSettings != null && AnimationSettings.getAnimatorScale(context.getContentResolver()) == 0.0F) {
            if (fallbackDrawable != null) {
                fallbackDrawable.setBounds(bounds);
                fallbackDrawable.setTint(((int[]) spec.colors)[0]);
                fallbackDrawable.draw(canvas);
                return;
            }
        }

        // The outer save moves the origin to the bounds center and clips to max(width,size) by
        // max(height,size); width 48, height 24 and size 38 give a 48 by 38 box.
        canvas.save();
        ShapeHost shape = drawer.spec;
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.clipRect(-Math.max(shape.width, shape.size) / 2.0F, -Math.max(shape.height, shape.size) / 2.0F,
                Math.max(shape.width, shape.size) / 2.0F, Math.max(shape.height, shape.size) / 2.0F);
        // After rotating by -90 degrees the axes are swapped, which is why the container rect
        // below uses height for x and width for y.
        canvas.rotate(-90.0F);
        // Half the shorter side as the corner radius turns the container into a pill, or a circle
        // when both sides are equal.
        float cornerRadius = Math.min(shape.height, shape.width) / 2.0F;
        paint.setColor(DefaultColorPicker.multiplyAlpha(spec.containerColor, alpha));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(-shape.height / 2.0F, -shape.width / 2.0F, shape.height / 2.0F, shape.width / 2.0F),
                cornerRadius, cornerRadius, paint);

        IndicatorState indicatorState = state.indicatorState;
        Matrix matrix = drawer.matrix;
        paint.setColor(DefaultColorPicker.multiplyAlpha(indicatorState.color, alpha));
        paint.setStyle(Paint.Style.FILL);
        // The nested save keeps the indicator's rotation out of the outer transform.
        canvas.save();
        canvas.rotate(indicatorState.rotation);
        Path path = drawer.path;
        path.rewind();
        // The integer part of morphFraction picks the morph and the remainder is the progress
        // within it; with 4 morphs, 5.25 picks index 1 at progress 0.25.
        int morphIndex = (int) Math.floor(indicatorState.morphFraction);
        Morph[] morphs = MorphShapes.MORPHS;
        int length = morphs.length;
        // floor modulo, so that negative indices wrap around as well
        int quotient = morphIndex / length;
        int wrappedIndex = morphIndex
                - ((morphIndex ^ length) < 0 && quotient * length != morphIndex ? quotient - 1 : quotient) * length;
        // For -0.5 with 4 morphs, the floor is -1, which wraps to index 3 at progress 0.5.
        float progress = indicatorState.morphFraction - morphIndex;
        Morph morph = morphs[wrappedIndex];

        // interpolate every cubic of the morph and close the outline back to the first one
        ListBuilder cubics = CoreUtil.newListBuilder();
        ArrayList pairs = morph.pairs;
        int size = pairs.size();
        Cubic previous = null;
        Cubic first = null;
        // Each cubic's 8 floats are blended, one by one, between the pair's first and second cubic
        // at the current progress.
        for (int index = 0; index < size; index++) {
            float[] points = new float[8];
            for (int j = 0; j < 8; j++) {
                points[j] = MathUtil.lerp(((Cubic) ((ValuePair) pairs.get(index)).first).points[j],
                        ((Cubic) ((ValuePair) pairs.get(index)).second).points[j], progress);
            }
            Cubic cubic = new Cubic(points);
            if (first == null) {
                first = cubic;
            }
            // Each cubic is added one step late, so the last one is held back and replaced below
            // by a closing cubic.
            if (previous != null) {
                cubics.add(previous);
            }
            previous = cubic;
        }
        if (previous != null && first != null) {
            float[] last = previous.points;
            float[] start = first.points;
            // The closing cubic keeps the last cubic's first six coordinates but ends at the first
            // cubic's start, so the outline meets itself with no gap.
            cubics.add(Cubics.create(last[0], last[1], last[2], last[3], last[4], last[5], start[0], start[1]));
        }
        ListBuilder outline = CoreUtil.buildList(cubics);
        path.rewind();
        int count = outline.count();
        boolean isFirst = true;
        for (int index = 0; index < count; index++) {
            Cubic cubic = (Cubic) outline.get(index);
            // Only the first cubic moves the pen; each later one continues from where the previous
            // one ended.
            if (isFirst) {
                path.moveTo(cubic.points[0], cubic.points[1]);
                isFirst = false;
            }
            float[] points = cubic.points;
            path.cubicTo(points[2], points[3], points[4], points[5], cubic.endX(), cubic.endY());
        }
        path.close();
        // The path is scaled by half of size; size 38 gives a factor of 19.
        float scale = shape.size / 2.0F;
        matrix.setScale(scale, scale);
        path.transform(matrix);
        canvas.drawPath(path, paint);
        // The two restores match the indicator save and then the outer save.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Redraws only when the value actually changes.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // animate follows visible, so showing always tries to restart the animation and hiding
        // only cancels it.
        return updateVisibility(visible, restart, visible);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        // The intrinsic size matches the clip box used in draw.
        ShapeHost shape = drawer.spec;
        return Math.max(shape.width, shape.size);
    }

    @Override
    public final int getIntrinsicHeight() {
        ShapeHost shape = drawer.spec;
        return Math.max(shape.height, shape.size);
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // The host is told that this drawable, not the child, needs to be drawn again.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
