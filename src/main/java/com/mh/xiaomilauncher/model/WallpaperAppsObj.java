/*
 * Holds WallpaperApp entries in the field ANewWallpaper, which starts as an empty list; the setter
 * replaces that list outright.
 */
package com.mh.xiaomilauncher.model;

import java.util.ArrayList;

public class WallpaperAppsObj {
    ArrayList<WallpaperApp> ANewWallpaper = new ArrayList<>();

    public ArrayList<WallpaperApp> getWallpaperList() {
        return this.ANewWallpaper;
    }

    public void setWallpaperList(ArrayList<WallpaperApp> wallpaperList) {
        this.ANewWallpaper = wallpaperList;
    }
}
