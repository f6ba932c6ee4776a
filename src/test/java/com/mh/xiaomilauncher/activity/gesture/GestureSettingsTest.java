/*
 * Checks the gesture settings path from the launcher settings: without premium the row shows a
 * purchase dialog, while with premium it opens GestureSettings, whose row starts
 * ChooseActionActivity for a result, and the function picked there is written to the gesture table
 * and shown back in the list. Screens load on background threads, so awaitUi pumps the main looper
 * until a condition holds, and layout gives lists a fixed size so their children exist to be
 * clicked. MainActivity.isPremium and FileExplorerApp.database are static and are reset after each
 * test.
 */
package com.mh.xiaomilauncher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The gesture settings (premium) and the action chooser. */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {

    @After
    public void unpaid() {
        // Tests that leave premium off rely on this reset, since the flag is static.
        MainActivity.isPremium = false;
        // The gesture written here stays out of later tests: they open the database of their own run.
        FileExplorerApp.database = null;
    }

    @Test
    public void unpaidGestureRowOffersPremium() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_gesture_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog carries the buy button, and the settings screen starts no activity.
        assertNotNull(dialog.findViewById(R.id.btn_premium_buy));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void chosenFunctionIsStoredAndShownForTheGesture() {
        MainActivity.isPremium = true;
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_gesture_settings).performClick();
        GestureSettings gestures = Robolectric.buildActivity(GestureSettings.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // GestureSettings fills its adapter in the background, so the list is empty until this
        // returns.
        awaitUi(() -> gestures.adapter != null);

        RecyclerView list = gestures.findViewById(R.id.rv_gestures);
        // Without a measured size the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(gestures).getNextStartedActivityForResult();
        // Position 4 is the Double tap row, started for a result with request code 43 and the
        // gesture's name as an extra.
        assertEquals(43, request.requestCode);
        assertEquals("Double tap", request.intent.getStringExtra("gesture_name"));

        ChooseActionActivity chooser = Robolectric.buildActivity(ChooseActionActivity.class, request.intent).setup().get();
        awaitUi(() -> chooser.pager.getAdapter() != null);
        layout(chooser.pager);
        ListView functions = functionsPage(chooser.pager);
        // Item position 1 of the functions page stores Open app drawer for the gesture, as the
        // database check below shows.
        functions.performItemClick(functions, 1, 1);
        // The chooser finishes only after its background write, so the result and the stored label
        // are read once it is finishing.
        awaitUi(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("Open app drawer", FileExplorerApp.getDatabase().getGestureDao().findByGesture("Double tap").label);

        // Handing the result back makes GestureSettings reload, and the loop waits until
        // gestureMap holds the new label.
        shadowOf(gestures).receiveResult(request.intent, Activity.RESULT_OK, null);
        awaitUi(() -> gestures.gestureMap.get("Double tap") != null
                && "Open app drawer".equals(gestures.gestureMap.get("Double tap").label));
    }

    /**
     * Returns the pager's first ListView child and fails with an AssertionError if the pager has
     * not created that page.
     */
    static ListView functionsPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ListView) return (ListView) pager.getChildAt(i);
        }
        throw new AssertionError("no functions page");
    }

    static void layout(View view) {
        // Exact 1080 × 1920 specs, then a layout at the same size, so adapters create their
        // children as on a full screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the screen's background work has been shown. */
    static void awaitUi(BooleanSupplier done) {
        // The deadline is 20,000,000,000 ns, which is 20 s; Thread.yield lets background workers
        // run between looper idles.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("never shown");
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
