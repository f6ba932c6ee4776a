package unnamed;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 47: the spin wheel. The settings row and the desktop icon ask the rewards server (SyncTask
 * 17 to a placeholder host, keyed by the advertising ID) and show the stand-in's answer (no spin);
 * the server's answers are read by RewardsCallback.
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

    private List<Request<?>> sent;

    @Before
    public void queueThatNeverSends() {
        sent = SentRequests.install();
    }

    @Test
    public void settingsRowShowsThatTheServerGrantsNoSpin() {
        settings().findViewById(R.id.tv_spin_wheel).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_spin_available), shadowOf(dialog).getMessage().toString());
        // Without an advertising ID the server is not asked, and the user is told why.
        assertTrue(sent.isEmpty());
        assertEquals(app.getString(R.string.error_invalid_advertising_id), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.invalid_advertising_id), AdvertisingIdManager.state.status);
    }

    @Test
    public void spinWheelIconAsksTheRewardsServerAndShowsTheWaitWhenItFails() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ad-42");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.onItemClickListener(new AppLaunchInfo(app.getString(R.string.spin_wheel), false, 0, "launcher_spin_wheel", false), "");

        Request<?> check = sent.get(sent.size() - 1);
        assertEquals(Request.Method.POST, check.getMethod());
        assertEquals("https://api.rewards-service.example/functions/v1/daily-rewards-api", check.getUrl());
        JSONObject body = new JSONObject(new String(check.getBody(), StandardCharsets.UTF_8));
        assertEquals("ad-42", body.getString("advertiser_id"));
        assertEquals("check", body.getString("action"));
        assertEquals(app.getPackageName(), body.getString("app_package"));

        // The placeholder host is never reached: the error answer leaves the spin off until the next one.
        check.deliverError(new VolleyError("unreachable"));
        AdvertisingIdState wheel = AdvertisingIdManager.state;
        assertFalse(wheel.spinEnabled);
        assertTrue(wheel.buttonVisible);
        assertTrue(wheel.statusText.startsWith(app.getString(R.string.next_spin_in, "")));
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
