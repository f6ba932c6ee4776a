package com.welrovan.watchfacekit.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WatchFaceView;

/** Job 41: the widget menu's "watch face style" opens the picker on the widget's face. */
@RunWith(RobolectricTestRunner.class)
public class WatchFacePickerActivityTest {

    @Test
    public void pickerShowsTheWidgetsFace() {
        // The extras MenuAction (kind 2) puts on the intent: the widget's face url and its id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchFacePickerActivity.class)
                .putExtra("com.welrovan.watchfacekit.INSTANCE", "face://watch?design=orbit&layout=round&theme=night&idle=5")
                .putExtra("com.welrovan.watchfacekit.WIDGET_ID", 7);

        WatchFacePickerActivity picker = Robolectric.buildActivity(WatchFacePickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = picker.findViewById(android.R.id.content);
        WatchFaceView face = (WatchFaceView) content.getChildAt(0);
        assertEquals("orbit", face.watchFace.designId);
        assertEquals("round", face.watchFace.layoutId);
        assertEquals("night", face.watchFace.themeId);
        assertEquals(5, face.watchFace.idleSeconds);
    }
}
