/*
 * Tests the settings row for choosing the default launcher. confirm() taps the row, checks the
 * confirmation message, presses the positive button and returns the intent that was started. When
 * no activity handles HOME_SETTINGS, the details screen for this app's package opens. Registering
 * such an activity with the shadow package manager makes HOME_SETTINGS the action started.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * "set as default launcher" in the settings asks first, then opens the system's home
 * settings, or the app's details where the device has none.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherTest {

    private static Intent confirm(LauncherSettingsActivity settings) {
        settings.findViewById(R.id.tv_launcher_settings).performClick();
        // The click shows the dialog at once, so the latest dialog is the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.confirm_change_default_launcher),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler finish on the main looper before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void withoutAHomeSettingsScreenTheAppDetailsOpen() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();

        Intent started = confirm(settings);

        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        // The data names this app's own package, so the details screen is the launcher's own.
        assertEquals("package:" + settings.getPackageName(), started.getDataString());
    }

    @Test
    public void theHomeSettingsScreenOpensWhereTheDeviceHasOne() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        ComponentName home = new ComponentName("com.android.settings", "com.android.settings.HomeSettings");
        // The activity and its filter both have to be registered before the package manager will
        // resolve the HOME_SETTINGS action to it.
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(home, new IntentFilter("android.settings.HOME_SETTINGS"));

        Intent started = confirm(settings);

        assertEquals("android.settings.HOME_SETTINGS", started.getAction());
    }
}
