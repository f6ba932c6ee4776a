/*
 * Gson wrapper; the getters return the page's items and page count as parsed, and data is null
 * when its key is missing.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a catalogue API (themes, lock screens, apps, control centers).
 */
public class LauncherResponse {
    public boolean success;
    public List<LauncherItem> data;

    /** Pages the catalogue has; 0 when the server does not say. */
    @SerializedName("total_pages")
    public int totalPages;

    public List<LauncherItem> getData() {
        return data;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
