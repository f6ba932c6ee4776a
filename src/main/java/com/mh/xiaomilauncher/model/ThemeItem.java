/*
 * Gson target for one theme. Widget colours are strings as sent, and iconPack, widgets and
 * wallpaperUrl are null when their keys are absent.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One theme of the store: its icon pack, wallpaper, widget designs and widget colours.
 */
public class ThemeItem {
    public String id;
    public String name;
    public String category;

    @SerializedName("is_paid")
    public boolean isPaid;

    /**
     * Parsed as an int here, while FontItem keeps its download count as a string.
     */
    @SerializedName("download_count")
    public int downloadCount;

    @SerializedName("icon_pack")
    public IconPack iconPack;

    @SerializedName("use_foreground_icon")
    public boolean useForegroundIcon;

    @SerializedName("wallpaper_url")
    public String wallpaperUrl;

    /** Set from the list response, which carries it once for all its themes. */
    @SerializedName("app_filter_file")
    public String appFilterFile;

    public List<ThemeWidget> widgets;

    @SerializedName("widget_background")
    public String widgetBackground;

    @SerializedName("widget_text_color")
    public String widgetTextColor;

    @SerializedName("widget_bg1")
    public String widgetBg1;

    @SerializedName("widget_bg2")
    public String widgetBg2;

    @SerializedName("widget_empty")
    public String widgetEmpty;

    @SerializedName("widget_fill")
    public String widgetFill;
}
