package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;

/**
 * Finds the pictures a watch face names (kind 11): a resource name is a file of the design's
 * folder, with or without its extension; decoded pictures are kept.
 */
public final class ImageResolver {
    public static final String[] EXTENSIONS = {"", ".png", ".webp", ".jpg"};

    public final WatchDesign design;
    public final byte kind;
    public final HashMap<String, Bitmap> cache = new HashMap<>();

    public ImageResolver(WatchDesign design, byte kind) {
        this.design = design;
        this.kind = kind;
    }

    /** The picture of a resource; null when the design has no such file. */
    public final Bitmap resolve(String resource) {
        if (resource == null || design.folder == null) return null;
        if (cache.containsKey(resource)) return cache.get(resource);
        Bitmap bitmap = null;
        for (String extension : EXTENSIONS) {
            File file = new File(design.folder, resource + extension);
            if (file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) break;
            }
        }
        cache.put(resource, bitmap);
        return bitmap;
    }
}
