/*
 * Reads the "HH:mm" times attached to layer versions and works out how strongly each version and
 * each layer shows at the current time, and when to redraw next. timeOfDay parses each text once
 * into the cache and returns the current minute, with seconds as a fraction, only when at least
 * one version is timed. The other methods take that value and treat null as "time does not
 * matter". A version's weight falls linearly from 1 at its minute to 0 at WINDOW minutes away,
 * measured the short way round the clock.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import unnamed.TimeCache;
import unnamed.TimeOfDay;

/**
 * Time of day of a depth wallpaper whose layers have versions for times of the day ("HH:mm"):
 * a version shows fully at its time and fades out over WINDOW minutes either side, so versions
 * a few hours apart cross-fade through the day.
 */
public final class WallpaperMath {
    /**
     * This is the half-width, in minutes, of a version's triangular weight, and DAY is the modulus
     * used for wrap-around.
     */
    public static final float WINDOW = 180.0F;
    public static final float DAY = 1440.0F;

    /** Minute of the day of an "HH:mm" text; -1 when it is not one. */
    public static int parseWhen(String when) {
        if (when == null) return -1;
        int colon = when.indexOf(':');
        // A colon at index 0 (no hour) or no colon at all gives -1; both parts are trimmed, so "7:
        // 05" parses as 425.
        if (colon <= 0) return -1;
        try {
            int hour = Integer.parseInt(when.substring(0, colon).trim());
            int minute = Integer.parseInt(when.substring(colon + 1).trim());
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) return -1;
            return hour * 60 + minute;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Minutes between two times of day, the short way round the clock. */
    public static float distance(float a, float b) {
        // Example: 23:00 (1380) and 01:00 (60) are 1320 apart directly, so the result is 1440 -
        // 1320 = 120.
        float d = Math.abs(a - b) % DAY;
        return Math.min(d, DAY - d);
    }

    /**
     * The time of day to draw at; null when the wallpaper has no version tied to a time, so
     * nothing depends on it. The times are parsed once into the cache.
     */
    public static TimeOfDay timeOfDay(Context context, DepthWallpaper wallpaper, Calendar now, TimeCache cache) {
        if (wallpaper == null || wallpaper.layers == null) return null;
        boolean timed = false;
        for (DepthWallpaper.Layer ly : wallpaper.layers) {
            if (ly.versions == null) continue;
            for (DepthWallpaper.Version v : ly.versions) {
                if (v == null || v.when == null) continue;
                Integer minute = cache.get(v.when);
                // An unreadable text is stored as -1 as well, so a later lookup finds it and skips
                // parsing.
                if (minute == null) {
                    minute = parseWhen(v.when);
                    cache.put(v.when, minute);
                }
                if (minute >= 0) timed = true;
            }
        }
        if (!timed) return null;
        // The seconds add a fraction: 14:30:45 gives 870 + 45/60 = 870.75.
        return new TimeOfDay(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60.0F);
    }

    /** Weight 0..1 of a version for the given time; a version without a time always shows. */
    public static float whenWeight(String when, TimeOfDay ts) {
        int minute = parseWhen(when);
        if (minute < 0 || ts == null) return 1.0F;
        // Example: a version at 06:00 (360), seen at 07:30 (450), is 90 minutes away, so its
        // weight is 1 - 90/180 = 0.5.
        return Math.max(0.0F, 1.0F - distance(minute, ts.minutes) / WINDOW);
    }

    /** How much of a layer shows at this time: 1 unless its versions are all out of their time. */
    public static float layerWeight(DepthWallpaper.Layer layer, TimeOfDay ts) {
        if (ts == null || layer.versions == null || layer.versions.isEmpty()) return 1.0F;
        float sum = 0.0F;
        boolean timed = false;
        for (DepthWallpaper.Version v : layer.versions) {
            if (v == null) continue;
            if (parseWhen(v.when) >= 0) timed = true;
            // An untimed version adds 1, so a layer that mixes timed and untimed versions always
            // comes out at 1.
            sum += whenWeight(v.when, ts);
        }
        // Image layers always show one of their versions (see blend).
        if (!timed || layer.isImage()) return 1.0F;
        // The cap matters when windows overlap: versions at 06:00 and 07:00, seen at 06:30, weigh
        // 0.83 each, 1.67 in total. Versions at 06:00 and 12:00, seen at 08:00, give 0.33 + 0, so
        // the layer is a third visible.
        return Math.min(1.0F, sum);
    }

    /**
     * The weight of every version of every layer, summing to 1 per layer that has versions; when
     * no version is in its window, the one whose time passed last shows alone.
     */
    public static float[][] blend(DepthWallpaper wallpaper, TimeOfDay ts) {
        if (wallpaper == null || wallpaper.layers == null) return null;
        // Rows for layers without versions stay null.
        float[][] weights = new float[wallpaper.layers.size()][];
        for (int i = 0; i < weights.length; i++) {
            List<DepthWallpaper.Version> versions = wallpaper.layers.get(i).versions;
            if (versions == null || versions.isEmpty()) continue;
            float[] w = new float[versions.size()];
            float sum = 0.0F;
            for (int k = 0; k < w.length; k++) {
                DepthWallpaper.Version v = versions.get(k);
                w[k] = v == null ? 0.0F : whenWeight(v.when, ts);
                sum += w[k];
            }
            if (sum > 0.0F) {
                // Normalising makes the row sum to 1: raw weights 0.5 and 0.25 become 0.67 and
                // 0.33.
                for (int k = 0; k < w.length; k++) w[k] /= sum;
            } else {
                // This branch is reached only when every timed version is outside its window; if
                // no version is timed, the row stays all zeros.
                int latest = -1;
                float since = Float.MAX_VALUE;
                for (int k = 0; k < w.length; k++) {
                    DepthWallpaper.Version v = versions.get(k);
                    int minute = v == null ? -1 : parseWhen(v.when);
                    if (minute < 0) continue;
                    // Minutes since that version's time, wrapped into 0..1440: at 01:00 (60) a
                    // version at 22:00 (1320) gives (-1260 + 1440) % 1440 = 180.
                    float ago = ((ts.minutes - minute) % DAY + DAY) % DAY;
                    if (ago < since) {
                        since = ago;
                        latest = k;
                    }
                }
                if (latest >= 0) w[latest] = 1.0F;
            }
            weights[i] = w;
        }
        return weights;
    }

    /**
     * Milliseconds until the time of day changes what is drawn: the next minute while some version
     * is fading, else the start of the next version's window; -1 when nothing depends on the time.
     */
    public static long nextChangeDelay(DepthWallpaper wallpaper, TimeOfDay ts) {
        if (wallpaper == null || wallpaper.layers == null || ts == null) return -1L;
        float soonest = Float.MAX_VALUE;
        for (DepthWallpaper.Layer ly : wallpaper.layers) {
            if (ly.versions == null) continue;
            for (DepthWallpaper.Version v : ly.versions) {
                int minute = v == null ? -1 : parseWhen(v.when);
                if (minute < 0) continue;
                float weight = whenWeight(v.when, ts);
                // A version inside its window changes every minute, so the wait is to the next
                // whole minute: at 870.75 that is 0.25 minutes, or 15000 ms.
                if (weight > 0.0F && weight <= 1.0F) {
                    soonest = Math.min(soonest, 1.0F - (ts.minutes - (int) ts.minutes));
                } else {
                    // Minutes until this version's window opens, wrapped past midnight: a version
                    // at 12:00 seen at 06:00 gives 720 - 180 - 360 = 180. The 1/60 floor keeps a
                    // zero wait at the window's edge at one second or more.
                    float until = ((minute - WINDOW - ts.minutes) % DAY + DAY) % DAY;
                    soonest = Math.min(soonest, Math.max(1.0F / 60.0F, until));
                }
            }
        }
        if (soonest == Float.MAX_VALUE) return -1L;
        // Converts minutes to milliseconds, never less than one second.
        return Math.max(1000L, (long) (soonest * 60000.0F));
    }
}
