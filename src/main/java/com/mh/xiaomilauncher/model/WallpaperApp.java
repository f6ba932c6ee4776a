package com.mh.xiaomilauncher.model;

/** One app of a wallpaper-apps list (WallpaperAppsObj); the first commit reads none of its fields. */
public class WallpaperApp {
}
