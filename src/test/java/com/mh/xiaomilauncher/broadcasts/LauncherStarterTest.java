/*
 * Sends ACTION_BOOT_COMPLETED to the app and checks which activity, if any, its receiver starts.
 * anotherHomeIsDefault makes HOME resolve elsewhere by adding a high-priority home activity and
 * disabling MainActivity; without that call this app is home and nothing starts. The
 * isStartLauncherEnabled preference set to false stops the start even when another home is
 * default.
 */
package com.mh.xiaomilauncher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.mh.xiaomilauncher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/** The boot / unlock broadcast brings the launcher up unless it is home already or turned off. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStarterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Another home app becomes the one HOME resolves to. */
    private void anotherHomeIsDefault() {
        ComponentName other = new ComponentName("com.other.home", "com.other.home.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Priority 1000 with HOME and DEFAULT categories makes this the activity HOME resolves to.
        filter.setPriority(1000);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        // Disabling MainActivity removes this app's own HOME filter from the resolution.
        app.getPackageManager().setComponentEnabledSetting(
                new ComponentName(app, "com.mh.xiaomilauncher.activity.MainActivity"),
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    private Intent bootAndNextStart() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver runs only when the main looper is idled, so the started intent is read
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bootStartsTheSplashWhenAnotherHomeIsDefault() {
        anotherHomeIsDefault();

        Intent started = bootAndNextStart();

        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Flags are compared for equality, so any flag besides these three fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
    }

    @Test
    public void nothingStartsWhenThisAppIsHome() {
        assertNull(bootAndNextStart());
    }

    @Test
    public void nothingStartsWhenTheSettingIsOff() {
        anotherHomeIsDefault();
        // commit writes at once, so the receiver reads false during the broadcast that follows.
        AppPrefs.getAppPreferences(app).edit().putBoolean("isStartLauncherEnabled", false).commit();

        assertNull(bootAndNextStart());
    }
}
