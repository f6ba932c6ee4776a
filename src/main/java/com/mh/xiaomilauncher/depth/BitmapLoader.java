/*
 * Keeps the depth wallpaper's layer files under files/depth and turns them into bitmaps sized for
 * the screen. download fetches a URL into a .part file and renames it into place. decode reads the
 * image bounds first, picks a power-of-two sample from them, then decodes. decodeScaled and the
 * Context overloads build on decode, with the screen size from loadSizes. loadCurrent decodes
 * depth_bottom.png only while the "on" preference is set, and clearCache deletes the plain files
 * in the folder.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files of the depth wallpaper: downloads its layers into the app's files/depth folder and
 * decodes them at the size they are drawn.
 */
public final class BitmapLoader {
    public static final String TAG = "BitmapLoader";

    /**
     * The folder is not created here; download creates a target's missing parent folder when it
     * writes.
     */
    public static File depthDir(Context context) {
        return new File(context.getFilesDir(), "depth");
    }

    /** Width and height of the screen, the size the layers are drawn at. */
    public static int[] loadSizes(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Decodes the file, sampled down by powers of two while it stays at least reqWidth by
     * reqHeight. Null when the file is missing or does not decode.
     */
    public static Bitmap decode(File file, int reqWidth, int reqHeight) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // A size of zero or less means the file did not decode as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles while the next sample still covers the request: a 4000x3000 file for 1080x720
        // goes to 2 (2000x1500), then stops because 4000/4 = 1000 is below 1080. A request of zero
        // or less keeps sample 1.
        while (reqWidth > 0 && reqHeight > 0
                && bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "Out of memory decoding " + file, e);
            return null;
        }
    }

    /** Decodes the file and scales it down to fit within width by height, keeping its shape. */
    public static Bitmap decodeScaled(File file, int width, int height) {
        Bitmap bitmap = decode(file, width, height);
        // Without a positive box, the decoded bitmap is returned as it is.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The smaller ratio keeps the whole picture inside the box: 2000x1500 into 1080x720 gives
        // min(0.54, 0.48) = 0.48, so 960x720.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // It never scales up; a bitmap already inside the box is returned unchanged.
        if (scale >= 1.0f) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // createScaledBitmap can return the source itself, and recycling it then would free the
        // result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** The base layer of the wallpaper, decoded at screen size. */
    public static Bitmap decode(Context context, DepthWallpaper wallpaper, File file) {
        int[] size = loadSizes(context);
        return decode(file, size[0], size[1]);
    }

    /** The picture of the applied depth wallpaper, or null when none is applied. */
    public static Bitmap loadCurrent(Context context) {
        // DepthWallpaperLoader sets "on" in the "depth_wallpaper" preferences when it applies one.
        if (!context.getApplicationContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).getBoolean("on", false)) {
            return null;
        }
        int[] size = loadSizes(context);
        // A missing file gives null here too, through decode.
        return decode(new File(depthDir(context), "depth_bottom.png"), size[0], size[1]);
    }

    /** Removes the downloaded layers and the applied picture. */
    public static void clearCache(Context context) {
        File[] files = depthDir(context).listFiles();
        // listFiles is null when the folder does not exist or cannot be read, so there is nothing
        // to remove.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are skipped, and a failed delete is only logged while the loop goes on.
            if (file.isFile() && !file.delete()) {
                Log.w(TAG, "Could not delete " + file);
            }
        }
    }

    /**
     * Downloads url into target through a temporary file, so a broken download never leaves a
     * partial target. Returns whether the target was written.
     */
    public static boolean download(Context context, String url, File target) {
        // A null or empty url fails before any folder or connection is made.
        if (url == null || url.isEmpty()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The .part file sits beside the target, so the final rename stays within one folder.
        File temp = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status outside 200..299 fails before the temp file is opened.
            if (connection.getResponseCode() / 100 != 2) {
                Log.w(TAG, "Download failed with " + connection.getResponseCode() + ": " + url);
                return false;
            }
            // try-with-resources closes both streams before the rename, so the temp file is
            // complete by then.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // When the rename fails, the existing target is deleted and the rename is tried once
            // more; that second result is returned.
            if (!temp.renameTo(target)) {
                target.delete();
                return temp.renameTo(target);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Download failed: " + url, e);
            // A failed copy deletes the partial temp file and leaves any earlier target in place.
            temp.delete();
            return false;
        } finally {
            // disconnect runs on every path, including the early return on a bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
