/*
 * An activity with no layout that finishes inside onCreate, so starting it leaves whatever was
 * already on screen.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second home screen entry with no screen of its own; the application counts it as a launcher
 * screen. Started, it closes at once.
 */
public class FakeLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
