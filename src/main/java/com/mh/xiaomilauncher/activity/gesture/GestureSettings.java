/*
 * Shows each home gesture with its bound action and keeps that list current. onCreate starts a
 * GestureSettingsTask of kind 0 on a new thread to read the stored actions. A RESULT_OK for
 * request 43 starts kind 1 to read them again. refreshGestureMap rebuilds gestureMap from entries,
 * so it must run after entries has been replaced.
 */
package com.mh.xiaomilauncher.activity.gesture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GestureEntry;
import unnamed.GestureSettingsTask;

/**
 * The home gestures and the action bound to each; tapping one opens ChooseActionActivity for it
 * (request 43), and the list is read again when a new action was chosen. The stored actions are
 * read off the UI thread (GestureSettingsTask) and shown by BackgroundTask3 kinds 6 and 7.
 */
public class GestureSettings extends BaseActivity {
    /** The gestures the home screen tells apart, as they are stored. */
    public static final String[] GESTURES = {"Swipe down", "Swipe up", "Swipe down (two fingers)",
            "Swipe up (two fingers)", "Double tap"};

    public Context self;
    public RecyclerView.Adapter adapter;
    /** The stored actions, as last read. */
    public List<GestureEntry> entries = new ArrayList<>();
    /** The action of each gesture name, built from entries. */
    public final HashMap<String, GestureEntry> gestureMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_gesture_settings);
        // The read runs on its own thread so onCreate returns without waiting for storage.
        new Thread(new GestureSettingsTask(this, (byte) 0)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed choice, or any other request code, leaves the shown list as it is.
        if (requestCode == 43 && resultCode == RESULT_OK) {
            new Thread(new GestureSettingsTask(this, (byte) 1)).start();
        }
    }

    /**
     * Clears the map first so gestures no longer in entries drop out; with two entries of the same
     * name the later one wins, since put replaces.
     */
    public void refreshGestureMap() {
        gestureMap.clear();
        for (GestureEntry entry : entries) {
            gestureMap.put(entry.gestureName, entry);
        }
    }
}
