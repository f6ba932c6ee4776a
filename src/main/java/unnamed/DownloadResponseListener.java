/*
 * Serves two roles: a Volley response listener that only logs, and a Runnable for a worker thread
 * that does the blocking download. The run path first shows the activity's overlay, then decodes
 * the image at activity.imageUrl and sets it with WallpaperManager. It reports through
 * ApplyDoneRunnable kind 2 on success or kind 3 on any failure.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.android.volley.Response;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Wallpaper detail downloads. As a request listener it takes the server's answer to the
 * download count; run on a thread it downloads the still image and sets it as the wallpaper,
 * cropped to the screen in fixed mode or whole in scrolling mode.
 */
public final class DownloadResponseListener implements Response.Listener, Runnable {
    public final WallpaperDetailActivity activity;

    public DownloadResponseListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        android.util.Log.d("WallpaperDetailActivity", "download counted: " + response);
    }

    @Override
    public final void run() {
        // Posted before the network work starts, so the overlay is up during the download.
        activity.runOnUiThread(new ViewShow(activity.applyOverlay));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(activity.imageUrl).openConnection();
            // 15 s to connect and 30 s for each read, so a stalled server ends in the failure path
            // instead of blocking the thread forever.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            Bitmap bitmap;
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode; this sends that case into the
            // same failure path.
            if (bitmap == null) throw new IllegalStateException("not an image: " + activity.imageUrl);
            // detailShown is the scrolling option; fixed mode sets exactly one screen's worth.
            Bitmap wallpaper = activity.detailShown ? bitmap : activity.cropToScreen(bitmap);
            WallpaperManager.getInstance(activity).setBitmap(wallpaper);
            activity.runOnUiThread(new ApplyDoneRunnable(activity, (byte) 2));
        } catch (Exception e) {
            Logger2.logError("WallpaperDetailActivity", e);
            activity.runOnUiThread(new ApplyDoneRunnable(activity, (byte) 3));
        } finally {
            // Runs after success or failure, so the connection is released either way.
            if (connection != null) connection.disconnect();
        }
    }

    /** Shows a view from the main thread. */
    public static final class ViewShow implements Runnable {
        public final View view;

        public ViewShow(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            // A null view is skipped.
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }
}
