/*
 * Opens HomeScreenAboutActivity from its own intent and checks the version label, the two rows'
 * intents, the fallback toast and the back button.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The About screen (nothing in the app opens it: started by its intent). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenAboutActivityTest {

    @Test
    public void rowsOpenTheStorePageAndTheAppDetailsAndBackCloses() {
        HomeScreenAboutActivity about = Robolectric.buildActivity(HomeScreenAboutActivity.class).setup().get();
        // The version label starts with the app name.
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().startsWith(about.getString(R.string.app_name)));

        about.findViewById(R.id.about_store_page).performClick();
        // The store row opens a market URI for this app's own package.
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_app_details).performClick();
        Intent details = shadowOf(about).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + about.getPackageName(), details.getDataString());

        // A device without the app details screen: a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, nothing resolves the settings intent and starting it throws.
        // The row must catch that and show the feature_not_supported toast.
        about.findViewById(R.id.about_app_details).performClick();
        assertEquals(about.getString(R.string.feature_not_supported), ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
