package com.game.studio.launcherwidgets.ui;

import android.app.Activity;

import java.util.HashMap;

/**
 * The widget kit's profile editor (jobs.md job 40). Its screen is not in the tree; this holds what
 * the profile photo import (unnamed/SuspendBlock kind 8) reads: the shared cache of imported images.
 */
public class ProfileEditorActivity extends Activity {
    public static final HashMap IMAGE_CACHE = new HashMap();
}
