/*
 * Builds SplashActivity through its lifecycle and checks that the lottie_animation view, read as a
 * plain ImageView, already has a drawable, so something is on screen while the splash waits.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash shows something while it waits to hand over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashShowsItsImage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.lottie_animation)).getDrawable());
    }
}
