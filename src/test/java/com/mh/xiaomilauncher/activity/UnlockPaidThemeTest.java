package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

/**
 * Job 46: downloading a paid theme asks to unlock it with a rewarded ad; the ads stand-in has no
 * ad, so the user is told so, the theme stays locked and nothing downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockPaidThemeTest {

    @Test
    public void paidThemeAsksForAnAdAndStaysLockedWithoutOne() {
        ThemeItem theme = new ThemeItem();
        theme.id = "t1";
        theme.name = "Neon";
        theme.isPaid = true;
        theme.iconPack = new IconPack();
        theme.iconPack.id = "p1";
        theme.iconPack.iconPackUrl = "https://store.example/p1.zip";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("item_json", new Gson().toJson(theme)).putExtra("position", 3);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_apply).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.unlock_item_x, "Neon"),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        assertFalse(Analytics.isUnlocked(activity, "Theme", "t1"));
        assertEquals(0, activity.downloadProgress);
    }
}
