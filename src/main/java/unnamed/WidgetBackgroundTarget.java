/*
 * A Glide target bound to one view: a decoded bitmap becomes that view's background, wrapped with
 * the view's resources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded image as the background of a widget preview.
 */
public final class WidgetBackgroundTarget extends CustomTarget<Bitmap> {
    public final ThemeContentAdapter adapter;
    public final View widget;

    public WidgetBackgroundTarget(ThemeContentAdapter adapter, View widget) {
        this.adapter = adapter;
        this.widget = widget;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        widget.setBackground(new BitmapDrawable(widget.getResources(), resource));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        widget.setBackground(placeholder);
    }
}
