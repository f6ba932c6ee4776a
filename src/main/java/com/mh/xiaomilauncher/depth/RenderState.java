/*
 * Plain shared state with no logic of its own; ParallaxOffset.of reads the tilt fields from it.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;

import unnamed.DownloadTaskHolder;
import unnamed.TimeOfDay;

/**
 * What one depth wallpaper view's renders share: the frames kept per minute, the tilt and time of
 * day of this frame, and whether the clock is hidden.
 */
public final class RenderState {
    /** The still part of the scene for the minute shown, and the one rendered ahead for the next. */
    public DownloadTaskHolder minuteFrame;
    public Bitmap minuteCache;
    public DownloadTaskHolder nextMinuteFrame;
    public Bitmap nextMinuteCache;
    public DownloadTaskHolder staticFrame;
    public Bitmap staticCache;
    public DownloadTaskHolder overlayFrame;
    public Bitmap overlayCache;
    /** Animation time of this frame, in seconds. */
    public double clockSeconds;
    /**
     * While this is false, ParallaxOffset.of returns null and no layer is shifted or zoomed.
     */
    public boolean tiltActive;
    /** Tilt parallax, -1..1 on each axis. */
    public float tiltX;
    public float tiltY;
    public TimeOfDay timeOfDay;
    /** Weight of each version of each layer at this time of day, by layer then version. */
    public float[][] timeBlend;
    /** Set while the glass is drawn on this frame. */
    public DepthViewRef glassRef;
    public boolean hideTime;
    public boolean timeForced;
    /** The glass layer a backdrop is rendered for; only the layers below it are drawn. -1: none. */
    public int activeLayer = -1;
}
