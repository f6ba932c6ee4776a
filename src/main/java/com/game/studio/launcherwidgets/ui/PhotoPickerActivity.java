package com.game.studio.launcherwidgets.ui;

import android.app.Activity;

/**
 * The widget kit's photo picker (jobs.md job 40). Its screen is not in the tree; the photo import
 * (unnamed/SuspendBlock kind 7) runs on it.
 */
public class PhotoPickerActivity extends Activity {
    public static final int REQUEST_CODE = 4102;
}
