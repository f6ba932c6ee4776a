/*
 * Drives the splash activity as though another app opened it, naming a package in EXTRA_REFERRER,
 * then checks the intent the splash starts, the values saved in AppPrefs, and how the home
 * activity uses them. openedBy is the shared entry: it sets up the splash, moves the main looper
 * forward and returns the next started activity. The first test then makes the package look
 * installed, with an appfilter resource, and polls until the home activity clears the applyTheme
 * flag. The last test shows that a splash launched with a "pkgeName" extra holds back until a
 * second intent arrives through onNewIntent.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import com.roshan.apps.neon.R;

import unnamed.AppPrefs;

/**
 * A theme app that opens the splash has its package saved as the theme, and the home
 * screen applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeFromPackageTest {

    private static Intent openedBy(String referrer) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + referrer)))
                .setup().get();
        // Moving the paused main looper five seconds of virtual time runs messages the splash
        // posted with delays up to that long, so a delayed start has happened before
        // getNextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aThemeAppsPackageIsSavedAndTheHomeScreenAppliesIt() {
        String theme = "com.demo.launcher.theme.neon";

        Intent home = openedBy(theme);

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The referrer package reaches the home activity in two ways: as the "pkgeName" extra
        // here, and as "theme_package" in preferences below.
        assertEquals(theme, home.getStringExtra("pkgeName"));
        SharedPreferences prefs = AppPrefs.getAppPreferences(RuntimeEnvironment.getApplication());
        assertEquals(theme, prefs.getString("theme_package", null));
        assertTrue(prefs.getBoolean("applyTheme", false));

        // The theme app is installed, with an appfilter (any xml will do here).
        PackageInfo info = new PackageInfo();
        info.packageName = theme;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = theme;
        // Registering the PackageInfo makes the package manager report the theme package as
        // installed when the home activity looks it up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Resources own = RuntimeEnvironment.getApplication().getResources();
        // These Resources answer getIdentifier only for "appfilter", mapping it to an xml resource
        // of this app, so the appfilter lookup succeeds and every other name gets 0, the not-found
        // result.
        ShadowPackageManager.resources.put(theme, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return "appfilter".equals(name) ? R.xml.file_paths : 0;
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Polls at most 50 times, 200 ms of looper time each, so 10 seconds in all, stopping once
        // applyTheme is false; Thread.yield lets other threads run between rounds.
        for (int i = 0; i < 50 && prefs.getBoolean("applyTheme", false); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.yield();
        }
        assertEquals(theme, activity.themePackage);
        // Applied once: the next start does not apply it again.
        assertFalse(prefs.getBoolean("applyTheme", false));
    }

    @Test
    public void anOtherAppOpeningTheSplashSetsNoTheme() {
        Intent home = openedBy("com.example.browser");

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("pkgeName"));
        assertNull(AppPrefs.getAppPreferences(RuntimeEnvironment.getApplication())
                .getString("theme_package", null));
    }

    @Test
    public void aSplashOpenedWithAThemePackageWaitsForTheThemeAppsSecondIntent() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("pkgeName", "com.demo.launcher.theme.neon")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Even after five seconds the splash has started nothing, because the launch intent
        // carried a package in "pkgeName".
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // The second intent goes through onNewIntent; two more seconds of looper time are then
        // enough for the splash to start MainActivity.
        splash.newIntent(new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
