/*
 * Gson target in which each list holds the category names of one section, read from the JSON key
 * of the same name.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category names of each store section.
 */
public class CategoriesData {
    public List<String> themes;
    public List<String> wallpapers;
    public List<String> ringtones;
    public List<String> fonts;

    @SerializedName("stock_wallpapers")
    public List<String> stockWallpapers;
}
