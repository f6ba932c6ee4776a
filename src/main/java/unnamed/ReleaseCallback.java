/*
 * Bundles several small tasks in one class, where kind picks the entry point that does real work
 * and how first, second and third are cast. run serves kinds 4 and 6, execute serves kind 2 inside
 * a synchronization guard, isEnabled serves kind 14, and then combines two finished Pending
 * inputs. A method called with a kind it does not handle does nothing or returns false; execute
 * throws instead. Each instance must therefore be built with the kind its caller's entry point
 * expects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Kind 4 (run): the remote config's fetched config becomes the active one.
 * Kind 6 (run): the home screen took back an item dragged out of a FolderWindow: the drag preview
 * goes and the tile shows again. Kind 14 (isEnabled): a widget of the picker is long-pressed: its
 * preview becomes the drag image; with no preview drawn yet there is nothing to drag.
 */
public final class ReleaseCallback implements Runnable, Enablable, SynchronizationGuard.CriticalSection<Object> {
    /**
     * What first, second and third hold depends on kind; each case casts them to the types it
     * needs, so a mismatched pairing fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ReleaseCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                DragPreview preview = (DragPreview) second;
                preview.remove();
                ((View) third).setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                // Remote config activation once the fetched (second) and active (third) configs
                // are read: a fetched config that differs from the active one becomes active.
                DrawerController2 client = (DrawerController2) first;
                Pending fetched = (Pending) second;
                Pending active = (Pending) third;
                // A failed fetch, a null result or a result equal to the active one leaves the
                // client's value alone; a fetched "b" over an active "a" writes "b".
                if (fetched.isSuccessful() && fetched.result != null && !fetched.result.equals(active.result)) {
                    client.secondary.value = (String) fetched.result;
                }
                break;
            }
        }
    }

    /**
     * Kind 0: the step after a sync's two inputs (second, third) completed: fails with the first
     * input's error, else the second's, else gives both results as a pair.
     */
    public Pending then(Pending inputs) {
        // The result comes from the second and third fields, not from the inputs argument; the
        // primary is checked first, so when both fail only the primary's error is passed on.
        Pending out = new Pending();
        Pending primary = (Pending) second;
        Pending secondary = (Pending) third;
        if (!primary.isSuccessful()) {
            out.fail(primary.error);
        } else if (!secondary.isSuccessful()) {
            out.fail(secondary.error);
        } else {
            out.succeed(new android.util.Pair<>(primary.result, secondary.result));
        }
        return out;
    }

    /**
     * Kind 2 (SyncTask 1, inside the event store's critical section): stores the decorated event
     * (third) for its transport context (second) and asks the EventScheduler's (first) work
     * scheduler for an upload attempt.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 2: {
                EventScheduler scheduler = (EventScheduler) first;
                TransportContext context = (TransportContext) second;
                scheduler.eventStore.persist(context, (EventInternal) third);
                scheduler.workScheduler.schedule(context, 1);
                return null;
            }
        }
        // Any kind other than 2 reaching execute throws, so only kind 2 instances may be run as a
        // critical section.
        throw new IllegalStateException("ReleaseCallback kind " + kind + " is no critical section");
    }

    @Override
    public boolean isEnabled() {
        switch (kind) {
            case 14: {
                WidgetPickerAdapter adapter = (WidgetPickerAdapter) first;
                ImageView imageView = (ImageView) third;
                Drawable drawable = imageView.getDrawable();
                // A missing drawable or an unsized view returns false before Bitmap.createBitmap,
                // which rejects a width or height of zero.
                if (drawable == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) return false;
                Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view, not only its drawable, copies the preview as it is shown, at
                // the view's own size.
                imageView.draw(new Canvas(bitmap));
                adapter.activity.showDragImage(bitmap);
                return true;
            }
        }
        // Every kind other than 14 reports not enabled.
        return false;
    }
}
