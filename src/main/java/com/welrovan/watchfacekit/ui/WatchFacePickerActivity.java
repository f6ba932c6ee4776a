/*
 * Opens the watch face picker screen in Compose. It first decides between light and dark bar
 * styling from the AppCompat default night mode and, when following the system, from the
 * configuration. It then reads the instance id and widget id from the intent and passes both to
 * WatchFaceScreen.
 */
package com.welrovan.watchfacekit.ui;

import android.os.Bundle;

import unnamed.ComposableLambda;
import unnamed.StringUtils;
import unnamed.AppearanceState;
import unnamed.WatchFace;
import unnamed.ActivityThemeSetup;
import unnamed.WatchFaceScreen;
import unnamed.ColorSpec;
import unnamed.BaseActivity;
import unnamed.ComposeSetup;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.ThemeSpec;

/**
 * Entry point for the watch face picker.
 *
 * <h3>Intent extras</h3>
 * <ul>
 *   <li>{@code com.welrovan.watchfacekit.INSTANCE} — instanceId string</li>
 *   <li>{@code com.welrovan.watchfacekit.WIDGET_ID} — int app widgetId</li>
 * </ul>
 */
public final class WatchFacePickerActivity extends BaseActivity {

    private static final String EXTRA_INSTANCE_ID = "com.welrovan.watchfacekit.INSTANCE";
    private static final String EXTRA_WIDGET_ID = "com.welrovan.watchfacekit.WIDGET_ID";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 1 forces light, 2 forces dark, anything else follows the system night mode
        int mode = AppCompatDelegate.getDefaultNightMode();
        // The 0x30 mask is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES. For
        // example, mode -1 on a device in night mode gives dark = true.
        AppearanceState.dark = mode != 1
                && (mode == 2 || (getResources().getConfiguration().uiMode & 0x30) == 32);
        // The same spec is passed twice to ActivityThemeSetup.apply below.
        ThemeSpec barStyle = AppearanceState.dark
                ? new ThemeSpec(0, 0, 2, new ColorSpec((byte) 27))
                : new ThemeSpec(0, 0, 1, new ColorSpec((byte) 26));
        ActivityThemeSetup.apply(this, barStyle, barStyle);

        WatchFace requested = StringUtils.fromUrl(getIntent().getStringExtra(EXTRA_INSTANCE_ID));
        // Becomes -1 when the intent carries no widget id.
        int widgetId = getIntent().getIntExtra(EXTRA_WIDGET_ID, -1);
        // WatchFaceScreen receives the activity, the requested face and the widget id as its
        // content.
        ComposeSetup.setContent(this, new ComposableLambda(-1874082165, true,
                new WatchFaceScreen(this, requested, widgetId, (byte) 1)));
    }
}
