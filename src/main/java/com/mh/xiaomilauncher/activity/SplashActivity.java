/*
 * Shows the splash layout, then hands control to SplashRunnable after a delay. That delay is 3500
 * ms on large layouts and 2500 ms otherwise, and the runnable is created with mode 0. How the
 * window is made edge-to-edge depends on the API level. When the activity receives a new intent,
 * any "screen" extra is stored in the app preferences. A second runnable, with mode 1, is then
 * posted after the shorter defaultDelay.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.roshan.apps.neon.R;

import unnamed.ActivityThemeSetup;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import androidx.core.view.WindowCompat;
import unnamed.EdgeInsetsListener;
import unnamed.Logger2;
import unnamed.SettingsUtils;
import unnamed.SplashRunnable;

public class SplashActivity extends BaseActivity {
    /**
     * Delay used by navigateAfterDelay; delay below is replaced in onCreate with the
     * size-dependent value.
     */
    public short defaultDelay = 1500;
    public short delay = 2500;
    // Latest intent, checked for a "screen" extra
    public Intent launchIntent = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeSetup.apply(this);
        setContentView(R.layout.splash_screen);

        Window w = getWindow();
        // On API 35 and later the decor no longer fits system windows, so insets are handled by
        // EdgeInsetsListener on the content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(w, false);
            w.setNavigationBarContrastEnforced(false);

            View root = findViewById(android.R.id.content);
            root.setOnApplyWindowInsetsListener(new EdgeInsetsListener((byte) 1));
        } else {
            Window window = getWindow();
            // On older versions the window is allowed to extend under the system bars, and the
            // flags below let it draw their backgrounds.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );

            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                Logger2.error("SplashActivity", e);
            }

            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {
                Logger2.error("SplashActivity", e);
            }

            // These flags keep the layout stable while letting the content sit under the status
            // bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        // Pick the splash delay
        if (SettingsUtils.isLargeLayout(this)) {
            delay = 3500;
        } else {
            delay = 2500;
        }

        launchIntent = getIntent();

        // Posting on the animation view runs SplashRunnable on the main thread once delay has
        // passed.
        findViewById(R.id.lottie_animation).postDelayed(new SplashRunnable(this, (byte) 0), delay);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keep the new intent for navigateAfterDelay
        launchIntent = intent;
        // Posts another SplashRunnable with mode 1 after 1500 ms; the runnable posted in onCreate
        // is not removed here.
        navigateAfterDelay();
    }

    public final void navigateAfterDelay() {
        // Save the requested screen
        if (launchIntent.hasExtra("screen")) {
            String screenExtra = launchIntent.getStringExtra("screen");
            // hasExtra can be true while getStringExtra returns null when the extra holds a
            // non-String value, so both checks are needed.
            if (screenExtra != null) {
                SharedPreferences sh = AppPrefs.getAppPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sh.edit();
                editor.putString("screen", screenExtra);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }

        findViewById(R.id.lottie_animation).postDelayed(new SplashRunnable(this, (byte) 1), defaultDelay);
    }

}
