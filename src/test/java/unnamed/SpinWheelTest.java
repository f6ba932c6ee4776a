/*
 * Opens the spin wheel dialog from the desktop icon and from the settings row, and feeds rewards
 * answers back to it by hand. Requests are captured by SentRequests.install and never sent;
 * lastBody checks the last one, and answer delivers a reply to it synchronously. RewardsCallback
 * turns each answer into the wheel's button states and status text. Only the wheel held in
 * AdvertisingIdManager.state counts as current. The countdown is driven by idling the main looper
 * after the stored claim time is moved back.
 */
package unnamed;

import com.mh.xiaomilauncher.SentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The spin wheel. The settings row and the desktop icon show the wheel and ask the rewards
 * server (SyncTask 17, keyed by the advertising ID); its answers, read by RewardsCallback, set the
 * wheel's state; a spin claims today's spin and the wait for the next one counts down.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the settings screen and drains its main-thread start-up work.
     */
    private LauncherSettingsActivity settings() {
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class,
                new Intent(app, LauncherSettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Filled by SentRequests.install before each test; the helpers always read its last entry.
     */
    private List<Request<?>> sent;

    @Before
    public void queueThatNeverSends() {
        sent = SentRequests.install();
    }

    private JSONObject lastBody(String action) throws Exception {
        // Every rewards call must be a POST to the rewards endpoint with a JSON body whose action
        // field names the call.
        Request<?> request = sent.get(sent.size() - 1);
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals("https://api.rewards-service.example/functions/v1/daily-rewards-api", request.getUrl());
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        assertEquals(action, body.getString("action"));
        return body;
    }

    private void answer(String json) throws Exception {
        // Delivers through an executor that runs inline, so the listener has updated the wheel
        // before the next assertion runs.
        new ExecutorDelivery(Runnable::run).postResponse(sent.get(sent.size() - 1), Response.success(new JSONObject(json), null));
    }

    private String waitText(String hms) {
        // Formats the status line for a given h:mm:ss string.
        return app.getString(R.string.next_spin_in, hms);
    }

    @Test
    public void iconShowsTheServersStateClaimsASpinAndCountsDownToTheNext() throws Exception {
        // The check body's advertiser_id below is this value, which shows where the wheel gets the
        // ID from.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ad-42");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.onItemClickListener(new AppLaunchInfo(app.getString(R.string.spin_wheel), false, 0, "launcher_spin_wheel", false), "");

        AdvertisingIdState wheel = (AdvertisingIdState) ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        JSONObject check = lastBody("check");
        assertEquals("ad-42", check.getString("advertiser_id"));
        assertEquals(app.getPackageName(), check.getString("app_package"));
        // can_spin true enables the spin button and shows the one-spin-left status.
        answer("{\"success\":true,\"data\":{\"can_spin\":true,\"has_spun_today\":false,\"seconds_until_next\":0}}");
        assertTrue(wheel.spinButton.isEnabled());
        assertEquals(app.getString(R.string.one_spin_left), wheel.statusView.getText().toString());

        wheel.spinButton.performClick();
        assertEquals("ad-42", lastBody("claim").getString("advertiser_id"));
        // 3661 seconds is 1 h 1 min 1 s, which gives the 1:01:01 shown below.
        answer("{\"success\":true,\"data\":{\"can_spin\":false,\"has_spun_today\":true,\"seconds_until_next\":3661}}");
        assertFalse(wheel.spinButton.isEnabled());
        assertEquals(waitText("1:01:01"), wheel.statusView.getText().toString());
        // Two seconds on (the wall clock the claim was timed by is moved back), the next tick shows it.
        AdvertisingIdManager.lastClaimTime -= 2000L;
        // The one-second idle lets the next tick run, and with the claim moved back by 2 s the
        // wait reads 3661 - 2 = 3659 s, or 1:00:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(waitText("1:00:59"), wheel.statusView.getText().toString());

        // Opened again the same day, the server refuses a second spin; the extra spin needs an
        // ad, and the ads stand-in has none.
        wheel.dismiss();
        // Reopening builds a new wheel and sends a new check, which lastBody confirms.
        home.onItemClickListener(new AppLaunchInfo(app.getString(R.string.spin_wheel), false, 0, "launcher_spin_wheel", false), "");
        AdvertisingIdState again = (AdvertisingIdState) ShadowDialog.getLatestDialog();
        lastBody("check");
        answer("{\"success\":true,\"data\":{\"can_spin\":false,\"has_spun_today\":true,\"seconds_until_next\":3000}}");
        assertFalse(again.spinButton.isEnabled());
        // When the server refuses a spin, the extra-spin button is offered.
        assertEquals(View.VISIBLE, again.extraSpinButton.getVisibility());
        again.extraSpinButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        // No ad was shown, so the extra spin is not granted and the spin button stays disabled.
        assertFalse(again.extraSpinGranted);
        assertFalse(again.spinButton.isEnabled());
    }

    @Test
    public void settingsRowWithoutAdvertisingIdLeavesTheWheelOff() {
        // ANDROID_ID is not set in this test, so the wheel cannot make any request.
        settings().findViewById(R.id.tv_spin_wheel).performClick();

        AdvertisingIdState wheel = (AdvertisingIdState) ShadowDialog.getLatestDialog();
        assertTrue(sent.isEmpty());
        assertEquals(app.getString(R.string.error_invalid_advertising_id), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.invalid_advertising_id), wheel.statusView.getText().toString());
        assertFalse(wheel.spinButton.isEnabled());
    }

    @Test
    public void rewardsDisabledHidesTheRow() {
        // With the rewards-disabled flag set, the settings screen hides the spin-wheel row.
        LauncherPrefs.prefs(app).edit().putBoolean("isRewardsDisabled", true).commit();

        assertEquals(View.GONE, settings().findViewById(R.id.tv_spin_wheel).getVisibility());
    }

    private AdvertisingIdState wheel() {
        AdvertisingIdState wheel = new AdvertisingIdState(settings());
        // Makes this wheel the current one; each call replaces the previous one, which leaves
        // earlier wheels stale.
        AdvertisingIdManager.state = wheel;
        wheel.show();
        return wheel;
    }

    @Test
    public void failedRefusedOrIncompleteAnswersTurnTheSpinOff() throws Exception {
        AdvertisingIdState unreachable = wheel();
        // A network error disables the spin, offers the extra spin, and shows the wait status.
        new RewardsCallback(unreachable, app, "check").onErrorResponse(new VolleyError("unreachable"));
        assertFalse(unreachable.spinButton.isEnabled());
        assertEquals(View.VISIBLE, unreachable.extraSpinButton.getVisibility());
        assertTrue(unreachable.statusView.getText().toString().startsWith(waitText("")));

        AdvertisingIdState refused = wheel();
        // success false disables the spin and shows the failure toast.
        new RewardsCallback(refused, app, "claim").onResponse(new JSONObject("{\"success\":false}"));
        assertFalse(refused.spinButton.isEnabled());
        assertEquals(app.getString(R.string.failed_to_get_reward_info), ShadowToast.getTextOfLatestToast());

        AdvertisingIdState incomplete = wheel();
        // An answer without can_spin disables the spin and leaves lastRequestTime at 0.
        new RewardsCallback(incomplete, app, "check").onResponse(new JSONObject("{\"success\":true,\"data\":{\"has_spun_today\":false}}"));
        assertFalse(incomplete.spinButton.isEnabled());
        assertEquals(0L, AdvertisingIdManager.lastRequestTime);

        // An answer for a wheel that is no longer the current one is dropped.
        new RewardsCallback(refused, app, "check").onResponse(new JSONObject(
                "{\"success\":true,\"data\":{\"can_spin\":true,\"has_spun_today\":false}}"));
        // refused was replaced as the current wheel by incomplete, so this can_spin answer is
        // ignored and its button stays disabled.
        assertFalse(refused.spinButton.isEnabled());
    }
}
