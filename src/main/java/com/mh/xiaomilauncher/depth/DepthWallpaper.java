/*
 * Plain data model of a depth wallpaper and its nested parts, filled from the catalogue JSON. The
 * glass renderer, the parallax and the particle and event layers read it through the small
 * predicates on each class rather than by testing fields directly. Nothing here checks values, so
 * readers guard against gaps themselves, such as an events layer with no events or a glass layer
 * with no glass settings.
 */
package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

/**
 * A depth wallpaper as the catalogue describes it: a stack of layers (images, particles, glass,
 * timed events) with a clock and date drawn between them. Field names are those of the JSON.
 * The *_file fields hold local copies written when the wallpaper is applied; bitmaps are kept
 * in memory only.
 */
public class DepthWallpaper {
    public String id;
    public int version;
    public String title;
    public String thumb_url;
    public String preview_url;
    /** Colour shown while the preview loads, as "#RRGGBB". */
    public String placeholder_color;
    public boolean is_paid;
    /** Size the layers are drawn for, in pixels. */
    public int width;
    public int height;
    /** Vertical point kept in view when the stack is cropped to the screen, 0 top to 1 bottom. */
    public float focus;
    public Parallax parallax;
    /** True when image layers cycle through their versions over the day. */
    public boolean cycle;
    public Clock clock;
    public DateStyle date;
    public List<Layer> layers;

    public final boolean cycleOn() {
        return cycle;
    }

    public final boolean showsDate() {
        // Only a null date object hides the date; its fonts are not checked.
        return date != null;
    }

    public static class Layer {
        /** "image", "particles", "glass" or "events". */
        public String type;
        public String url;
        public String preview_url;
        public String file;
        /** False for an image that is only used as a source, not drawn in the stack. */
        public boolean in_stack = true;
        public Backdrop backdrop;
        public String mask_file;
        public Motion motion;
        public List<Version> versions;
        public String emit_mask_url;
        public String emit_mask_file;
        public List<String> sprite_urls;
        public List<String> sprite_files;
        /**
         * Decoded sprite images, filled at run time and marked transient, so serializers that
         * honour the keyword skip them. ParticleLayer draws soft dots when this is null or empty.
         */
        public transient Bitmap[] sprites;
        public long seed;
        public Glass glass;
        public Rect rect;
        public String coat_url;
        public String coat_file;
        public String haze_url;
        public String haze_file;
        /**
         * EventLayer treats null as no events and counts only types with a positive rate.
         */
        public EventType[] events;
        /** Sound of each event type, by type name. */
        public Map<String, Sound> sounds;

        public final boolean isImage() {
            return "image".equals(type);
        }

        public final boolean isParticles() {
            return "particles".equals(type);
        }

        /**
         * A layer typed glass but without its glass settings counts as not glass, so hasGlass,
         * isGlassLayer and the glass pass all skip it.
         */
        public final boolean isGlass() {
            return "glass".equals(type) && glass != null;
        }

        public final boolean isEvents() {
            return "events".equals(type);
        }

        /**
         * Needs both the mask address and the texture list; a motion block missing either counts
         * as no motion.
         */
        public final boolean hasMotion() {
            return motion != null && motion.mask_url != null && motion.textures != null;
        }

        public final boolean drawnInStack() {
            return isImage() && in_stack;
        }

        public final String emitMaskUrl() {
            return emit_mask_url;
        }
    }

    public static class Version {
        public String url;
        public String preview_url;
        public String file;
        /** Time of day the version shows, as "HH:mm". */
        public String when;
        public transient Bitmap bmp;
        /** Uptime in ms when the version was last shown. */
        public transient long shownAt;
    }

    public static class Backdrop {
        public String mask_url;
    }

    public static class Motion {
        public String mask_url;
        public String mask_file;
        public List<Texture> textures;
    }

    public static class Texture {
        public String texture_url;
        public String file;
    }

    public static class EventType {
        /** Relative chance of this type among the layer's events. */
        public float rate;
        public float intensity;
        public float size;
        public String color;
    }

    public static class Sound {
        public String url;
        public String file;
        public float volume;
        /** Delay before the sound, in seconds. */
        public float delay_min;
        public float delay_max;
    }

    public static class Glass {
        public boolean coat;
        /**
         * The glass pass uses 1 for zero or negative values and clamps larger ones to 1, so 0.5
         * gives a half-strength coat.
         */
        public float coat_amount;
        public float blur;
        public String tint;
        /** True when the drops run down the way the device is tilted. */
        public boolean tilt;
        public GlassDrops drops;
        public GlassTouch touch;

        public final boolean hasCoat() {
            return coat;
        }

        /**
         * Drops need both a drops block and its enabled flag; the glass pass also skips them while
         * its surface holds no drops.
         */
        public final boolean hasDrops() {
            return drops != null && drops.enabled;
        }
    }

    public static class GlassDrops {
        public boolean enabled;
        public float rate;
        public float size;
        public float slide;
        public boolean trails;
        public int max;
    }

    public static class GlassTouch {
        public boolean wipe;
        public float size;
        public float refill;
    }

    /** Area in fractions of the wallpaper's size. */
    public static class Rect {
        /**
         * GlassRenderer.areaOf ignores a rect whose width or height is zero or negative, and the
         * glass then covers the whole view.
         */
        public float x;
        public float y;
        public float w;
        public float h;
    }

    public static class Parallax {
        public boolean enabled;
    }

    public static class Clock {
        public String font_id;
        public String font_url;
    }

    public static class DateStyle {
        public String font_id;
        public String font_url;
    }

    /** Answer of the depth wallpapers API. */
    public static class ListResponse {
        public List<DepthWallpaper> data;
    }
}
