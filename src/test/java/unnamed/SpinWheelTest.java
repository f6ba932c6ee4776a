package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 47: the spin wheel. The settings row asks the rewards server (a stand-in that grants no
 * spin) and shows the answer; the server's answers are read by RewardsCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LauncherSettingsActivity settings() {
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class,
                new Intent(app, LauncherSettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void settingsRowShowsThatTheServerGrantsNoSpin() {
        settings().findViewById(R.id.tv_spin_wheel).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_spin_available), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void rewardsDisabledHidesTheRow() {
        LauncherPrefs.prefs(app).edit().putBoolean("isRewardsDisabled", true).commit();

        assertEquals(View.GONE, settings().findViewById(R.id.tv_spin_wheel).getVisibility());
    }

    private AdvertisingIdState answer(String action, String json) throws Exception {
        AdvertisingIdState wheel = new AdvertisingIdState();
        AdvertisingIdManager.state = wheel;
        new RewardsCallback(wheel, app, action).onResponse(new JSONObject(json));
        return wheel;
    }

    @Test
    public void checkAnswersEnableTheSpinOrShowTheWait() throws Exception {
        AdvertisingIdState free = answer("check",
                "{\"success\":true,\"data\":{\"can_spin\":true,\"has_spun_today\":false}}");
        assertTrue(free.spinEnabled);
        assertEquals(app.getString(R.string.one_spin_left), free.statusText);

        AdvertisingIdState used = answer("check",
                "{\"success\":true,\"data\":{\"can_spin\":false,\"has_spun_today\":true,\"seconds_until_next\":3661}}");
        assertFalse(used.spinEnabled);
        assertTrue(used.buttonVisible);
        assertEquals(app.getString(R.string.next_spin_in, "1:01:01"), used.statusText);
    }

    @Test
    public void refusedClaimOrIncompleteAnswerDisablesTheSpin() throws Exception {
        AdvertisingIdState refused = answer("claim", "{\"success\":false}");
        assertFalse(refused.spinEnabled);
        assertEquals(app.getString(R.string.failed_to_get_reward_info), ShadowToast.getTextOfLatestToast());

        AdvertisingIdState incomplete = answer("check", "{\"success\":true,\"data\":{\"has_spun_today\":false}}");
        assertFalse(incomplete.spinEnabled);
        assertTrue(incomplete.buttonVisible);
        assertEquals(0L, AdvertisingIdManager.lastRequestTime);
    }
}
