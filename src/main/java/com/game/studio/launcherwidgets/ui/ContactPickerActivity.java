package com.game.studio.launcherwidgets.ui;

import android.app.Activity;

/**
 * The widget kit's contact picker (jobs.md job 40). Its screen is not in the tree; this holds what
 * the contact import (unnamed/SuspendBlock kind 0) reads: the widget the picture is for and the
 * longest picture edge in px (negative: no limit).
 */
public class ContactPickerActivity extends Activity {
    public static final int REQUEST_CODE = 4101;

    public int targetId;
    public int maxPictureSize = -1;
}
