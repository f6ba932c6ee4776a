/*
 * Pairs a label with the system's AppWidgetProviderInfo; both are null until set.
 */
package com.mh.xiaomilauncher.model;

import android.appwidget.AppWidgetProviderInfo;

/**
 * One system widget offered in the widget picker: its label and provider.
 */
public class WidgetItem {
    public String label;
    public AppWidgetProviderInfo info;
}
