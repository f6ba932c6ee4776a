/*
 * Gson wrapper holding a success flag and one page of wallpapers in data.
 */
package com.mh.xiaomilauncher.model;

import java.util.List;

/**
 * One page of the wallpapers API.
 */
public class WallpapersResponse {
    public boolean success;
    public List<WallpaperItem> data;
}
