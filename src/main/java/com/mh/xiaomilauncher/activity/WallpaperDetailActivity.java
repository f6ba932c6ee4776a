/*
 * Shows one wallpaper full-screen and previews it in one of four modes (parallax layers, video, 3D
 * model or a static image), chosen from intent flags and the fields of a WallpaperItem. The item
 * comes from the "item_json" extra or is assembled from separate extras. requestDownload posts the
 * id to an endpoint picked by stock and type flags. showApplySuccess animates the apply overlay,
 * and finish() returns the updated item when the static wallpaperChanged flag is set.
 * wallpaperApplied survives recreation through the saved instance state.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.roshan.apps.neon.R;

import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BitmapLoadCallback;
import unnamed.ActivityThemeSetup;
import unnamed.ApplyDoneRunnable;
import unnamed.ClickHandler;
import unnamed.DownloadResponseListener;
import unnamed.ErrorListener;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.WallpaperActionClickListener;
import unnamed.WallpaperDownloadRequest;

public class WallpaperDetailActivity extends BaseActivity {
    /**
     * Alias of MainActivity.SOURCE_TAG.
     */
    public static final String sourceTag = MainActivity.SOURCE_TAG;
    /**
     * Static, so it is shared by every instance for the life of the process. This class only ever
     * sets it to true, in trackApply.
     */
    public static boolean wallpaperChanged = false;
    /** The result the apply step set (refresh_* and isWallpaperApplied); finish() adds the item to it. */
    public Intent appliedResult;
    public boolean detailShown = true;
    public ImageView previewImage;
    public ParallaxView parallaxView;
    public VideoWallpaperView videoView;
    public ThreeDWallpaperView threeDView;
    public TextView optionFixedText;
    public TextView optionScrollText;
    public TextView titleText;
    public TextView metaText;
    public Button applyButton;
    public ImageView shareButton;
    public ProgressBar detailProgress;
    public View applyOverlay;
    public ProgressBar applyProgress;
    public ImageView applyDone;
    public TextView applyStatus;
    /**
     * Saved in onSaveInstanceState so the success state can be replayed after recreation.
     */
    public boolean wallpaperApplied;
    public String itemJson;

    public String wallpaperId;
    /**
     * Real display size, including system bar areas, read in onCreate and used as the target size
     * by cropToScreen.
     */
    public int screenWidth;
    public int screenHeight;
    public String imageUrl;
    public String title;
    public boolean isParallax;
    public boolean isVideo;
    public boolean is3d;
    public WallpaperItem item;

    /**
     * Centre-crops src to the screen's aspect ratio and scales the result to screen size. For
     * example, with a 1080x2400 screen and a 2000x2000 source, scale is max(0.54, 1.2) = 1.2, so
     * the crop is 900x2000 at x = 550, y = 0, and the matrix scales it by 1.2 to 1080x2400. The
     * last argument enables filtering while scaling.
     */
    public final Bitmap cropToScreen(Bitmap src) {
        float scale = Math.max(
                (float) screenWidth / src.getWidth(),
                (float) screenHeight / src.getHeight()
        );

        int scaledWidth = Math.round(screenWidth / scale);
        int scaledHeight = Math.round(screenHeight / scale);

        // Clamps rounding overshoot so the crop never exceeds the source, which would make
        // createBitmap throw.
        scaledWidth = Math.min(src.getWidth(), scaledWidth);
        scaledHeight = Math.min(src.getHeight(), scaledHeight);

        int x = (src.getWidth() - scaledWidth) / 2;
        int y = (src.getHeight() - scaledHeight) / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(
                (float) screenWidth / scaledWidth,
                (float) screenHeight / scaledHeight
        );

        return Bitmap.createBitmap(
                src,
                x,
                y,
                scaledWidth,
                scaledHeight,
                matrix,
                true
        );
    }

    /**
     * Does nothing without an id. Stock items use a type-specific endpoint, checked in the order
     * parallax, video, 3D, then static, and send the id as "id". Other items use one download
     * endpoint and send it as "wallpaper_id". Errors while building the JSON are caught and
     * logged.
     */
    public final void requestDownload() {
        if (wallpaperId == null || wallpaperId.isEmpty())
            return;

        String url;
        boolean isStock = getIntent().getBooleanExtra("is_stock", false);
        if (isStock) {
            if (isParallax)
                url = "https://api.store-backend.example/parallax-wallpapers-api";
            else if (isVideo)
                url = "https://api.store-backend.example/video-wallpapers-api";
            else if (is3d)
                url = "https://api.store-backend.example/threed-wallpapers-api";
            else
                url = "https://api.store-backend.example/stock-wallpapers-api";
        } else
            url = "https://api.store-backend.example/wallpaper-download";

        try {
            JSONObject params = new JSONObject();
            if (getIntent().getBooleanExtra("is_stock", false))
                params.put("id", wallpaperId);
            else
                params.put("wallpaper_id", wallpaperId);

            // The response goes to DownloadResponseListener bound to this activity, and failures
            // go to ErrorListener.
            WallpaperDownloadRequest request = new WallpaperDownloadRequest(this, url, params, new DownloadResponseListener(this), new ErrorListener((byte) 10));
            FileExplorerApp.getInstance().getExecutor().add(request);
        } catch (Exception e) {
            Logger2.logError("WallpaperDetailActivity",e);
        }
    }

    /**
     * Requires item to be non-null, since its id is sent with the analytics event.
     */
    public final void trackApply() {
        wallpaperChanged = true;
        Analytics.logEvent(this, "Wallpapers", item.id);
    }

    /**
     * Sets the flag before anything else so it is saved even when the activity finishes at once.
     * Without an overlay view the screen simply finishes. Otherwise the check mark pops from 0.4
     * to full size over 250 ms with overshoot, and ApplyDoneRunnable is posted 900 ms later.
     */
    public final void showApplySuccess() {
        wallpaperApplied = true;

        if (applyOverlay == null) {
            finish();
            return;
        }

        applyProgress.setVisibility(View.GONE);
        applyStatus.setText(R.string.wallpaper_set_successfully);

        applyDone.setScaleX(0.4f);
        applyDone.setScaleY(0.4f);
        applyDone.setVisibility(View.VISIBLE);
        applyDone.animate().scaleX(1f).scaleY(1f).setDuration(250).setInterpolator(new OvershootInterpolator()).start();
        applyOverlay.postDelayed(new ApplyDoneRunnable(this, (byte) 1), 900);
    }

    /**
     * Attaches a result only when wallpaperChanged is set and the item has an id. It reuses
     * appliedResult so extras set by the apply step are kept, then adds the item as JSON and its
     * id with RESULT_OK.
     */
    @Override
    public final void finish() {
        if (wallpaperChanged && item != null && item.id != null) {

            WallpaperItem updatedItem = item;
            Intent result = appliedResult != null ? appliedResult : new Intent();

            Gson parser2 = new Gson();
            result.putExtra("updated_item_json", parser2.toJson(updatedItem));
            result.putExtra("wallpaper_id", updatedItem.id);

            setResult(RESULT_OK, result);
        }

        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_wallpaper_detail);
        // Let the layout extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        previewImage = findViewById(R.id.iv_wallpaper_preview);
        parallaxView = findViewById(R.id.parallax_view);
        videoView = findViewById(R.id.video_wallpaper_view);
        threeDView = findViewById(R.id.threed_wallpaper_view);
        titleText = findViewById(R.id.tv_wallpaper_title);
        metaText = findViewById(R.id.tv_wallpaper_meta);
        applyButton = findViewById(R.id.btn_apply);
        shareButton = findViewById(R.id.iv_share);
        detailProgress = findViewById(R.id.progressBarDetail);
        applyOverlay = findViewById(R.id.fl_apply_overlay);
        applyProgress = findViewById(R.id.pb_apply);
        applyDone = findViewById(R.id.iv_apply_done);
        applyStatus = findViewById(R.id.tv_apply_status);
        ImageView backButton = findViewById(R.id.iv_back_detail);
        FileUtils.applyViewPadding(findViewById(R.id.fl_top_insets), -2, true, false);
        FileUtils.applyViewPadding(findViewById(R.id.fl_bottom_insets), -2, false, true);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display, not just the app area, matching the
        // size a wallpaper covers.
        wm.getDefaultDisplay().getRealMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        optionFixedText = findViewById(R.id.tv_option_fixed);
        optionScrollText = findViewById(R.id.tv_option_scrollable);

        optionFixedText.setOnClickListener(new WallpaperActionClickListener(this, (byte) 0));
        optionScrollText.setOnClickListener(new WallpaperActionClickListener(this, (byte) 1));

        // The type flags decide the preview branch below together with the item's fields.
        itemJson = getIntent().getStringExtra("item_json");
        isParallax = getIntent().getBooleanExtra("is_parallax", false);
        isVideo = getIntent().getBooleanExtra("is_video", false);
        is3d = getIntent().getBooleanExtra("is_3d", false);

        // If parsing throws, the error is logged and item, imageUrl, title and wallpaperId stay
        // null, so no preview branch is taken.
        if (itemJson != null) {
            try {
                Gson parser = new Gson();
                item = parser.fromJson(itemJson, WallpaperItem.class);

                imageUrl = item.imageUrl;
                title = item.title;
                wallpaperId = item.id;

                // Fills the stats line with the formatted file size and the download count.
                metaText.setText(getString(R.string.stats_format,
                        FileUtils.formatFileSize(item.fileSize),
                        String.valueOf(item.downloadCount)));
            } catch (Exception e) {
                Logger2.logError("WallpaperDetailActivity",e);
            }
        } else {
            // This path reads no backUrl or modelUrl from extras, so the parallax and 3D branches
            // below depend on what WallpaperItem itself holds. A video item built here falls back
            // to imageUrl.
            imageUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            wallpaperId = getIntent().getStringExtra("wallpaper_id");

            // Build a WallpaperItem from the individual extras
            item = new WallpaperItem();
            item.id = wallpaperId;
            item.title = title;
            item.imageUrl = imageUrl;

            // Parallax factors and 3D view settings
            item.backFactor = getIntent().getFloatExtra("back_factor", -0.5f);
            item.middleFactor = getIntent().getFloatExtra("middle_factor", 0.5f);
            item.topFactor = getIntent().getFloatExtra("top_factor", 1.1f);
            item.backgroundUrl = getIntent().getStringExtra("background_url");
            item.cameraDistance = getIntent().getFloatExtra("camera_distance", 0.0f);
            item.maxYawOffset = getIntent().getIntExtra("max_yaw_offset", 15);
            item.maxPitchOffset = getIntent().getIntExtra("max_pitch_offset", 15);
        }

        if (title != null) {
            titleText.setText(title);
        }

            // The first matching branch wins: parallax needs backUrl, video needs only an item, 3D
            // needs modelUrl, and static needs imageUrl. If none matches, nothing is loaded.
            if (isParallax && item != null && item.backUrl != null) {
            // For parallax layered wallpapers, hide the source ImageView
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.VISIBLE);
            if (videoView != null) videoView.setVisibility(View.GONE);

            // Hide the fixed/scrollable option buttons for parallax wallpapers
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);

            // We'll build parallax layers from item URLs
            if (item != null) {
                // Three slots (back, middle, top) and a one-element counter are shared with every
                // BitmapLoadCallback. Each callback gets its slot index, so loads can finish in
                // any order.
                final Bitmap[] resources = new Bitmap[3];
                final int[] loaded = {0};

                String[] urls = new String[]{item.backUrl, item.middleUrl, item.topUrl};
                for (int i = 0; i < 3; i++) {
                    final int index = i;

                    RequestBuilder request = Glide.with(this)
                            .asBitmap()
                            .load(urls[i]);
                    request.into(new BitmapLoadCallback(this, resources, index, loaded));
                }
            }

        } else if (isVideo && item != null) {
            // The video source falls back from videoUrl to fileUrl to imageUrl.
            String videoUrl = item.videoUrl != null ? item.videoUrl : (item.fileUrl != null ? item.fileUrl : item.imageUrl);
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null && videoUrl != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoUrl(videoUrl);
            }
            // Hide toggle for video wallpapers
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (is3d && item != null && item.modelUrl != null) {
            // For 3D wallpapers, show the 3D view instead of the preview image
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.GONE);
            if (threeDView != null) {
                threeDView.setVisibility(View.VISIBLE);
                // Passes all 3D settings from the item. In the fallback path, the yaw and pitch
                // offsets come from the extras with a default of 15.
                threeDView.setModel(item.modelUrl, item.backgroundUrl, item.cameraDistance, item.useAsBackground, item.maxYawOffset, item.maxPitchOffset, item.cameraAzimuth, item.cameraPolar);
                Log.d("3DWallpaper", "Applying offsets in detail: " + item.maxYawOffset + ", " + item.maxPitchOffset);
            }
            // Hide toggle for 3D wallpapers
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (imageUrl != null) {
            // For standard static wallpapers, hide overlay views
            Glide.with(this).load(imageUrl).into(previewImage);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.GONE);
            if (threeDView != null) threeDView.setVisibility(View.GONE);
        }

        // Back and apply share WallpaperActionClickListener with the option texts, told apart by
        // the indices 0 to 3.
        backButton.setOnClickListener(new WallpaperActionClickListener(this, (byte) 2));

        applyButton.setOnClickListener(new WallpaperActionClickListener(this, (byte) 3));
        // This local shadows the shareButton field but looks up the same view.
        ImageView shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new ClickHandler(this, shareButton, (byte) 17));

        // Replays the success state after recreation: it re-runs the animation and delayed
        // runnable, or finishes at once when there is no overlay.
        if (savedInstanceState != null && savedInstanceState.getBoolean("wallpaperApplied")) {
            showApplySuccess();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keyed "wallpaperApplied", the same key onCreate reads back.
        outState.putBoolean("wallpaperApplied", wallpaperApplied);
    }
}
