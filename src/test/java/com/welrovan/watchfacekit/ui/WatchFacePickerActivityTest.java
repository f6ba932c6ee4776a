/*
 * Checks the watch-face picker when it cannot reach its catalogue, in two ways: a server address
 * where nothing listens, and no active network at all. Both tests open the picker with the same
 * instance and widget-id extras through open(), then look for the offline toast. The first also
 * waits for the Retry view to become visible and checks that no designs were listed.
 */
package com.welrovan.watchfacekit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.roshan.apps.neon.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/** Its error paths (the designs themselves, Add and Apply: AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class WatchFacePickerActivityTest {
    /**
     * Robolectric's application context, used for the intent, the preferences, the system services
     * and the string lookups.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The picker as the widget menu's "watch face style" opens it (MenuAction kind 2). */
    WatchFacePickerActivity open() {
        Intent intent = new Intent(app, WatchFacePickerActivity.class)
                .putExtra("com.welrovan.watchfacekit.INSTANCE", "face://watch?design=orbit&idle=5")
                .putExtra("com.welrovan.watchfacekit.WIDGET_ID", 1900000000);
        // setup() takes the activity through create, start and resume, so any request the picker
        // starts on opening has already been made when this returns.
        return Robolectric.buildActivity(WatchFacePickerActivity.class, intent).setup().get();
    }

    @Test
    public void withTheCatalogueServerDownThePickerSaysItIsOfflineAndOffersRetry() throws Exception {
        int port;
        // Port 0 binds a free port, and try-with-resources closes the socket at once, so a
        // connection to that port is most likely refused rather than answered.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        AppPrefs.getAppPreferences(app).edit().putString("watch_face_api_base_url",
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/").commit();

        WatchFacePickerActivity picker = open();
        View retry = picker.findViewById(R.id.wf_retry);
        // The request fails away from the main thread, so each pass sleeps in real time and then
        // runs the main looper 50 ms ahead. The loop stops after at most 200 passes, about 5 s of
        // sleeping, or as soon as Retry shows.
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.watch_face_offline)));
        assertEquals(0, ((ViewGroup) picker.findViewById(R.id.wf_list)).getChildCount());
    }

    @Test
    public void withNoNetworkThePickerSaysItIsOfflineWithoutAsking() {
        // With no active network info, the picker is expected to report offline without a request,
        // so the toast is checked right after open() with no waiting loop.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        open();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.watch_face_offline)));
    }
}
