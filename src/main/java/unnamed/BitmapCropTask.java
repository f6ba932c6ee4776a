/*
 * Crops a bitmap to a given area and turns the result into an icon through
 * ItemPersistence.createIcon, using the task's context, size and color. k is the entry point: it
 * makes a fresh copy of the task through n, stores the scope on that copy, and runs p on the copy
 * with yp5.a. The constructor hands 2 and the continuation to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapCropTask extends q75 implements ju1 {
    /**
     * Set only on copies made by n. k runs p on such a copy, so this instance's own scope field
     * stays untouched.
     */
    public Object scope;
    public final Bitmap bitmap;
    public final Context context;
    public final int size;
    public final Integer color;
    public final CropArea crop;

    public BitmapCropTask(Bitmap bitmap,
                   Context context,
                   int size,
                   Integer color,
                   CropArea crop,
                   fl0 continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.context = context;
        this.size = size;
        this.color = color;
        this.crop = crop;
    }

    @Override
    public Object k(Object scope, Object continuation) {
        an0 coroutineScope = (an0) scope;
        return ((BitmapCropTask) this.n((fl0) continuation, coroutineScope)).p(yp5.a);
    }

    @Override
    public fl0 n(fl0 continuation, Object scope) {
        BitmapCropTask task = new BitmapCropTask(
                this.bitmap,
                this.context,
                this.size,
                this.color,
                this.crop,
                continuation
        );
        task.scope = scope;
        return task;
    }

    @Override
    public Object p(Object result) {
        an0 coroutineScope = (an0) this.scope;
        ix6.z(result);

        Bitmap original = this.bitmap;

        // Falls back to the uncropped bitmap when cropping fails.
        Object cropped;
        // Bitmap.createBitmap throws when the area leaves the source bounds, for example when x +
        // width exceeds the bitmap width. The throwable is caught and boxed in hh4 so the check
        // below can detect it.
        try {
            cropped = Bitmap.createBitmap(original, crop.x, crop.y, crop.width, crop.height);
        } catch (Throwable e) {
            cropped = new hh4(e);
        }

        if (cropped instanceof hh4) {
            cropped = original;
        }

        Bitmap source = (Bitmap) cropped;
        // getClass() here only forces a NullPointerException early if the value is null.
        source.getClass();
        Context context = this.context;
        context.getClass();
        return ItemPersistence.createIcon(context, size, source, color);
    }
}
