/*
 * Holds one depth wallpaper view in a final field, so several passes can share a fixed reference
 * to it.
 */
package com.mh.xiaomilauncher.depth;

/**
 * Points the scene renderer, the sound pass and the glass pass back at the depth wallpaper view
 * they draw for.
 */
public final class DepthViewRef {
    public final DepthWallpaperView view;

    public DepthViewRef(DepthWallpaperView view) {
        this.view = view;
    }
}
