/*
 * Sends the theme broadcast twice, once naming this package in launcher_pkg and once without the
 * extra, and checks that no activity starts and the default preferences keep the same number of
 * entries.
 */
package com.mh.xiaomilauncher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A theme app's COMPUTER_LAUNCHER_THEME broadcast reaches ThemeBroadCast, which compares
 * the package and leaves the user with nothing: no screen starts, no preference changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeBroadCastTest {

    @Test
    public void themeBroadcastIsReceivedAndChangesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("android.intent.action.COMPUTER_LAUNCHER_THEME")
                .putExtra("launcher_pkg", app.getPackageName());
        // Exactly one receiver in the manifest answers this action.
        assertEquals(1, shadowOf(app).getReceiversForIntent(intent).size());
        // Entry count of the default preferences before the broadcasts, compared after them.
        int prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getAll().size();

        app.sendBroadcast(intent);
        app.sendBroadcast(new Intent("android.intent.action.COMPUTER_LAUNCHER_THEME"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(prefs, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getAll().size());
    }
}
