/*
 * Drives UpdatePromptListener with UpdateInfo objects the code builds itself. It checks which
 * update flow the launcher starts by reading Robolectric's record of intent-sender requests, and
 * which version was last offered by reading the update_offered_for preference. Offers are gated by
 * priority, by stale days for lower priorities, and by the version already stored. Because that
 * version is stored, a second listener on a fresh activity sees it. The last case ties the
 * settings screen's new-version row to the saved app_status_json value and to the store link the
 * row opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

/**
 * What the launcher decides when the update client reports a newer version (there is no
 * store here: the client's answer is made by the test), and the settings row of a known new version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Builds, starts and resumes MainActivity, then drains the main looper so work posted during
     * startup is done before any state is read.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Equal action and request code give an equal PendingIntent, so calling this twice with the
     * same name yields IntentSenders that compare equal in the assertions.
     */
    private static PendingIntent flow(MainActivity activity, String name) {
        return PendingIntent.getActivity(activity, 0, new Intent(name), PendingIntent.FLAG_IMMUTABLE);
    }

    private static UpdateInfo offer(MainActivity activity, int version, int priority, Integer staleDays) {
        UpdateInfo info = new UpdateInfo(2);
        info.versionCode = version;
        info.priority = priority;
        info.staleDays = staleDays;
        info.immediateIntent = flow(activity, "immediate");
        return info;
    }

    /**
     * Reads 0 when no version has been offered yet.
     */
    private static int offeredFor(MainActivity activity) {
        return AppPrefs.getAppPreferences(activity).getInt("update_offered_for", 0);
    }

    @Test
    public void aHighPriorityUpdateStartsTheImmediateFlowOncePerVersion() {
        MainActivity activity = home();
        UpdatePromptListener listener = new UpdatePromptListener(activity);

        listener.onUpdateAvailable(offer(activity, 42, 4, null));

        IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(flow(activity, "immediate").getIntentSender(), request.intentSender);
        assertEquals(InAppUpdater.REQUEST_UPDATE, request.requestCode);
        assertEquals(42, offeredFor(activity));

        // A fresh activity still reads 42 from preferences, so even a higher priority of 5 starts
        // no flow for that same version.
        MainActivity later = home();
        new UpdatePromptListener(later).onUpdateAvailable(offer(later, 42, 5, null));
        assertNull(shadowOf(later).getLastIntentSenderRequest());
    }

    @Test
    public void aLowPriorityUpdateIsOfferedOnlyFromItsFifthDay() {
        MainActivity activity = home();
        UpdatePromptListener listener = new UpdatePromptListener(activity);

        // Priority 3 with 4 stale days starts nothing and leaves the stored version at 0; the same
        // offer at 5 days goes through and stores 7.
        listener.onUpdateAvailable(offer(activity, 7, 3, 4));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals(0, offeredFor(activity));

        listener.onUpdateAvailable(offer(activity, 7, 3, 5));
        assertEquals(7, offeredFor(activity));
    }

    @Test
    public void withoutAnImmediateFlowTheFlexibleOneStarts() {
        MainActivity activity = home();
        UpdateInfo info = offer(activity, 9, 4, null);
        // With no immediate intent, the listener falls back to the flexible one.
        info.immediateIntent = null;
        info.flexibleIntent = flow(activity, "flexible");

        new UpdatePromptListener(activity).onUpdateAvailable(info);

        assertEquals(flow(activity, "flexible").getIntentSender(), shadowOf(activity).getLastIntentSenderRequest().intentSender);
    }

    @Test
    public void theSettingsShowTheNewVersionRowOnlyWhenAStatusIsSavedAndItOpensTheStorePage() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.ll_new_version).getVisibility());

        // Any saved string, here an empty JSON object, makes the row visible. commit writes
        // synchronously, and a new activity is built because the row's visibility is decided when
        // the screen is created.
        AppPrefs.getAppPreferences(settings).edit().putString("app_status_json", "{}").commit();
        LauncherSettingsActivity again = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_new_version).getVisibility());
        again.findViewById(R.id.ll_new_version).performClick();
        // The click starts an activity whose data is the market details URI for this package.
        assertEquals("market://details?id=" + again.getPackageName(), shadowOf(again).getNextStartedActivity().getDataString());
    }
}
