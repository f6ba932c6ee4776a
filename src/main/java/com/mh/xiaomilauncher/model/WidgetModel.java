/*
 * widgetItems starts as an empty list, never null on creation, so items can be added right away.
 */
package com.mh.xiaomilauncher.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One app in the widget picker: its icon and name, and the system widgets it provides.
 */
public class WidgetModel {
    public Drawable icon;
    public String appName;
    public ArrayList<WidgetItem> widgetItems = new ArrayList<>();
}
