/*
 * Holds the effect, tint, layer and overlay choices of the applied depth wallpaper as plain
 * fields. getInstance builds a fresh object from the "depth_settings" preferences, with a default
 * for each key never saved. save writes every field back in one edit, so a change to an object is
 * stored only when save is called on it.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The effect and overlay settings of the applied depth wallpaper, kept in the "depth_settings"
 * preferences; FONT_KEYS are the clock fonts offered (system font families, so each key also
 * names a font that loads on any device).
 */
public final class DepthSettings {
    public static final String[] FONT_KEYS = {"sans-serif", "sans-serif-light", "sans-serif-thin",
            "sans-serif-condensed", "sans-serif-medium", "serif", "monospace"};

    public int effect;
    public String effectImage;
    public String effectMask;
    public String effectData;
    public int tintColor;
    public float tintAlpha;
    public int layerIndex;
    public String overlayPath;
    public int overlayMode;
    public float overlayScale;
    public float overlayX;
    public float overlayY;

    public static SharedPreferences prefs(Context context) {
        // Read through the application context, so every caller gets the same file whatever
        // Context it passes.
        return context.getApplicationContext().getSharedPreferences("depth_settings", Context.MODE_PRIVATE);
    }

    /** The settings as last saved. */
    public static DepthSettings getInstance(Context context) {
        SharedPreferences prefs = prefs(context);
        DepthSettings settings = new DepthSettings();
        settings.effect = prefs.getInt("effect", 0);
        settings.effectImage = prefs.getString("effect_image", null);
        settings.effectMask = prefs.getString("effect_mask", null);
        settings.effectData = prefs.getString("effect_data", null);
        // When never saved, tint colour, tint alpha and layer index read back as −1, overlay scale
        // as 1, and the rest as 0 or null.
        settings.tintColor = prefs.getInt("tint_color", -1);
        settings.tintAlpha = prefs.getFloat("tint_alpha", -1.0f);
        settings.layerIndex = prefs.getInt("layer_index", -1);
        settings.overlayPath = prefs.getString("overlay_path", null);
        settings.overlayMode = prefs.getInt("overlay_mode", 0);
        settings.overlayScale = prefs.getFloat("overlay_scale", 1.0f);
        settings.overlayX = prefs.getFloat("overlay_x", 0.0f);
        settings.overlayY = prefs.getFloat("overlay_y", 0.0f);
        return settings;
    }

    public void save(Context context) {
        // apply writes to disk in the background, while later reads in this process already see
        // the new values. A null string removes its key, which then reads back as null.
        prefs(context).edit()
                .putInt("effect", effect)
                .putString("effect_image", effectImage)
                .putString("effect_mask", effectMask)
                .putString("effect_data", effectData)
                .putInt("tint_color", tintColor)
                .putFloat("tint_alpha", tintAlpha)
                .putInt("layer_index", layerIndex)
                .putString("overlay_path", overlayPath)
                .putInt("overlay_mode", overlayMode)
                .putFloat("overlay_scale", overlayScale)
                .putFloat("overlay_x", overlayX)
                .putFloat("overlay_y", overlayY)
                .apply();
    }
}
