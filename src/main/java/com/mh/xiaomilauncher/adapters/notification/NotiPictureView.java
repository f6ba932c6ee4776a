/*
 * Sizes an image to the full offered width with a height taken from the drawable's shape, capped
 * at 240dp, and falls back to standard ImageView measuring when the width or the drawable's size
 * is unknown.
 */
package com.mh.xiaomilauncher.adapters.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class NotiPictureView extends AppCompatImageView {
    /**
     * Height cap of 240dp, converted to pixels in the constructor.
     */
    public final int maxImageHeight;

    public NotiPictureView(@NonNull final Context context) {
        this(context, null);
    }

    public NotiPictureView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        maxImageHeight = Math.round(context.getResources().getDisplayMetrics().density * 240);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        final Drawable drawable = getDrawable();
        if (
                availableWidth <= 0 ||
                        drawable == null ||
                        drawable.getIntrinsicWidth() <= 0 ||
                        drawable.getIntrinsicHeight() <= 0
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The height-to-width ratio is clamped to 0.25..1 before use; e.g. a 1000x500 drawable
            // offered 600px gets 600 * 0.5 = 300px unless the cap is lower; the width is the spec
            // size whatever its mode.
            final float aspectRatio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            final int imageHeight = Math.min(
                    maxImageHeight,
                    Math.round(availableWidth * Math.max(0.25f, Math.min(1f, aspectRatio)))
            );
            setMeasuredDimension(availableWidth, imageHeight);
        }
    }
}
