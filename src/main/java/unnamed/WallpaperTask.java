/*
 * A single Runnable whose kind byte selects one of eight jobs. Most jobs do work off the UI
 * thread, then post a follow-up WallpaperTask or a UI task with the result. Kind 2 decodes one
 * wallpaper version and posts kind 0, which installs it. Kind 1 decodes every layer bitmap and
 * posts kind 3, which swaps them into the view. Kinds 0 and 3 both check the view's generation
 * against the token, so results from an older load are dropped. The other kinds draw a dock folder
 * icon, download a font file, write app rows, or load one icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.BitmapLoader;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.LayerSlots;
import com.mh.xiaomilauncher.depth.SoundHolder;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.FontItem;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

// One runnable for several background and UI-thread steps; kind selects which one runs.
public final class WallpaperTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object data;
    /**
     * Its meaning depends on kind: the load generation for kinds 0 to 3, a pixel size for kind 4
     * and the default kind, a value passed through in kind 5, and the index argument in kind 6.
     */
    public final int token;

    /**
     * Builds a kind 2 task that decodes a single version's file at the given view size.
     */
    public WallpaperTask(DepthWallpaperView target, DepthWallpaper.Version version, int[] viewSize, int generation, DepthWallpaper wallpaper) {
        this.kind = 2;
        this.target = target;
        this.payload = version;
        this.data = viewSize;
        this.token = generation;
        this.extra = wallpaper;
    }

    /**
     * Builds a kind 1 task that decodes all layer bitmaps of the wallpaper.
     */
    public WallpaperTask(DepthWallpaperView target, DepthWallpaper wallpaper, int[] viewSize, int generation, String wallpaperKey) {
        this.kind = 1;
        this.target = target;
        this.extra = wallpaper;
        this.payload = viewSize;
        this.token = generation;
        this.data = wallpaperKey;
    }

    /**
     * General constructor whose argument order is target, payload, token, extra, data; kind 2 uses
     * it to post kind 0.
     */
    public WallpaperTask(Object target, Object payload, int token, Object extra, Object data, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.token = token;
        this.extra = extra;
        this.data = data;
    }

    /**
     * General constructor whose argument order is target, payload, extra, data, token.
     */
    public WallpaperTask(Object target, Object payload, Object extra, Object data, int token, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.data = data;
        this.token = token;
    }

    /**
     * Builds a kind 3 task that installs decoded layer bitmaps on the UI thread.
     */
    public WallpaperTask(DepthWallpaperView target, int generation, DepthWallpaper wallpaper, Bitmap[] layerBitmaps, String wallpaperKey) {
        this.kind = 3;
        this.target = target;
        this.token = generation;
        this.extra = wallpaper;
        this.payload = layerBitmaps;
        this.data = wallpaperKey;
    }

    @Override
    public final void run() {
        byte k = this.kind;
        int t = this.token;
        Object d = this.data;
        Object x = this.extra;
        Object p = this.payload;
        Object t2 = this.target;
        switch (k) {
            case 0: {
                DepthWallpaperView view = (DepthWallpaperView) t2;
                DepthWallpaper.Version v = (DepthWallpaper.Version) p;
                ThreadPoolExecutor loadExecutor = DepthWallpaperView.loadExecutor;
                // The version is removed from the pending set before the staleness check, so even
                // a dropped result clears its pending entry.
                view.pendingVersions.remove(v);
                // Both conditions must hold: the generation is unchanged and the view still holds
                // the same wallpaper object, compared by reference.
                if (t == view.generation && view.wallpaper == (DepthWallpaper)x) {
                    v.bmp = (Bitmap) d;
                    v.shownAt = SystemClock.uptimeMillis();
                    view.invalidate();
                }
                break;
            }
            case 1: {
                DepthWallpaperView view = (DepthWallpaperView) t2;
                DepthWallpaper wp = (DepthWallpaper) x;
                final int[] viewSize = (int[]) p;
                final String key = (String) d;
                ThreadPoolExecutor loadExecutor = DepthWallpaperView.loadExecutor;
                final int n = wp.layers.size();
                // Five slots per layer: image or coat, then masks, then the motion slots LayerSlots hands out.
                final Bitmap[] lb = new Bitmap[n * 5];
                for (int i = 0; i < n; i++) {
                    final DepthWallpaper.Layer g = wp.layers.get(i);
                    // Emit masks are decoded at half the view size, as are all masks and haze.
                    if (g.isParticles() && g.emit_mask_file != null)
                        lb[n + i] = BitmapLoader.decode(new File(g.emit_mask_file), viewSize[0] / 2, viewSize[1] / 2);
                    if (g.isParticles() && g.sprite_files != null && !g.sprite_files.isEmpty()) {
                        List<Bitmap> sprites = new ArrayList<>();
                        for (String f : g.sprite_files) {
                            // Sprites are capped at 1024 by 1024. Failed decodes are skipped, and
                            // layers with no decoded sprites get null instead of an empty array.
                            Bitmap sp = BitmapLoader.decode(new File(f), 1024, 1024);
                            if (sp != null) sprites.add(sp);
                        }
                        g.sprites = sprites.isEmpty() ? null : sprites.toArray(new Bitmap[0]);
                    }
                    if (g.isGlass()) {
                        if (g.coat_file != null)
                            lb[i] = BitmapLoader.decode(new File(g.coat_file), viewSize[0], viewSize[1]);
                        if (g.haze_file != null)
                            lb[n + i] = BitmapLoader.decode(new File(g.haze_file), viewSize[0] / 2, viewSize[1] / 2);
                        // Glass layers stop here, so they never reach the image or motion loading
                        // below.
                        continue;
                    }
                    if (!g.isImage()) continue;
                    if (g.file != null)
                        lb[i] = BitmapLoader.decode(new File(g.file), viewSize[0], viewSize[1]);
                    if (g.mask_file != null)
                        lb[n + i] = BitmapLoader.decode(new File(g.mask_file), viewSize[0] / 2, viewSize[1] / 2);
                    // Motion textures are only loaded when the motion mask exists.
                    if (g.hasMotion() && g.motion.mask_file != null) {
                        lb[LayerSlots.motionSlot(n, i, 0)] = BitmapLoader.decode(new File(g.motion.mask_file), viewSize[0] / 2, viewSize[1] / 2);
                        // At most two textures are loaded, into motion slots 1 and 2; slot 0 holds
                        // the motion mask.
                        for (int w = 0; w < Math.min(2, g.motion.textures.size()); w++) {
                            final DepthWallpaper.Texture tex = g.motion.textures.get(w);
                            if (tex != null && tex.file != null)
                                lb[LayerSlots.motionSlot(n, i, w + 1)] = BitmapLoader.decode(new File(tex.file), viewSize[0], viewSize[1]);
                        }
                    }
                }
                // Carries the same generation t, so kind 3 can tell whether a newer load started
                // during decoding.
                view.post(new WallpaperTask(view, t, wp, lb, key));
                break;
            }
            case 2:
                {
                    DepthWallpaperView view = (DepthWallpaperView) t2;
                    DepthWallpaper.Version v = (DepthWallpaper.Version) p;
                    final int[] viewSize = (int[]) d;
                    DepthWallpaper wp = (DepthWallpaper) x;
                    ThreadPoolExecutor loadExecutor = DepthWallpaperView.loadExecutor;
                    final int vw = viewSize[0], vh = viewSize[1];
                    // Decoded at full view size.
                    Bitmap bmp = BitmapLoader.decode(new File(v.file), vw, vh);
                    // Hands the bitmap to kind 0 on the view's thread: target view, payload v,
                    // token t, extra wp, data bmp.
                    view.post(new WallpaperTask(view, v, t, wp, bmp, (byte) 0));
                    break;
                }
            case 3: {
                DepthWallpaperView view = (DepthWallpaperView) t2;
                DepthWallpaper wp = (DepthWallpaper) x;
                Bitmap[] layerBitmaps = (Bitmap[]) p;
                String wallpaperKey = (String) d;
                ThreadPoolExecutor loadExecutor = DepthWallpaperView.loadExecutor;
                if (t != view.generation) break;   // a newer load owns the view
                // The wallpaper, its bitmaps and its key are replaced together, so they always
                // describe the same load.
                view.wallpaper       = wp;
                view.layerBitmaps    = layerBitmaps;
                view.wallpaperKey    = wallpaperKey;
                // Layer sounds are only set up for the main wallpaper view, and only when enabled.
                if (view.getId() == R.id.depth_wallpaper_view) {
                    Context vc = view.getContext();
                    SoundPool soundPool = SoundHolder.soundPool;
                    // The sounds_on preference in the depth_wallpaper file defaults to false, so
                    // sounds stay off until it is set.
                    if (wp != null && wp.layers != null
                            && vc.getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE)
                                 .getBoolean("sounds_on", false))
                        for (DepthWallpaper.Layer g : wp.layers)
                            if (g.sounds != null)
                                for (final DepthWallpaper.Sound s : g.sounds.values())
                                    SoundHolder.load(s);
                }
                // The view is shown and redrawn only after the new bitmaps are in place.
                view.setVisibility(View.VISIBLE);
                view.invalidate();
                break;
            }
                case 4: {
                    DockItem current = (DockItem) t2;
                    MainActivity hostActivity = (MainActivity) p;
                    ImageView iconImage = (ImageView) x;
                    HomeDock homeDock = (HomeDock) d;
                    List<HomeItem> folderApps = new ArrayList<>();
                    for (DockItem folderItem : (List<DockItem>) current.items) {
                        folderApps.add(DockItemMapper.toHomeItem(hostActivity, folderItem));
                    }
                    // Here t is the folder icon's side in pixels. Each side is at least 1 because
                    // createBitmap rejects zero or negative sizes.
                    Bitmap folderBitmap = Bitmap.createBitmap(Math.max(1, t), Math.max(1, t), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(folderBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    RectF bounds = new RectF(0f, 0f, t, t);
                    // The corner radius is 24% of the side, so t=100 gives 24.
                    float corner = t * 0.24f;
                    paint.setColor(0xb3000000);
                    canvas.drawRoundRect(bounds, corner, corner, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    // The outline width is t/60 with a minimum of 1, so t=100 gives 1.67.
                    paint.setStrokeWidth(Math.max(1f, t / 60f));
                    paint.setColor(0xffff00fe);
                    canvas.drawRoundRect(bounds, corner, corner, paint);
                    paint.setStyle(Paint.Style.FILL);
                    RectF rect = new RectF();
                    // Up to nine icons in a 3x3 grid.
                    int visible = Math.min(9, folderApps.size());
                    for (int i = 0; i < visible; i++) {
                        float width = bounds.width();
                        float margin = 0.11f * width;
                        float gap = 0.05f * width;
                        // Three cells and two gaps fill the width inside the margins. For t=100:
                        // margin 11, gap 5, cell (100-22-10)/3 = 22.67. Icon 4 sits in column 1,
                        // row 1, with left = 11 + 27.67 = 38.67.
                        float cell = (width - 2f * margin - 2f * gap) / 3;
                        int clamped = Math.max(0, Math.min(8, i));
                        float left = bounds.left + margin + (clamped % 3) * (cell + gap);
                        float top = bounds.top + margin + (clamped / 3) * (cell + gap);
                        rect.set(left, top, left + cell, top + cell);
                        Bitmap icon;
                        try {
                            // Each icon is requested at twice the cell width, which gives 45
                            // pixels for a 22.67 cell.
                            icon = AppPrefs.loadIcon(hostActivity, folderApps.get(i), Math.max(1, Math.round(rect.width() * 2f)));
                        } catch (Exception exception) {
                            // A failed icon leaves its cell empty, and the rest of the grid is
                            // still drawn.
                            Log.w("DockFolders", "icon not resolved", exception);
                            icon = null;
                        }
                        if (icon != null) {
                            canvas.drawBitmap(icon, null, rect,
                                              paint);
                        }
                    }
                    // The finished bitmap is applied on the UI thread through DockUiTask.
                    hostActivity.runOnUiThread(new DockUiTask(hostActivity, iconImage, homeDock, current, folderBitmap, (byte) 0));
                    break;
                }
                case 5: {
                    ThemeContentAdapter adapter = (ThemeContentAdapter) t2;
                    FontItem font = (FontItem) p;
                    File mfr = (File) x;
                    File mf = (File) d;
                    Activity activity = (Activity) adapter.context;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(font.fontUrl).openConnection();
                        connection.connect();
                        // Any reply other than 200 is thrown into the catch below, which reports
                        // the error instead of writing a file.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new Exception("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                        } else {
                            // mfr is the folder that holds the target file mf, and it is created
                            // when missing.
                            if (!mfr.exists())
                                mfr.mkdirs();
                            // The try-with-resources block closes both streams, even when the copy
                            // fails.
                            try (InputStream input = connection.getInputStream();
                                 OutputStream output = new FileOutputStream(mf)) {
                                byte[] buffer = new byte[4096];
                                int bytesRead;
                                // Copies in 4096-byte chunks until read returns -1 at end of
                                // stream.
                                while ((bytesRead = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, bytesRead);
                                }
                            }
                            // The success task runs only after the whole body has been written.
                            activity.runOnUiThread(new FolderLoadTask(adapter, font, mf, t, (byte) 4));
                        }
                    } catch (Exception e) {
                        Logger2.logError("FontAdapter", e);
                        // Errors from connecting, the HTTP status or the copy all end here and are
                        // passed to the UI thread.
                        activity.runOnUiThread(new SwitchRunnable(adapter, e, (byte) 21));
                    }
                    break;
                }
                case 6: {
                    AppDao dao = (AppDao) t2;
                    AppEntity oldApp = (AppEntity) p;
                    AppEntity nApp = (AppEntity) x;
                    AppEntity hApp = (AppEntity) d;
                    // Two updates, then an insert, then applyIndex(t), run in this order on the
                    // calling thread.
                    dao.update(oldApp);
                    dao.update(nApp);
                    dao.insert(hApp);
                    dao.applyIndex(t);
                    break;
                }
            default: {
                Activity activity = (MainActivity) t2;
                HomeItem item = (HomeItem) p;
                ImageView iconImage = (ImageView) x;
                DockItem current = (DockItem) d;
                Bitmap b = null;
                boolean isPro = MainActivity.isPro;
                try {
                    // Here t is the requested icon size. A failed load leaves b null, and the null
                    // is still passed on.
                    b = AppPrefs.loadIcon(activity, item, t);
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                Bitmap finalB = b;
                // SyncTask receives the bitmap on the UI thread, even when it is null.
                activity.runOnUiThread(new SyncTask(activity, iconImage, current, finalB, (byte) 15));
                break;
            }
        }
    }

}
