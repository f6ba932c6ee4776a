/*
 * Imports a picture in two passes. It first reads only the size and picks a power-of-two sample
 * size for the real decode. If the result is still over the limit, it shrinks it with a scaled
 * copy. It then writes a PNG into files/widget_pictures, named after the target id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a picture (a contact photo, a chosen image) into the app's files as the picture of one
 * widget, scaled so its longer edge is at most limit px when a limit is given.
 */
public final class PictureImporter {
    private PictureImporter() {
    }

    /** Returns the path of the stored PNG, or null when the picture cannot be decoded. */
    public static String importPicture(Context context, int targetId, Uri uri, Integer limit) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds-only decode uses up the first stream, so a second stream is opened for the
        // real decode below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int max = Math.max(bounds.outWidth, bounds.outHeight);
        // A failed bounds decode leaves no positive size, which ends the import with null before
        // any file is touched.
        if (max <= 0) {
            return null;
        }
        BitmapFactory.Options sampled = new BitmapFactory.Options();
        sampled.inSampleSize = 1;
        if (limit != null) {
            // Doubles while half of the next size would still reach the limit. For example, 4000
            // px with limit 1000 goes to 2, then 4, and stops there because 4000/8 = 500 is below
            // 1000.
            while (max / (sampled.inSampleSize * 2) >= limit) {
                sampled.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, sampled);
        }
        if (bitmap == null) {
            return null;
        }
        // Sampling only gets close. For example, 3000 px with limit 1000 samples by 2 to about
        // 1500, and this step scales it by 1000/1500 down to 1000.
        if (limit != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > limit) {
            float scale = (float) limit / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File dir = new File(context.getFilesDir(), "widget_pictures");
        // An existing directory is reused; one that can neither be found nor created fails the
        // import with an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The same target id always maps to the same file, so a new import replaces that widget's
        // previous picture.
        File file = new File(dir, targetId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
