/*
 * Tracks one image load for a target object, together with its request and cache key. The target
 * is held through a reference bound to the loader's reference queue. complete puts a finished
 * bitmap into the target ImageView, clear stops an animated drawable on it, and cancel only sets
 * the cancelled flag for other code to check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.Reference;

public abstract class ImageTarget {

    public final ImageLoader engine;
    public final TaggedHolder request;
    public final queuedItems targetRef;
    public final String key;
    public final ImageTarget target;
    public boolean willReplace;
    public boolean cancelled;


    public ImageTarget(final ImageLoader par, final Object targetObject,
            final TaggedHolder request, final String key) {
        this.engine = par;
        this.request = request;
        // The target is reached only through this Reference, registered on the loader's
        // referenceQueue, so getTarget and clear return or do nothing once the reference has been
        // cleared.
        this.targetRef = new queuedItems(this, targetObject, par.referenceQueue);
        this.key = key;
        target = this;
    }

    /**
     * A non-null bitmap goes into the view when the view is still reachable, and is dropped
     * silently otherwise; a null bitmap is reported as an error and nothing is shown.
     */
    public void complete(Bitmap bitmap, int n) {
        if (bitmap != null) {
            ImageView view = (ImageView) getTarget();
            if (view != null) {
                view.setImageBitmap(bitmap);
                // This runs after setImageBitmap, so a bitmap recycled during that call raises an
                // illegal-state error rather than leaving a recycled bitmap unnoticed.
                if (bitmap.isRecycled()) {
                    ErrorUtils.throwIllegalState("Target callback must not recycle bitmap!");
                }
            }
            return;
        }
        ErrorReporter.report(this, "Attempted to complete action with no result!\n");
    }

    public void clear() {
        ImageView view = (ImageView) targetRef.get();
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // Only animated drawables are touched; the drawable stays on the view and is only stopped.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public final Object getTarget() {
        Reference ref = this.targetRef;
        if (ref == null) {
            return null;
        }
        return ref.get();
    }
}
