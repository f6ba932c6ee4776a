/*
 * Loads or installs a layered depth wallpaper on a background thread, picking one of two jobs by
 * the mode fixed at construction. Mode 0 fetches the preview's bitmaps into one array indexed by
 * layer, stores sprite and version bitmaps on the layers themselves, caches clock and date fonts,
 * and posts the array and a success flag to the activity's main-thread handler. Any other mode
 * deep-copies the wallpaper, downloads each asset into the app's private "depth" folder under
 * stable names, records the local paths on the copy, renders a bottom image, resets wallpaper and
 * effect settings, saves the copy as JSON and deletes leftover files. Both jobs end by posting a
 * result back to the same activity.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.mh.xiaomilauncher.depth.BitmapLoader;
import com.mh.xiaomilauncher.depth.LayerSlots;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthSettings;
import com.mh.xiaomilauncher.depth.DepthWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DepthWallpaperLoader
implements Runnable {
    /**
     * Selects the job in run: 0 for preview loading, 1 for applying; only the choice of
     * constructor sets it.
     */
    public final byte mode;
    public final DepthWallpaper wallpaper;
    public final DepthPreviewActivity activity;
    public final Context context;

    /**
     * The order (activity, wallpaper, context) picks preview loading; the two constructors take
     * the same three types and differ only in their order.
     */
    public DepthWallpaperLoader(DepthPreviewActivity depthPreviewActivity, DepthWallpaper depthWallpaper, Context context) {
        this.mode = 0;
        this.activity = depthPreviewActivity;
        this.wallpaper = depthWallpaper;
        this.context = context;
    }

    /**
     * The order (activity, context, wallpaper) picks the apply job.
     */
    public DepthWallpaperLoader(DepthPreviewActivity depthPreviewActivity, Context context, DepthWallpaper depthWallpaper) {
        this.mode = 1;
        this.activity = depthPreviewActivity;
        this.context = context;
        this.wallpaper = depthWallpaper;
    }

    /**
     * Blocks on FutureTarget.get and on file downloads, so it belongs off the main thread; results
     * reach the activity only through its mainHandler.
     */
    @Override
    public final void run() {
        // Any mode other than 0 falls through to the apply branch.
        switch (mode) {
            case 0: {
                ThreadPoolExecutor executor = DepthPreviewActivity.threadPool;
                Context context = this.context;
                DepthWallpaper depthWallpaper = this.wallpaper;
                // With three layers the array holds 15 entries, and layer 1's mask goes to index 3
                // + 1 = 4.
                int size = depthWallpaper.layers.size();
                // Slots: layer images first, then masks/haze, then motion masks and textures.
                Bitmap[] bitmaps = new Bitmap[size * 5];
                // Only a failed main layer image in the last loop clears this flag; missing masks,
                // sprites, textures or versions leave it true and just leave nulls.
                boolean loaded = true;
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    String maskUrl;
                    // Particle layers take their mask from emitMaskUrl, image layers from their
                    // backdrop when one is set; other layer kinds get no mask here.
                    if (layer.isParticles()) {
                        maskUrl = layer.emitMaskUrl();
                    } else if (layer.isImage()) {
                        DepthWallpaper.Backdrop backdrop = layer.backdrop;
                        maskUrl = backdrop != null ? backdrop.mask_url : null;
                    } else {
                        maskUrl = null;
                    }
                    if (maskUrl != null) {
                        RequestBuilder<Bitmap> options = Glide.with(context).asBitmap();
                        // Turning off hardware config keeps Glide from decoding into a hardware
                        // bitmap, whose pixels software can't read, and the mask is requested at
                        // 540 by 1200 with fitCenter.
                        RequestBuilder<Bitmap> sized = options.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).load(maskUrl).override(540, 1200);
                        FutureTarget<Bitmap> futureTarget = sized.fitCenter().submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            // Waits at most 30 seconds; a timeout, failure or interrupt lands in
                            // the empty catch and leaves the slot null.
                            Bitmap bitmap = (Bitmap) futureTarget.get(30L, TimeUnit.SECONDS);
                            if (bitmap != null) {
                                // An ARGB_8888 copy is stored because the finally block clears the
                                // target and releases Glide's own bitmap; the copy does not depend
                                // on it.
                                bitmaps[size + i] = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                            }
                        } catch (Exception exception) {
                        } finally {
                            // Runs on success and failure alike, so each request is released even
                            // when get throws.
                            Glide.with(context).clear(futureTarget);
                        }
                    }
                }
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    if (layer.isParticles()) {
                        List<String> spriteUrls = layer.sprite_urls;
                        // A particle layer with a null or empty list keeps whatever sprites it
                        // already had.
                        if (spriteUrls != null && !spriteUrls.isEmpty()) {
                            ArrayList<Bitmap> sprites = new ArrayList<>();
                            for (String spriteUrl : layer.sprite_urls) {
                                Bitmap sprite = DepthPreviewActivity.loadBitmap(context, spriteUrl, 1024, 1024);
                                if (sprite != null) {
                                    sprites.add(sprite);
                                }
                            }
                            // The array holds only the sprites that loaded, so its positions can
                            // shift against sprite_urls when one fails, and all failing gives
                            // null.
                            layer.sprites = sprites.isEmpty() ? null : sprites.toArray(new Bitmap[0]);
                        }
                    }
                }
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    if (layer.hasMotion()) {
                        // The mask is loaded before the textures but written after them, at the
                        // layer's motionSlot index 0; the textures take indexes 1 and 2.
                        Bitmap motionMask = DepthPreviewActivity.loadBitmap(context, layer.motion.mask_url, 540, 1200);
                        // At most two textures are used; a third or later entry is ignored, and a
                        // list with one entry fills only index 1.
                        for (int t = 0; t < Math.min(2, layer.motion.textures.size()); t++) {
                            DepthWallpaper.Texture texture = layer.motion.textures.get(t);
                            if (texture != null && texture.texture_url != null) {
                                bitmaps[LayerSlots.motionSlot(size, i, t + 1)] = DepthPreviewActivity.loadBitmap(context, texture.texture_url, 0, 0);
                            }
                        }
                        bitmaps[LayerSlots.motionSlot(size, i, 0)] = motionMask;
                    }
                }
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    // Runs after the mask loop, so for a glass layer with a coat the haze image
                    // replaces anything already in slot size + i.
                    if (layer.isGlass() && layer.glass.hasCoat()) {
                        bitmaps[i] = DepthPreviewActivity.loadBitmap(context, layer.coat_url, 1080, 2400);
                        bitmaps[size + i] = DepthPreviewActivity.loadBitmap(context, layer.haze_url, 0, 0);
                    }
                }
                // Version bitmaps are fetched only while the wallpaper's cycle is on, and each is
                // kept on its Version rather than in the array.
                if (depthWallpaper.cycleOn()) {
                    for (int i = 0; i < size; i++) {
                        DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                        if (layer.isImage() && layer.versions != null) {
                            for (DepthWallpaper.Version version : layer.versions) {
                                if (version == null) continue;
                                // preview_url is preferred with a fallback to the full url, the
                                // same choice the main image loop makes.
                                String previewUrl = version.preview_url != null ? version.preview_url : version.url;
                                version.bmp = DepthPreviewActivity.loadBitmap(context, previewUrl, 0, 0);
                            }
                        }
                    }
                }
                // Main layer images go last, so for an image layer this overwrites slot i even if
                // the glass loop filled it.
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    if (layer.isImage()) {
                        String previewUrl = layer.preview_url != null ? layer.preview_url : layer.url;
                        RequestBuilder<Bitmap> options = Glide.with(context).asBitmap();
                        // Integer.MIN_VALUE is Glide's original-size marker, so with no override
                        // here the image is decoded at its own dimensions.
                        FutureTarget<Bitmap> futureTarget = options.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).load(previewUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            Bitmap bitmap = (Bitmap) futureTarget.get(30L, TimeUnit.SECONDS);
                            // A null result stores null; otherwise the raw bitmap is replaced by
                            // an independent copy before finally releases it.
                            bitmaps[i] = bitmap;
                            if (bitmap != null) {
                                bitmaps[i] = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                            }
                        } catch (Exception exception) {
                            // A failed main image marks the whole load as failed, and slot i keeps
                            // whatever an earlier loop put there.
                            loaded = false;
                        } finally {
                            Glide.with(context).clear(futureTarget);
                        }
                    }
                }
                // The clock font is cached whenever a clock is set, the date font only when
                // showsDate is true.
                if (depthWallpaper.clock != null) {
                    DepthWallpaper.Clock clock = depthWallpaper.clock;
                    FontCache.cacheFont(context, clock.font_id, clock.font_url);
                }
                if (depthWallpaper.showsDate()) {
                    DepthWallpaper.DateStyle dateStyle = depthWallpaper.date;
                    FontCache.cacheFont(context, dateStyle.font_id, dateStyle.font_url);
                }
                DepthPreviewActivity activity = this.activity;
                // Hands the wallpaper, the bitmap array and the flag to the main thread through
                // the activity's handler.
                activity.mainHandler.post(new DispatchTask2(activity, loaded, depthWallpaper, bitmaps, (byte) 0));
                return;
            }
            default: {
                ThreadPoolExecutor executor = DepthPreviewActivity.threadPool;
                // The application context serves files, preferences and downloads, so the job does
                // not depend on the activity's own context.
                Context appContext = this.context.getApplicationContext();
                DepthWallpaper original = this.wallpaper;
                // Stays false unless the bottom image is renamed into place and the settings below
                // are written.
                boolean applied = false;
                // A null wallpaper, or one with null layers or id, is not applied, and false is
                // posted.
                if (original != null && original.layers != null && original.id != null) {
                    // Deep copy through JSON so the local file paths can be filled in.
                    Gson json = new Gson();
                    // The Gson round trip gives a separate object graph, so the file paths written
                    // below land on the copy while the original passed back at the end keeps its
                    // values.
                    DepthWallpaper copy = (DepthWallpaper) json.fromJson(json.toJson(original), DepthWallpaper.class);
                    File dir = new File(appContext.getFilesDir(), "depth");
                    // If the folder neither exists nor can be made, nothing is downloaded and the
                    // result is false.
                    if (dir.isDirectory() || dir.mkdirs()) {
                        // Names that the cleanup at the end must not delete; depth_bottom.png is
                        // added first because it is written outside the per-layer naming.
                        HashSet<String> keep = new HashSet<>();
                        keep.add("depth_bottom.png");
                        // Every character other than a letter, digit or hyphen in the id becomes
                        // an underscore, so "rain day.2" becomes "rain_day_2" and each file name
                        // is tied to this id and version.
                        String prefix = TextUtil.concat(new StringBuilder()
                                .append(copy.id.replaceAll("[^A-Za-z0-9-]", "_")).append("_v"), copy.version, "_");
                        try {
                            // Index of the first image layer with a downloaded file that
                            // drawnInStack accepts; if none qualifies it stays -1 and nothing is
                            // applied.
                            int baseLayer = -1;
                            for (int i = 0; i < copy.layers.size(); i++) {
                                DepthWallpaper.Layer layer = copy.layers.get(i);
                                if (layer.isEvents()) {
                                    Map<String, DepthWallpaper.Sound> sounds = layer.sounds;
                                    if (sounds != null) {
                                        for (Map.Entry<String, DepthWallpaper.Sound> entry : sounds.entrySet()) {
                                            DepthWallpaper.Sound sound = entry.getValue();
                                            if (sound == null || sound.url == null) continue;
                                            // The URL is lowercased and cut at the first ? or #,
                                            // so "Rain.WAV?v=2" becomes "rain.wav" and gets
                                            // ".wav"; any other ending gets ".ogg".
                                            String path = sound.url.toLowerCase(Locale.ROOT).replaceAll("[?#].*$", "");
                                            String extension = path.endsWith(".mp3") ? ".mp3"
                                                    : path.endsWith(".wav") ? ".wav"
                                                    : path.endsWith(".m4a") ? ".m4a" : ".ogg";
                                            // Each name holds the prefix, the layer index and the
                                            // sanitised map key, so two sounds on one layer differ
                                            // by key and two layers differ by index.
                                            File soundFile = new File(dir, prefix + i + "_snd_"
                                                    + entry.getKey().replaceAll("[^A-Za-z0-9-]", "_") + extension);
                                            try {
                                                // File.length is 0 for a missing file, so a download
                                                // happens only when the file is absent or empty, and
                                                // a copy left by an earlier apply is reused.
                                                if (soundFile.length() == 0L) {
                                                    BitmapLoader.download(appContext, sound.url, soundFile);
                                                }
                                                sound.file = soundFile.getAbsolutePath();
                                                keep.add(soundFile.getName());
                                            } catch (Exception exception) {
                                                // A failed sound is logged and skipped; its file
                                                // field stays unset and its name is not kept, so the
                                                // cleanup deletes any file left under that name.
                                                Log.w("DepthStore", "No sound " + entry.getKey() + " for layer " + i, exception);
                                            }
                                        }
                                    }
                                }
                                if (layer.isParticles() && layer.emitMaskUrl() != null) {
                                    File emitFile = new File(dir, prefix + i + "_emit.webp");
                                    try {
                                        if (emitFile.length() == 0L) {
                                            BitmapLoader.download(appContext, layer.emitMaskUrl(), emitFile);
                                        }
                                        layer.emit_mask_file = emitFile.getAbsolutePath();
                                        keep.add(emitFile.getName());
                                    } catch (Exception exception) {
                                        Log.w("DepthStore", "No emit mask for layer " + i, exception);
                                    }
                                }
                                if (layer.isParticles() && layer.sprite_urls != null && !layer.sprite_urls.isEmpty()) {
                                    // Only sprites that download are listed, so positions in
                                    // sprite_files can differ from those in sprite_urls when one
                                    // fails.
                                    ArrayList<String> spriteFiles = new ArrayList<>();
                                    for (int s = 0; s < layer.sprite_urls.size(); s++) {
                                        String spriteUrl = layer.sprite_urls.get(s);
                                        if (spriteUrl == null) continue;
                                        File spriteFile = new File(dir, prefix + i + "_sprite" + s + ".img");
                                        try {
                                            if (spriteFile.length() == 0L) {
                                                BitmapLoader.download(appContext, spriteUrl, spriteFile);
                                            }
                                            spriteFiles.add(spriteFile.getAbsolutePath());
                                            keep.add(spriteFile.getName());
                                        } catch (Exception exception) {
                                            Log.w("DepthStore", "No sprite " + s + " for layer " + i, exception);
                                        }
                                    }
                                    layer.sprite_files = spriteFiles;
                                }
                                if (layer.isGlass() && layer.glass.hasCoat()) {
                                    // Haze and coat share one try, so a haze failure skips the
                                    // coat as well.
                                    try {
                                        if (layer.haze_url != null) {
                                            File hazeFile = new File(dir, prefix + i + "_haze.webp");
                                            if (hazeFile.length() == 0L) {
                                                BitmapLoader.download(appContext, layer.haze_url, hazeFile);
                                            }
                                            layer.haze_file = hazeFile.getAbsolutePath();
                                            keep.add(hazeFile.getName());
                                        }
                                        if (layer.coat_url != null) {
                                            File coatFile = new File(dir, prefix + i + "_coat.webp");
                                            if (coatFile.length() == 0L) {
                                                BitmapLoader.download(appContext, layer.coat_url, coatFile);
                                            }
                                            layer.coat_file = coatFile.getAbsolutePath();
                                            keep.add(coatFile.getName());
                                        }
                                    } catch (Exception exception) {
                                        Log.w("DepthStore", "No coating for glass layer " + i, exception);
                                    }
                                }
                                // Layers that are not images, or have no url, skip the main image,
                                // version, backdrop and motion steps.
                                if (!layer.isImage() || layer.url == null) continue;
                                File imageFile = new File(dir, prefix + i + ".webp");
                                // This download has no try of its own: if it throws, the outer
                                // catch ends the whole apply with false, while the optional assets
                                // only log and go on.
                                if (imageFile.length() == 0L) {
                                    BitmapLoader.download(appContext, layer.url, imageFile);
                                }
                                layer.file = imageFile.getAbsolutePath();
                                keep.add(imageFile.getName());
                                // The first qualifying image layer sets baseLayer; later ones
                                // leave it unchanged.
                                if (baseLayer < 0 && layer.drawnInStack()) {
                                    baseLayer = i;
                                }
                                // Version files are fetched only while the cycle is on, and each
                                // carries its index v in its name.
                                if (copy.cycleOn() && layer.versions != null) {
                                    for (int v = 0; v < layer.versions.size(); v++) {
                                        DepthWallpaper.Version version = layer.versions.get(v);
                                        if (version == null || version.url == null) continue;
                                        File versionFile = new File(dir, prefix + i + "_v" + v + ".webp");
                                        try {
                                            if (versionFile.length() == 0L) {
                                                BitmapLoader.download(appContext, version.url, versionFile);
                                            }
                                            version.file = versionFile.getAbsolutePath();
                                            keep.add(versionFile.getName());
                                        } catch (Exception exception) {
                                            Log.w("DepthStore", "No version " + v + " for layer " + i, exception);
                                        }
                                    }
                                }
                                DepthWallpaper.Backdrop backdrop = layer.backdrop;
                                if (backdrop != null && backdrop.mask_url != null) {
                                    File maskFile = new File(dir, prefix + i + "_mask.webp");
                                    try {
                                        if (maskFile.length() == 0L) {
                                            BitmapLoader.download(appContext, layer.backdrop.mask_url, maskFile);
                                        }
                                        layer.mask_file = maskFile.getAbsolutePath();
                                        keep.add(maskFile.getName());
                                    } catch (Exception exception) {
                                        Log.w("DepthStore", "No backdrop mask for layer " + i, exception);
                                    }
                                }
                                // Motion is handled only for image layers, since the earlier
                                // continue skips all others.
                                if (!layer.hasMotion()) continue;
                                try {
                                    File flowMaskFile = new File(dir, prefix + i + "_flow_mask.webp");
                                    if (flowMaskFile.length() == 0L) {
                                        BitmapLoader.download(appContext, layer.motion.mask_url, flowMaskFile);
                                    }
                                    keep.add(flowMaskFile.getName());
                                    DepthWallpaper.Motion motion = layer.motion;
                                    // As in preview loading, at most two textures are kept.
                                    for (int t = 0; t < Math.min(2, layer.motion.textures.size()); t++) {
                                        DepthWallpaper.Texture texture = motion.textures.get(t);
                                        if (texture != null && texture.texture_url != null) {
                                            File textureFile = new File(dir, prefix + i + "_flow_t" + t + ".webp");
                                            if (textureFile.length() == 0L) {
                                                BitmapLoader.download(appContext, texture.texture_url, textureFile);
                                            }
                                            texture.file = textureFile.getAbsolutePath();
                                            keep.add(textureFile.getName());
                                        }
                                    }
                                    // mask_file is set only after every texture step succeeds; a
                                    // failure leaves it unset even though the flow mask name is
                                    // already kept.
                                    motion.mask_file = flowMaskFile.getAbsolutePath();
                                } catch (Exception exception) {
                                    Log.w("DepthStore", "No flow for layer " + i, exception);
                                }
                            }
                            // Settings and the bottom image change only when a base layer exists;
                            // otherwise the downloaded files stay, nothing is cleaned up and the
                            // result is false.
                            if (baseLayer >= 0) {
                                String[] fontKeys = DepthSettings.FONT_KEYS;
                                // Six keys from DepthSettings.FONT_KEYS are evicted before the new
                                // wallpaper's fonts are cached, so that array needs at least six
                                // entries.
                                for (int f = 0; f < 6; f++) {
                                    FontCache.evict(appContext, fontKeys[f]);
                                }
                                DepthWallpaper.Clock clock = copy.clock;
                                if (clock != null) {
                                    FontCache.cacheFont(appContext, clock.font_id, clock.font_url);
                                }
                                DepthWallpaper.DateStyle dateStyle = copy.date;
                                // Unlike preview loading, the date font is cached whenever a date
                                // style exists, whether or not showsDate holds.
                                if (dateStyle != null) {
                                    FontCache.cacheFont(appContext, dateStyle.font_id, dateStyle.font_url);
                                }
                                // The bottom image is decoded from the base layer's local file
                                // together with the copy, so it uses the paths set above.
                                Bitmap bottom = BitmapLoader.decode(appContext, copy, new File(copy.layers.get(baseLayer).file));
                                if (bottom != null) {
                                    File target = new File(new File(appContext.getFilesDir(), "depth"), "depth_bottom.png");
                                    // Writing to a temporary file and renaming keeps a
                                    // half-written PNG from replacing the current
                                    // depth_bottom.png.
                                    File temp = new File(dir, "depth_bottom.png.tmp");
                                    try (OutputStream stream = new FileOutputStream(temp)) {
                                        bottom.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    }
                                    boolean renamed = temp.renameTo(target);
                                    // renameTo can fail when the target already exists, so the old
                                    // file is deleted and the rename tried once more.
                                    if (!renamed) {
                                        target.delete();
                                        renamed = temp.renameTo(target);
                                    }
                                    // Only a successful rename goes on to the settings below;
                                    // otherwise the result stays false.
                                    if (renamed) {
                                        bottom.recycle();
                                        // These calls pass false, null or zero values for the
                                        // parallax, regular, 3D and motion settings before the new
                                        // wallpaper path and mode are stored.
                                        SettingsUtils.applyParallax(appContext, false, null, null, null, 0.0f, 0.0f, 0.0f);
                                        SettingsUtils.applyWallpaper(appContext, null, false);
                                        SettingsUtils.apply3dWallpaper(appContext, false, null, null, 0.0f, 1.0f, false, 0, 0);
                                        SettingsUtils.setMotionEnabled(appContext, false);
                                        SettingsUtils.setWallpaperPath(appContext, target.getAbsolutePath());
                                        SettingsUtils.setWallpaperMode(appContext, Prefs.getWallpaperFlag(appContext));
                                        DepthPrefs.setDepthEnabled(appContext, true);
                                        Prefs.setMotionEffect(appContext, false);
                                        DepthSettings settings = DepthSettings.getInstance(appContext);
                                        // Every effect and overlay field of the shared
                                        // DepthSettings is reset to the values below and saved, so
                                        // nothing from a previous effect carries over.
                                        settings.effect = 0;
                                        settings.effectImage = null;
                                        settings.effectMask = null;
                                        settings.effectData = null;
                                        settings.tintColor = -1;
                                        settings.tintAlpha = -1.0f;
                                        settings.layerIndex = -1;
                                        settings.overlayPath = null;
                                        settings.overlayMode = 0;
                                        settings.overlayScale = 1.0f;
                                        settings.overlayX = 0.0f;
                                        settings.overlayY = 0.0f;
                                        settings.save(appContext);
                                        // commit writes synchronously before the cleanup runs,
                                        // storing the copy with its local paths under "json" and
                                        // setting "on".
                                        appContext.getApplicationContext().getSharedPreferences("depth_wallpaper", 0).edit()
                                                .putString("json", json.toJson(copy))
                                                .putBoolean("on", true).commit();
                                        // Remove files left over from previously applied wallpapers.
                                        File[] files = dir.listFiles();
                                        if (files != null) {
                                            for (File file : files) {
                                                // Only plain files whose names are not in keep are
                                                // deleted; folders stay, and so does every file this
                                                // apply recorded.
                                                if (file.isFile() && !keep.contains(file.getName())) {
                                                    file.delete();
                                                }
                                            }
                                        }
                                        applied = true;
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception that escapes the per-asset handlers, including the PNG
                            // write, ends the apply here and leaves applied false.
                            Log.w("DepthStore", "Could not apply " + original.id, exception);
                        }
                    }
                }
                DepthPreviewActivity activity = this.activity;
                // The original wallpaper, not the copy with local paths, is passed back along with
                // the applied flag.
                activity.mainHandler.post(new TaskRunnable(activity, applied, original, (byte) 1));
                return;
            }
        }
    }
}
