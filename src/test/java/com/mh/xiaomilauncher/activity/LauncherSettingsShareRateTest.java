/*
 * Checks the share, rate and consent rows of LauncherSettingsActivity. Share starts an ACTION_SEND
 * whose text is the store link for this package. Rate starts an ACTION_VIEW on the market details
 * uri for the same package. The consent row shows a loading dialog which, when no form is
 * available, is already dismissed after the looper drains.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent row, share and rate of the launcher settings. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsShareRateTest {

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStorePage() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_share).performClick();
        // Share starts the send intent itself, not a chooser, so getNextStartedActivity returns it
        // directly.
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.iv_rate_us).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
    }

    @Test
    public void consentRowWithoutAFormClosesItsLoadingDialog() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        // Idle so any setup posted during creation has run; consentManager must exist before the
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.consentManager);
        settings.findViewById(R.id.ll_consent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        // The dialog was shown and closed again within the idle, leaving it the latest dialog but
        // no longer showing.
        assertFalse(loading.isShowing());
    }
}
