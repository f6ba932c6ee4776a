/*
 * Tests the daily check-in screen through the state it keeps in the app preferences:
 * checkin_last_day, a day number, and checkin_streak. checkInAfter seeds both keys, opens the
 * screen and taps claim, so each case is fully set by the last day and streak it passes.
 * DailyCheckinActivity.today() gives the day number the screen compares with. Native graphics make
 * the line count of the day labels come from real text measurement.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppPrefs;

/**
 * Daily check-in from the settings row: one check-in a day builds a streak of seven
 * (native graphics, so that the day labels are measured as drawn).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyCheckinActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences the activity reads and writes, so the seeded values and the asserted
     * ones are shared.
     */
    private final SharedPreferences prefs = AppPrefs.getAppPreferences(app);

    private DailyCheckinActivity open(Intent intent) {
        DailyCheckinActivity activity = Robolectric.buildActivity(DailyCheckinActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private DailyCheckinActivity checkInAfter(long lastDay, int streak) {
        // commit writes synchronously, so the values are stored before the activity opens and
        // reads them.
        prefs.edit().putLong("checkin_last_day", lastDay).putInt("checkin_streak", streak).commit();
        DailyCheckinActivity activity = open(new Intent(app, DailyCheckinActivity.class));
        activity.findViewById(R.id.btn_checkin_claim).performClick();
        // Runs the work that the claim click posts during the next second, such as updating the
        // button and status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void settingsRowOpensCheckInAndTodaysCheckInStartsTheStreak() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class,
                new Intent(app, LauncherSettingsActivity.class)).setup().get();
        settings.findViewById(R.id.tv_daily_checkin).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyCheckinActivity.class.getName(), started.getComponent().getClassName());

        DailyCheckinActivity activity = open(started);
        assertEquals(7, activity.daysView.getChildCount());
        // Each of the seven day cells is a group whose child 1 is the label. One line means the
        // seventh label did not wrap.
        TextView lastDay = (TextView) ((ViewGroup) activity.daysView.getChildAt(6)).getChildAt(1);
        assertEquals(1, lastDay.getLineCount());
        assertTrue(activity.claimButton.isEnabled());
        activity.claimButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // An empty store starts the streak: the last day becomes today and the streak becomes 1.
        assertEquals(DailyCheckinActivity.today(), prefs.getLong("checkin_last_day", -1));
        assertEquals(1, prefs.getInt("checkin_streak", 0));
        Button button = activity.claimButton;
        assertFalse(button.isEnabled());
        assertEquals(app.getString(R.string.checkin_done_today), button.getText().toString());
        assertEquals(app.getString(R.string.checkin_streak_days, 1), activity.statusView.getText().toString());
    }

    @Test
    public void streakGrowsFromYesterdayAndRestartsAfterAMissedDayOrAFullRow() {
        long today = DailyCheckinActivity.today();
        // The last day was yesterday, so the streak grows from 3 to 4.
        checkInAfter(today - 1, 3);
        assertEquals(4, prefs.getInt("checkin_streak", 0));

        // The last day was two days ago, so the gap resets the streak to 1 instead of 6.
        checkInAfter(today - 2, 5);
        assertEquals(1, prefs.getInt("checkin_streak", 0));

        // A full row of 7 checked in yesterday starts over at 1 rather than going to 8.
        checkInAfter(today - 1, 7);
        assertEquals(1, prefs.getInt("checkin_streak", 0));
    }

    @Test
    public void secondCheckInTheSameDayCountsNothing() {
        // The last day is already today, so the button opens disabled and the tap does not change
        // the stored streak of 2.
        DailyCheckinActivity activity = checkInAfter(DailyCheckinActivity.today(), 2);

        assertFalse(activity.claimButton.isEnabled());
        assertEquals(2, prefs.getInt("checkin_streak", 0));
    }
}
