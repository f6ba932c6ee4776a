/*
 * Lets the user choose what one gesture does. onCreate reads the gesture name and shows it. It
 * then hands the tab layout and pager to a FolderCreateTask on a new thread, which sets up the
 * pages. getPageItems supplies the three page titles.
 */
package com.mh.xiaomilauncher.activity.gesture;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FolderCreateTask;
import unnamed.GestureDao;
import unnamed.GestureEntry;

/**
 * Picks the action of one home gesture (extra "gesture_name", started for request 43 from the
 * gesture settings): a launcher function, an app or an app shortcut, one page each. The choice
 * replaces the gesture's stored row and the screen finishes with RESULT_OK.
 */
public class ChooseActionActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public GestureDao actionHelper;
    /** The stored "Swipe down" action, read by FolderCreateTask kind 0. */
    public GestureEntry gestureAction;
    public String gestureName;
    /** Set once the stored actions are read and the pages are attached. */
    public boolean isSwipeDown;
    public TabLayout tabs;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_action);
        // May be null when the extra is missing; it is both displayed and kept in a field.
        gestureName = getIntent().getStringExtra("gesture_name");
        ((TextView) findViewById(R.id.tv_gesture_name)).setText(gestureName);
        tabs = (TabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.view_pager);
        // Reads the gesture table off the UI thread, then attaches the pages (TaggedRunnable 8).
        new Thread(new FolderCreateTask(this, tabs, pager, (byte) 0)).start();
    }

    /** Titles of the pages, in pager order: functions, apps, shortcuts. */
    public List<String> getPageItems() {
        // A fresh list is built on each call, with titles read from resources in the current
        // locale.
        List<String> pages = new ArrayList<>();
        pages.add(getString(R.string.functions));
        pages.add(getString(R.string.apps));
        pages.add(getString(R.string.shortcuts));
        return pages;
    }
}
