/*
 * Drives the launcher settings screen under Robolectric to check the go-premium dialog and the
 * purchase listener. Each test clicks real views and reads the newest dialog or toast through
 * Robolectric shadows. The last test works on a MainActivity instead: it writes the
 * "isPremiumSubscribed" preference directly, then feeds purchase updates to a MainActivityCallback
 * and checks when that flag is cleared.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingOutcome;
import unnamed.MainActivityCallback;

/**
 * "Remove ads" in the launcher settings opens the go-premium dialog; the billing stand-in
 * answers unpaid, so buying and restoring tell the user and premium stays off; premium rows stay
 * gated.
 */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumTest {

    /**
     * setup() runs the whole start of the lifecycle, from create through resume and visible. The
     * idle afterwards drains anything those steps posted, so the first click finds a laid-out
     * screen.
     */
    private LauncherSettingsActivity settings() {
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Expected texts are resolved from the app's string resources rather than copied, so they
     * follow the resource set.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void removeAdsOpensThePlansAndTheStoreAnswersUnpaid() {
        LauncherSettingsActivity activity = settings();
        // Checked first, so that if the row is off, the failure points at this flag and not at the
        // missing dialog below.
        assertTrue(activity.showRemoveAds);

        activity.findViewById(R.id.tv_remove_ads).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No price has come from the store, so the monthly price row shows the
        // premium_price_unknown text.
        assertEquals(text(R.string.premium_price_unknown),
                ((TextView) dialog.findViewById(R.id.tv_price_monthly)).getText().toString());

        // The first buy attempt is answered with the store-unavailable toast.
        dialog.findViewById(R.id.btn_premium_buy).performClick();
        assertEquals(text(R.string.premium_store_unavailable), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.ll_plan_monthly).performClick();
        dialog.findViewById(R.id.btn_premium_buy).performClick();
        // Picking the monthly plan and buying again adds exactly one more toast. The count of 2
        // means each buy attempt shows one toast and selecting the plan shows none.
        assertEquals(2, ShadowToast.shownToastCount());
        // Restore finds no purchase and says so with its own message.
        dialog.findViewById(R.id.tv_premium_restore).performClick();
        assertEquals(text(R.string.premium_nothing_to_restore), ShadowToast.getTextOfLatestToast());

        // None of the attempts turned premium on, checked both on the static flag and through
        // isAdFree for this activity.
        assertFalse(MainActivity.isPremium);
        assertFalse(MainActivity.isAdFree(activity));
    }

    @Test
    public void premiumRowOpensThePlansInsteadOfTheBackup() {
        LauncherSettingsActivity activity = settings();

        // The backup row is gated: with premium off it opens the plans dialog, recognised by its
        // buy button, and starts no activity.
        activity.findViewById(R.id.ll_backup).performClick();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_premium_buy));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeUpdateWithoutAnActivePurchaseClearsTheStoredSubscription() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // commit() writes synchronously, so the flag is stored before the listener reads it.
        main.getPreferences(0).edit().putBoolean("isPremiumSubscribed", true).commit();
        MainActivityCallback listener = new MainActivityCallback(main, (byte) 0);

        // An outcome with code 6 and no purchases leaves the stored subscription alone. Only the
        // code-0 update below clears it.
        listener.onPurchasesUpdated(new BillingOutcome(6, "error"), Collections.emptyList());
        assertTrue(main.getPreferences(0).getBoolean("isPremiumSubscribed", false));

        // Code 0 with an empty purchase list means no active subscription. The idle runs anything
        // the listener posted to the main looper before the checks.
        listener.onPurchasesUpdated(new BillingOutcome(0, ""), Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getPreferences(0).getBoolean("isPremiumSubscribed", true));
        assertFalse(MainActivity.isPremium);
    }
}
