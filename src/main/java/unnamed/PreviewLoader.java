/*
 * Loads widget previews into ImageViews through one shared, size-bounded memory cache. load tags
 * the view with the key and shows a cached bitmap at once, or blanks the view and posts the draw.
 * clear removes the tag, so a posted draw then sees a mismatch and does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.roshan.apps.neon.R;

/**
 * Widget picker previews: drawn once by their supplier (on the UI thread, after the bind), kept by
 * key in memory and shown in their ImageView unless the view was cleared or rebound meanwhile.
 */
public final class PreviewLoader {
    /**
     * Bounded at 8 MiB counted in bitmap bytes: a 512×512 ARGB_8888 preview takes 1 MiB, so about
     * eight fit before the least recently used one is evicted.
     */
    public static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** Shows the preview under key in imageView, drawing it with render when not kept; then onLoaded runs. */
    public static void load(ImageView imageView, String key, Supplier2 render, Runnable onLoaded) {
        imageView.setTag(R.id.preview_loader_key, key);
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (onLoaded != null) onLoaded.run();
            return;
        }
        // Blanked first so a recycled view does not show the previous key's preview while the draw
        // waits.
        imageView.setImageDrawable(null);
        imageView.post(() -> {
            if (!key.equals(imageView.getTag(R.id.preview_loader_key))) return;
            Bitmap drawn = (Bitmap) render.invoke();
            // A null render is not cached and onLoaded is not run, so the view stays blank.
            if (drawn == null) return;
            cache.put(key, drawn);
            imageView.setImageBitmap(drawn);
            if (onLoaded != null) onLoaded.run();
        });
    }

    /** Drops a pending load for imageView, so it cannot overwrite what is shown next. */
    public static void clear(ImageView imageView) {
        imageView.setTag(R.id.preview_loader_key, null);
    }
}
