/*
 * Gson wrapper for a page of themes; the shared appFilterFile is parsed once here rather than per
 * theme.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the themes API.
 */
public class ThemesResponse {
    public boolean success;
    public List<ThemeItem> data;

    /** App filter file shared by every theme of the page. */
    @SerializedName("app_filter_file")
    public String appFilterFile;
}
