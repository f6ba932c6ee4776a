package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.GestureEntry;

/**
 * Home screen settings. Each change a setting makes is recorded as a flag in pendingChanges; the
 * launcher settings hand them back to the home screen when they close.
 */
public class HomeScreenSettingsActivity extends BaseActivity {
    // Flags of the changes made since the home screen last applied them.
    public static final Bundle pendingChanges = new Bundle();
    // The swipe-down action that the control center replaced, restored when it is turned off.
    public static GestureEntry pendingShortcut;
    // Title of the swipe-down action last chosen while the control center is on.
    public static String pendingAction;

    // Set while a switch is changed by code, so its listener ignores the change.
    public boolean restoringState;
    // Counts the control-center switch changes; a background update applies only to the latest.
    public int displayMode;
    public String controlCenterTitle;
    public boolean controlCenterEnabled;

    public static void putChangeFlag(String flag) {
        pendingChanges.putBoolean(flag, true);
    }

    /**
     * A copy of the change flags for the caller's result, or null when nothing changed.
     */
    public static Bundle buildResultBundle(Context context) {
        if (pendingChanges.isEmpty()) {
            return null;
        }
        return new Bundle(pendingChanges);
    }
}
