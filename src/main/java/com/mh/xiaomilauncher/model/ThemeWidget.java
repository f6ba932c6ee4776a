/*
 * Wraps the widget object of each list entry; widget is null when that key is absent.
 */
package com.mh.xiaomilauncher.model;

/**
 * Entry of a theme's widget list.
 */
public class ThemeWidget {
    public WidgetInfo widget;
}
