/*
 * Shows a preview of one depth wallpaper, which is passed in as JSON in the depth_item_json extra.
 * onCreate parses it and closes the screen if it is missing. Otherwise it wires up the title, the
 * back, apply and customize buttons, and an opaque placeholder colour and preview image. It then
 * hands layer loading to DepthWallpaperLoader on the shared static pool. onResume compares this
 * wallpaper with the stored current one to set the apply text and customize visibility. The static
 * loadBitmap is a blocking Glide fetch, and destroyed records that onDestroy has run.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.roshan.apps.neon.R;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityThemeSetup;
import unnamed.BaseActivity;
import unnamed.DateFormatter;
import unnamed.DepthPreviewClickListener;
import unnamed.DepthWallpaperLoader;
import unnamed.DepthWallpaperStore;
import unnamed.ExecutorFactory;
import unnamed.FileUtils;

public class DepthPreviewActivity extends BaseActivity {
    /**
     * Static, so every instance of this activity submits its work to the same pool.
     */
    public static final ThreadPoolExecutor threadPool = ExecutorFactory.create(1, null);

    /**
     * Blocks the calling thread for up to 30 seconds while waiting on Glide. It returns null for a
     * null path, a timeout or any load failure.
     */
    public static Bitmap loadBitmap(Context context, String imagePath, int targetWidth, int targetHeight) {
        if (imagePath == null) {
            return null;
        }
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
        // Hardware bitmaps are turned off so the decoded pixels can be read and copied in
        // software.
        RequestBuilder<Bitmap> glideRequest = bitmapRequest.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)
                .load(imagePath);
        FutureTarget<Bitmap> futureTarget;
        // A positive width fits the image inside the given box, for example 1080 by 2400. With
        // zero or a negative width the image loads at full size, since Integer.MIN_VALUE is
        // Glide's SIZE_ORIGINAL.
        if (targetWidth > 0) {
            RequestBuilder<Bitmap> sizedRequest = glideRequest.override(targetWidth, targetHeight);
            futureTarget = sizedRequest.fitCenter()
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        else {
            futureTarget = glideRequest.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        try {
            Bitmap targetBitmap = futureTarget.get(30l, TimeUnit.SECONDS);
            // The ARGB_8888 copy is immutable and belongs to the caller. This is why the finally
            // block can clear Glide's own bitmap.
            return targetBitmap != null ? targetBitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
        }
        catch (Exception ex) {} finally {
            // Runs on both success and failure, releasing the request and its resources from
            // Glide.
            Glide.with(context).clear(futureTarget);
        }
        return null;
    }

    public boolean destroyed;
    public View progressBar;
    public Button applyButton;
    public Button customizeButton;
    public DepthWallpaperView previewView;
    public DepthWallpaper depthWallpaper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);
        setContentView(R.layout.activity_depth_preview);
        try {
            // Gson returns null for a null string and throws on malformed JSON; both cases end in
            // the null check below.
            String depthItemJson = getIntent().getStringExtra("depth_item_json");
            depthWallpaper = new Gson()
                    .fromJson(depthItemJson, DepthWallpaper.class);
        }
        catch (Exception ex) {
            depthWallpaper = null;
        }
        // Finishing and returning here means the rest of the setup can assume depthWallpaper and
        // its layers are non-null.
        if ((depthWallpaper == null) || (depthWallpaper.layers == null)) {
            finish();
            return;
        }
        FileUtils.applyViewPadding(findViewById(R.id.fl_top_insets), -2, true, false);
        FileUtils.applyViewPadding(findViewById(R.id.fl_bottom_insets), -2, false, true);
        previewView = (DepthWallpaperView) findViewById(R.id.depth_preview);
        progressBar = findViewById(R.id.pb_depth);
        applyButton = (Button) findViewById(R.id.btn_depth_apply);
        customizeButton = (Button) findViewById(R.id.btn_depth_customize);
        TextView textView = (TextView) findViewById(R.id.tv_depth_title);
        textView.setText(depthWallpaper.title);
        // Back, apply and customize share one listener class, told apart by the byte argument.
        findViewById(R.id.iv_back_depth).setOnClickListener(new DepthPreviewClickListener(this, (byte) 0));
        ImageView ivDepthPlaceholder = (ImageView) findViewById(R.id.iv_depth_placeholder);
        // ORing with 0xFF000000 sets the alpha byte to 0xFF, so the placeholder is fully opaque
        // whatever mix returns.
        int placeholderColor = (DateFormatter.mix(0xFF000000, depthWallpaper.placeholder_color) | 0xFF000000);
        ivDepthPlaceholder.setBackgroundColor(placeholderColor);
        if (depthWallpaper.preview_url != null) {
            RequestBuilder<android.graphics.drawable.Drawable> previewRequest = Glide.with(this).load(depthWallpaper.preview_url);
            previewRequest.centerCrop()
                        .into(ivDepthPlaceholder);
        }
        // The apply button is disabled when the screen opens, and the background layer load is
        // started just after.
        applyButton.setEnabled(false);
        applyButton.setOnClickListener(new DepthPreviewClickListener(this, (byte) 1));
        customizeButton.setOnClickListener(new DepthPreviewClickListener(this, (byte) 2));
        loadLayersAsync();
    }

    @Override public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    private void loadLayersAsync() {
        // The progress bar is shown before the task is queued, so it is visible for the whole
        // wait.
        progressBar.setVisibility(View.VISIBLE);
        threadPool.execute(new DepthWallpaperLoader(this, depthWallpaper, getApplicationContext()));
    }

    @Override public final void onResume() {
        super.onResume();
        // These fields are still null when onCreate returned early, so the update is skipped in
        // that case.
        if ((customizeButton != null) && (depthWallpaper != null)) {
            DepthWallpaper currentWallpaper = DepthWallpaperStore.getCurrent(this);
            // Counts as applied when the stored wallpaper has the same id and a version at least
            // as high. For example, stored 3 against this 2 is applied, but stored 1 against this
            // 2 is not.
            boolean hasApply = ((currentWallpaper != null) && (depthWallpaper.id.equals(currentWallpaper.id))
                    && (currentWallpaper.version >= depthWallpaper.version));
            customizeButton.setVisibility((hasApply) ? View.VISIBLE : View.GONE);
            int applyTextId = ((hasApply) ? R.string.depth_applied : R.string.apply);
            applyButton.setText(applyTextId);
        }
    }
}
