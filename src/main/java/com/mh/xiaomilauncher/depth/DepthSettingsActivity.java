/*
 * Shows the applied depth wallpaper above three rows of options: seven font names, five darkening
 * levels and an animation toggle. Clicks go through DepthDialogClickListener (kinds 0 and 1) and
 * ActionClickListener, which update the Settings object. The tint and animation callbacks then
 * save it and call loadPreview, which hands the wallpaper and screen size to DispatchRunnable5 on
 * backgroundExecutor. With no applied wallpaper, the preview is hidden, the empty message is
 * shown, and loadPreview returns at once.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.roshan.apps.neon.R;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionClickListener;
import unnamed.BaseActivity;
import unnamed.DepthDialogClickListener;
import unnamed.DepthWallpaperStore;
import unnamed.DispatchRunnable5;
import unnamed.ExecutorFactory;
import unnamed.IndexListener;
import unnamed.Toggle;

/**
 * Settings of the applied depth wallpaper over a live preview: the clock font, how much the
 * wallpaper darkens while the home screen is swiped, and whether it animates. Each change is
 * saved at once and the preview is rebuilt (DispatchRunnable5 cases 3 and 4).
 */
public class DepthSettingsActivity extends BaseActivity {
    /** Decodes the preview's layers off the main thread. */
    public static final ThreadPoolExecutor backgroundExecutor = ExecutorFactory.create(1, null);
    /** The darkening levels offered, on DepthWallpaperView.setTint's 0..60 scale. */
    public static final int[] TINT_LEVELS = {0, 15, 30, 45, 60};

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean destroyed;
    public DepthWallpaper currentWallpaper;
    public DepthWallpaperView preview;
    public Settings settings;
    public TextView animateRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_settings);
        // Settings are read before the rows are built, since each option's highlight comes from
        // them.
        settings = Settings.load(this);
        currentWallpaper = DepthWallpaperStore.getCurrent(this);
        preview = findViewById(R.id.depth_settings_preview);
        findViewById(R.id.iv_depth_settings_back).setOnClickListener(v -> finish());
        // The options are still built without a wallpaper; changes are saved, but loadPreview
        // returns at once.
        if (currentWallpaper == null) {
            preview.setVisibility(View.GONE);
            findViewById(R.id.tv_depth_settings_empty).setVisibility(View.VISIBLE);
        }

        // Seven clock fonts; kind 0 of DepthDialogClickListener stores the chosen key.
        LinearLayout fontRow = findViewById(R.id.ll_depth_fonts);
        String[] fontKeys = DepthSettings.FONT_KEYS;
        // Sized 7 to match FONT_KEYS: a longer key list would leave keys without an option, and a
        // shorter one would throw in these loops.
        TextView[] fontViews = new TextView[7];
        for (int i = 0; i < fontViews.length; i++) {
            fontViews[i] = addOption(fontRow, fontKeys[i]);
        }
        for (int i = 0; i < fontViews.length; i++) {
            fontViews[i].setOnClickListener(new DepthDialogClickListener(this, fontViews, i, fontKeys[i], (byte) 0));
            // Highlighted when the key equals the saved clock_font; with none saved, no font is
            // highlighted.
            fontViews[i].setBackground(selectionBackground(fontKeys[i].equals(settings.selection)));
        }

        LinearLayout tintRow = findViewById(R.id.ll_depth_tint);
        TextView[] tintViews = new TextView[TINT_LEVELS.length];
        for (int i = 0; i < tintViews.length; i++) {
            tintViews[i] = addOption(tintRow, String.valueOf(TINT_LEVELS[i]));
        }
        // The index is the clicked option's position, so it maps straight into TINT_LEVELS.
        IndexListener tintListener = index -> {
            settings.tint = TINT_LEVELS[index];
            applyChanges();
        };
        for (int i = 0; i < tintViews.length; i++) {
            tintViews[i].setOnClickListener(new DepthDialogClickListener(this, tintViews, i, tintListener, (byte) 1));
            // Only an exact match is highlighted, so a saved tint outside the levels leaves none
            // chosen.
            tintViews[i].setBackground(selectionBackground(TINT_LEVELS[i] == settings.tint));
        }

        animateRow = findViewById(R.id.tv_depth_animate);
        Toggle animateToggle = () -> {
            // Flipped first, so the label and the saved value both show the new state.
            settings.animate = !settings.animate;
            showAnimate();
            applyChanges();
        };
        animateRow.setOnClickListener(new ActionClickListener(animateToggle, (byte) 2));
        showAnimate();
        loadPreview();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public final TextView addOption(LinearLayout row, String label) {
        TextView option = new TextView(this);
        // 12 dp in pixels, 36 px at density 3; the vertical padding and the end margin are half of
        // it.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        option.setPadding(pad, pad / 2, pad, pad / 2);
        option.setGravity(Gravity.CENTER);
        option.setText(label);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(pad / 2);
        row.addView(option, lp);
        return option;
    }

    /** Background of an option: highlighted when it is the chosen one. */
    public final Drawable selectionBackground(boolean selected) {
        return getDrawable(selected ? R.drawable.grid_option_selected : R.drawable.grid_option_bg);
    }

    public final void showAnimate() {
        animateRow.setText(settings.animate ? R.string.depth_settings_animate_on : R.string.depth_settings_animate_off);
    }

    /** Saves the settings and shows them in the preview. */
    public final void applyChanges() {
        // Every change writes all three settings, not just the one that changed.
        settings.save(this);
        loadPreview();
    }

    /** Decodes the applied wallpaper's layers at half screen size; case 4 then fills the preview. */
    public final void loadPreview() {
        if (currentWallpaper == null || currentWallpaper.layers == null) return;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int[] dimensions = {metrics.widthPixels, metrics.heightPixels};
        // Dimensions are passed as {width, height}.
        backgroundExecutor.execute(new DispatchRunnable5(this, currentWallpaper, dimensions, (byte) 3));
    }

    /**
     * The saved depth settings, in the "depth_wallpaper" preferences that the wallpaper view reads:
     * the clock font key, the darkening level and animation.
     */
    public static final class Settings {
        /**
         * One of FONT_KEYS, or null to keep the wallpaper's own font.
         */
        public String selection;
        /**
         * 0 when never saved.
         */
        public int tint;
        /**
         * true when never saved.
         */
        public boolean animate;

        public static Settings load(Context context) {
            SharedPreferences prefs = prefs(context);
            Settings settings = new Settings();
            settings.selection = prefs.getString("clock_font", null);
            settings.tint = prefs.getInt("tint", 0);
            settings.animate = prefs.getBoolean("animate", true);
            return settings;
        }

        public static SharedPreferences prefs(Context context) {
            // The same preferences file from which BitmapLoader.loadCurrent reads "on"; the keys
            // here are clock_font, tint and animate.
            return context.getApplicationContext().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE);
        }

        public final void save(Context context) {
            // A null selection removes clock_font, which load then reads back as null.
            prefs(context).edit().putString("clock_font", selection).putInt("tint", tint).putBoolean("animate", animate).apply();
        }

        /** A copy of wallpaper whose clock and date use the chosen font; the wallpaper is unchanged. */
        public final DepthWallpaper applyTo(DepthWallpaper wallpaper) {
            if (selection == null) return wallpaper;
            Gson gson = new Gson();
            // A round trip through JSON gives a separate object; fields Gson skips, such as
            // transient ones, come back at their defaults in the copy.
            DepthWallpaper copy = gson.fromJson(gson.toJson(wallpaper), DepthWallpaper.class);
            // Clock and date may each be absent and are then left as they are.
            if (copy.clock != null) copy.clock.font_id = selection;
            if (copy.date != null) copy.date.font_id = selection;
            return copy;
        }
    }
}
