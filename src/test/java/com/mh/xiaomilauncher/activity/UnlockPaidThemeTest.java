/*
 * Opens ThemeDetailActivity with a paid ThemeItem, passed as Gson JSON in "item_json", and goes
 * through the unlock dialog: first the watch-ad path, then the premium path. At each step it
 * checks the shown text against string resources and the latest toast. It also checks that
 * Analytics still reports theme t1 locked and that downloadProgress stays 0.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mh.xiaomilauncher.model.IconPack;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Analytics;
import unnamed.PopupDismisser;

/**
 * Downloading a paid theme asks to unlock it with a rewarded ad or premium; the ads
 * stand-in has no ad and the billing stand-in sells nothing, so the theme stays locked and nothing
 * downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockPaidThemeTest {

    @Test
    public void paidThemeAsksForAnAdAndStaysLockedWithoutOne() {
        ThemeItem theme = new ThemeItem();
        theme.id = "t1";
        theme.name = "Neon";
        // isPaid makes the apply button open the unlock dialog instead of starting the icon pack
        // download.
        theme.isPaid = true;
        theme.iconPack = new IconPack();
        theme.iconPack.id = "p1";
        theme.iconPack.iconPackUrl = "https://store.example/p1.zip";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("item_json", new Gson().toJson(theme)).putExtra("position", 3);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_apply).performClick();
        // The unlock dialog is a PopupDismisser, and its message is unlock_item_x formatted with
        // the theme's name.
        PopupDismisser ask = (PopupDismisser) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.unlock_item_x, "Neon"),
                ((TextView) ask.findViewById(R.id.tv_unlock_message)).getText().toString());
        ask.findViewById(R.id.btn_unlock_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        // isUnlocked is asked by item type "Theme" and the theme's id.
        assertFalse(Analytics.isUnlocked(activity, "Theme", "t1"));

        // The other way in: the premium plans, which the unpaid store can't sell.
        ask.findViewById(R.id.btn_unlock_premium).performClick();
        // Choosing premium closes the unlock dialog and opens the plans dialog, which is then the
        // latest dialog.
        assertFalse(ask.isShowing());
        Dialog plans = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.premium_unlock_x, "Neon"),
                ((TextView) plans.findViewById(R.id.tv_premium_title)).getText().toString());
        plans.findViewById(R.id.btn_premium_buy).performClick();
        assertEquals(activity.getString(R.string.premium_store_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(Analytics.isUnlocked(activity, "Theme", "t1"));
        // Neither path unlocked the theme, so no download began and progress is still 0.
        assertEquals(0, activity.downloadProgress);
    }
}
