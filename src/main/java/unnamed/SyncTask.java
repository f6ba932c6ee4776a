/*
 * Runs one of many small jobs, chosen by a byte code, on up to four arguments that it casts to the
 * types that job expects. Most jobs finish work begun elsewhere: they apply a loaded image, icon,
 * theme or file result to the UI, or they persist, schedule or send data. Several jobs first check
 * that a captured activity, view, picker or state object is still current, and drop the result if
 * it is not. Others pass a follow-up runnable back to the UI thread, an executor or a new thread.
 * A caller must place each argument in the position its case reads, or the casts in run throw
 * ClassCastException.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.SoundHolder;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.weather.WeatherData;
import com.roshan.apps.neon.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code taskType},
 * on up to four captured arguments.
 */
public final class SyncTask implements Runnable {
    /**
     * Picks the branch in run: each value from 0 to 21 has its own case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final byte taskType;
    /**
     * The four argument slots have no fixed meaning; each case casts them to its own types, so the
     * order given to the constructor must match the case that taskType selects.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extraTwo;

    /**
     * Only stores the arguments, with the task code last; nothing is checked or done until run is
     * called.
     */
    public SyncTask(Object target, Object payload, Object extra, Object extraTwo, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    @Override
    public final void run() {
        // Each case casts all four slots before it uses them; a null slot passes the cast and
        // fails only where it is dereferenced.
        switch (taskType) {
            // Shows the check-in streak as active, then springs the card back to its resting pose.
            case 0: {
                DailyCheckinActivity activity = (DailyCheckinActivity) target;
                ImageView flameImg = (ImageView) payload;
                TextView label = (TextView) extra;
                View card = (ViewGroup) extraTwo;

                int count = DailyCheckinActivity.DEFAULT_COUNT;
                // Swaps in the active flame and makes the label bold and colored, so the card
                // already shows its new state when the animation starts.
                flameImg.setImageResource(R.drawable.streak_active);
                label.setTextColor(Color.parseColor("#E64A19"));
                label.setTypeface(null, Typeface.BOLD);
                // Returns the card to scale 1 and rotation 0 over 500 ms; an overshoot tension of
                // 2 makes it bounce past the target before it settles, and once it ends a
                // DispatchRunnable6 with code 16 runs on the activity.
                card.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .rotation(0f)
                        .setDuration(500)
                        .setInterpolator(new OvershootInterpolator(2f))
                        .withEndAction(new DispatchRunnable6(activity, (byte) 16))
                        .start();
                break;
            }
            // Schedules one event: it finds the backend by the context's name, lets the backend
            // decorate the event, stores the result inside the dispatcher's critical section, and
            // then reports success.
            case 1: {
                EventScheduler scheduler = (EventScheduler) target;
                TransportContext sender = (TransportContext) payload;
                String backendName = sender.getBackendName();
                TransportScheduleCallback callback = (TransportScheduleCallback) extra;
                EventInternal event = (EventInternal) extraTwo;
                // getClass throws NullPointerException when scheduler is null; this happens before
                // the try, so it reaches the caller and never the callback.
                scheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    TransportBackend transport = scheduler.backends.get(backendName);
                    // An unknown backend name is reported to the callback as
                    // IllegalArgumentException, and no event is stored.
                    if (transport == null) {
                        String error = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(error);
                        callback.onSchedule(new IllegalArgumentException(error));
                        break;
                    }
                    EventInternal result = transport.decorate(event);
                    // onSchedule(null) runs only after the critical section returns, so success is
                    // reported once the ReleaseCallback work is done.
                    scheduler.dispatcher.runCriticalSection(new ReleaseCallback(scheduler, sender, result, (byte) 2));
                    callback.onSchedule(null);
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                break;
            }
            // Plays a depth-wallpaper sound effect, but only when three things hold: the gate
            // allows it, the pool is ready, and this sound id is marked loaded.
            case 2: {
                SoundCallback sfxGate = (SoundCallback) target;
                Context context = (Context) payload;
                Integer soundId = (Integer) extra;
                DepthWallpaper.Sound sound = (DepthWallpaper.Sound) extraTwo;
                // The loaded map must hold Boolean.TRUE; an id that is absent or maps to false is
                // skipped, which prevents play calls before the pool finishes loading.
                if (sfxGate.getAsBoolean() && SoundHolder.isReady(context)
                        && Boolean.TRUE.equals(SoundHolder.loadedIds.get(soundId))) {
                    // Clamps the volume into 0..1, so 1.4 plays at 1 and -0.2 plays at 0; the same
                    // gain goes to both channels.
                    float gain = Math.max(0f, Math.min(1f, sound.volume));
                    try {
                        // Priority 1, loop 0 (play once), rate 1f (normal speed); a runtime
                        // failure is logged and the sound is skipped.
                        SoundHolder.soundPool().play(soundId, gain, gain, 1, 0, 1f);
                    } catch (RuntimeException e) {
                        Log.w("DepthSounds", "Could not play " + sound.file, e);
                    }
                }
                break;
            }
            // Installs a prepared frame task, but only when the view still shows the wallpaper and
            // bitmap array it was built for.
            case 3: {
                DepthWallpaperView view = (DepthWallpaperView) target;
                DepthWallpaper finalWallpaper = (DepthWallpaper) payload;
                Bitmap[] finalBitmaps = (Bitmap[]) extra;
                DownloadTaskHolder task = (DownloadTaskHolder) extraTwo;
                ThreadPoolExecutor executor = DepthWallpaperView.loadExecutor;
                // Compares by reference, so a result from an earlier load that has since been
                // replaced is dropped and does not overwrite newer state.
                if (view.wallpaper == finalWallpaper && view.layerBitmaps == finalBitmaps) {
                    view.renderState.nextMinuteFrame = task;
                }
                break;
            }
            // Loads the icon of an APK in the file list in the background, then posts it to the
            // row on the UI thread.
            case 4: {
                FileListAdapter adapter = (FileListAdapter) target;
                String pathArg = (String) payload;
                FileListEntry entry = (FileListEntry) extra;
                IconViewHolder holder = (IconViewHolder) extraTwo;
                Activity ctx = adapter.activity;
                String path;
                Drawable icon = null;
                try {
                    // Uses the given path when there is one; otherwise it resolves a file path
                    // from the entry's document URI. A failure to resolve leaves the path null,
                    // and then no icon is loaded.
                    path = pathArg != null ? pathArg : SafPathResolver.resolve(ctx, entry.getDocumentFile().getUri());
                } catch (RuntimeException e) {
                    path = null;
                }
                if (path != null) {
                    try {
                        PackageManager pm = ctx.getPackageManager();
                        PackageInfo pkg = pm.getPackageArchiveInfo(path, 0);
                        ApplicationInfo appInfo = pkg != null ? pkg.applicationInfo : null;
                        if (appInfo != null) {
                            // Pointing both source dirs at the archive makes loadIcon read
                            // resources from the APK file itself, not from an installed package.
                            appInfo.sourceDir = path;
                            appInfo.publicSourceDir = path;
                            icon = appInfo.loadIcon(pm);
                        }
                    } catch (RuntimeException e) {
                    }
                }
                // Posts only when there is an icon and the activity still exists; MainThreadTask
                // code 9 binds it to the holder for this entry.
                if (icon != null && !ctx.isDestroyed()) {
                    ctx.runOnUiThread(new MainThreadTask(holder, entry, icon, (byte) 9));
                }
                break;
            }
            // Checks in the background whether fileName exists as a directory under targetDir,
            // then passes the result to the UI thread.
            case 5: {
                FileExplorerFragment fragment = (FileExplorerFragment) target;
                File targetDir = (File) payload;
                Activity context = (Activity) extra;
                String fileName = (String) extraTwo;
                String[] folderNamesArray = FileExplorerFragment.FOLDER_NAMES;
                // exists stays false when the directory has no document, when no child has that
                // name, or when the child is a regular file.
                boolean exists = false;
                DocumentFile rootDoc = FileUtils.getDocumentFile(context, targetDir);
                if (rootDoc != null) {
                    DocumentFile fileObj = rootDoc.findFile(fileName);
                    if (fileObj != null) {
                        exists = fileObj.isDirectory();
                    }
                }
                // The result is posted in every outcome, so the fragment always gets an answer,
                // even when lookup fails.
                context.runOnUiThread(new ShowFileResultTask(fragment, exists, targetDir, context, fileName));
                break;
            }
            // Loads icons for a list of home items one at a time, using the badge value at the
            // same index as each item.
            case 6: {
                LookPicker picker = (LookPicker) target;
                ArrayList items = (ArrayList) payload;
                ArrayList badges = (ArrayList) extra;
                TileShape shape = (TileShape) extraTwo;
                // items and badges are parallel lists: badges must have at least as many entries
                // as items, or get(i) throws.
                for (int i = 0; i < items.size(); i++) {
                    // Checked before each item, so loading stops as soon as another picker
                    // replaces this one or this one starts closing.
                    if (LookPicker.instance != picker || picker.dismissing) {
                        break;
                    }
                    try {
                        AppPrefs.loadIconWithOptions(picker.activity, (HomeItem) items.get(i), (Integer) badges.get(i), shape);
                    } catch (RuntimeException e) {
                    }
                }
                break;
            }
            // Applies a finished blur as the backdrop, but only if the blur result is still
            // wanted.
            case 7: {
                Bitmap blurred = (Bitmap) target;
                Activity context = (Activity) payload;
                String key = (String) extra;
                View backdrop = (View) extraTwo;
                // The backdrop's tag must still equal the key the blur was made for; a different
                // tag means the backdrop was reassigned meanwhile, and this stale bitmap is
                // dropped.
                if (blurred != null && !context.isFinishing() && !context.isDestroyed()
                        && key.equals(backdrop.getTag(R.id.hyper_backdrop_key))) {
                    // The bitmap and key are cached together before they are applied, so a later
                    // request with the same key can reuse them.
                    BlurCache.cachedBitmap = blurred;
                    BlurCache.cachedKey = key;
                    backdrop.setBackground(BlurCache.blur(context, blurred));
                }
                break;
            }
            // Downloads an image to dest, checks that it decodes, caches it in memory by URL, and
            // notifies the callback.
            case 8: {
                Context context = (Context) target;
                String url = (String) payload;
                File dest = (File) extra;
                ImageReadyCallback callback = (ImageReadyCallback) extraTwo;
                ImageCache cache = ImageCache.instance;
                ConcurrentHashMap.KeySetView pending = ImageCache.pending;
                try {
                    // getClass throws NullPointerException on a null context, inside the try, so
                    // that case takes the failure path.
                    context.getClass();
                    cache.download(dest, url);
                    Bitmap bitmap = ImageCache.decode(dest);
                    if (bitmap != null) {
                        cache.memoryCache(context).put(url, bitmap);
                    }
                    // A file that does not decode is turned into an exception, so it takes the
                    // same cleanup path as a network error and the callback is not notified.
                    if (bitmap == null) {
                        throw new IllegalStateException("Not an image: ".concat(url).toString());
                    }
                    if (callback != null) {
                        callback.onReady();
                    }
                    ImageCache.trim();
                } catch (Throwable e) {
                    try {
                        Log.w("ImageCache", "Image download failed for ".concat(url), e);
                        dest.delete();
                        ImageCache.failures.put(url, System.currentTimeMillis());
                        ImageCache.trim();
                    } catch (Throwable th) {
                        // If the cleanup itself throws, the URL is still removed from pending
                        // before the error is rethrown, so that URL is not left marked as in
                        // progress.
                        pending.remove(url);
                        throw th;
                    }
                }
                // Reached after both success and handled failure; removing the URL here lets a
                // later request for it start again.
                pending.remove(url);
                break;
            }
            // Crops the part of the wallpaper that lies behind the preview card and sets it as the
            // card's rounded background.
            case 9: {
                IntroActivity activity = (IntroActivity) target;
                View cardView = (View) payload;
                View previewCard = (View) extra;
                Bitmap wallpaper = (Bitmap) extraTwo;
                String[][] appNames = IntroActivity.KNOWN_APP_LABELS;
                // Skips work when a view is not laid out yet (zero size) or the bitmap is
                // recycled, since scaling would divide by zero or the crop would fail.
                if (cardView.getWidth() != 0 && cardView.getHeight() != 0
                        && previewCard.getWidth() != 0 && previewCard.getHeight() != 0
                        && !wallpaper.isRecycled()) {
                    // These scale factors map view pixels to bitmap pixels: a 1080-pixel-wide
                    // bitmap under a 360-pixel-wide card gives screenW 3.
                    float screenW = (float) wallpaper.getWidth() / cardView.getWidth();
                    float screenH = (float) wallpaper.getHeight() / cardView.getHeight();
                    // With screenW 3, a card left of 20 maps to 60, clamped into 0..width-1 so the
                    // crop starts inside the bitmap.
                    int left = IntroActivity.clamp(Math.round(previewCard.getLeft() * screenW), 0, wallpaper.getWidth() - 1);
                    int top = IntroActivity.clamp(Math.round(previewCard.getTop() * screenH), 0, wallpaper.getHeight() - 1);
                    // A card 100 wide maps to 300, clamped to at least 1 and at most width minus
                    // left (1020 in this example), so the crop never runs past the bitmap edge.
                    int w = IntroActivity.clamp(Math.round(previewCard.getWidth() * screenW), 1, wallpaper.getWidth() - left);
                    int h = IntroActivity.clamp(Math.round(previewCard.getHeight() * screenH), 1, wallpaper.getHeight() - top);
                    Bitmap crop;
                    try {
                        crop = Bitmap.createBitmap(wallpaper, left, top, w, h);
                    } catch (Exception e) {
                        // If createBitmap still rejects the rectangle, the card keeps its old
                        // background.
                        return;
                    }
                    RoundedBitmapDrawable bg = RoundedBitmapDrawableFactory.create(activity.getResources(), crop);
                    // The corner radius is 5 dp converted to pixels with the display density.
                    bg.setCornerRadius(5f * activity.getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams lp = previewCard.getLayoutParams();
                    // Pins the layout height to the current height before the bitmap background is
                    // set, so the card keeps the size it was laid out with.
                    lp.height = previewCard.getHeight();
                    previewCard.setLayoutParams(lp);
                    previewCard.setBackground(bg);
                }
                break;
            }
            // Stores loaded drawer and tile app lists and the page title on the intro screen,
            // rebinds each preview, then loads the tile icons on a new thread.
            case 10: {
                IntroActivity activity = (IntroActivity) target;
                ArrayList drawerApps = (ArrayList) payload;
                ArrayList tileApps = (ArrayList) extra;
                CharSequence pageTitle = (CharSequence) extraTwo;
                String[][] appNames = IntroActivity.KNOWN_APP_LABELS;
                // The activity is checked first; if it is finishing or destroyed, nothing is
                // stored and no loader thread starts.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                activity.drawerApps = drawerApps;
                activity.tileApps = tileApps;
                activity.pageTitle = pageTitle;
                ArrayList heroes = activity.tempList;
                for (int i2 = 0, n = heroes.size(); i2 < n; ++i2) {
                    View hero = (View) heroes.get(i2);
                    activity.bindDrawer(hero);
                    activity.bindTiles(hero);
                    TextView subtitle = (TextView) hero.findViewById(R.id.preview_fm_drive_detail);
                    CharSequence heroTitle = activity.pageTitle;
                    // A null title is shown as empty text, so stale text never stays in the
                    // subtitle.
                    if (heroTitle == null) {
                        heroTitle = "";
                    }
                    subtitle.setText(heroTitle);
                }
                // Starts the icon loader on its own thread named intro-looks; it reads
                // activity.tileApps, which was set just above, with sizes of 63 dp and 44 dp.
                new Thread(new IconLoadTask(activity, activity.tileApps, activity.getApplicationContext(), activity.dp(63), activity.dp(44)), "intro-looks").start();
                break;
            }
            // Publishes loaded chip icons and bitmaps to the intro screen and rebinds every
            // carousel.
            case 11: {
                IntroActivity activity = (IntroActivity) target;
                IdentityHashMap cache = (IdentityHashMap) payload;
                Drawable[][] chipIcons = (Drawable[][]) extra;
                Bitmap[] chipDrawables = (Bitmap[]) extraTwo;
                String[][] appNames = IntroActivity.KNOWN_APP_LABELS;
                IdentityHashMap iconCache = activity.chipDrawableCache;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                // Clears and refills the map in place, so code that already holds
                // chipDrawableCache sees the new entries.
                iconCache.clear();
                iconCache.putAll(cache);
                activity.chipIcons = chipIcons;
                activity.chipBitmaps = chipDrawables;
                ArrayList carousels = activity.tempList;
                for (int i3 = 0, n = carousels.size(); i3 < n; ++i3) {
                    View carousel = (View) carousels.get(i3);
                    // The current preview view gets a full refresh, passing false; every other
                    // carousel only has its chip icons rebound from index 0.
                    if (carousel == activity.previewView) {
                        activity.refreshPreview(carousel, false);
                    } else {
                        activity.bindChipIcons(carousel, 0);
                    }
                }
                break;
            }
            // Outlines anchorView with a pulsing border inside phoneFrame, or hides the border
            // when the anchor has no size.
            case 12: {
                IntroActivity activity = (IntroActivity) target;
                View anchorView = (View) payload;
                View borderView = (View) extra;
                View phoneFrame = (View) extraTwo;
                String[][] appNames = IntroActivity.KNOWN_APP_LABELS;
                if (anchorView.getWidth() != 0 && anchorView.getHeight() != 0) {
                    Rect rect = new Rect(0, 0, anchorView.getWidth(), anchorView.getHeight());
                    ((ViewGroup) phoneFrame).offsetDescendantRectToMyCoords(anchorView, rect);
                    int padL = phoneFrame.getPaddingLeft();
                    int padT = phoneFrame.getPaddingTop();
                    int margin = activity.dp(2);
                    int availW = phoneFrame.getWidth() - padL - phoneFrame.getPaddingRight();
                    int availH = phoneFrame.getHeight() - padT - phoneFrame.getPaddingBottom();
                    // Grows the box by 2 dp on each side and subtracts the frame padding. At
                    // density 2, rect.left 50 with padL 10 gives 50 - 4 - 10 = 36, clamped into
                    // 0..availW.
                    int left = IntroActivity.clamp(rect.left - margin - padL, 0, availW);
                    int top = IntroActivity.clamp(rect.top - margin - padT, 0, availH);
                    // right and bottom are clamped to be no less than left and top, so the width
                    // and height below are never negative.
                    int right = IntroActivity.clamp(rect.right + margin - padL, left, availW);
                    int bottom = IntroActivity.clamp(rect.bottom + margin - padT, top, availH);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) borderView.getLayoutParams();
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    lp.width = right - left;
                    lp.height = bottom - top;
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    borderView.setLayoutParams(lp);
                    borderView.setVisibility(View.VISIBLE);
                    // The alpha pulses from 1 down to 0.4 and back, 850 ms each way, without end.
                    Animation anim = new AlphaAnimation(1f, 0.4f);
                    anim.setDuration(850);
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    borderView.startAnimation(anim);
                } else {
                    borderView.setVisibility(View.GONE);
                }
                break;
            }
            // Passes matching apps, shortcuts and the query set to the activity's search results.
            case 13: {
                MainActivity activity = (MainActivity) target;
                ArrayList apps = (ArrayList) payload;
                ArrayList shortcuts = (ArrayList) extra;
                Set query = (Set) extraTwo;
                boolean hasPrefix = MainActivity.adsRemoved;
                activity.updateSearchResults(apps, shortcuts, query);
                break;
            }
            // Applies the resources of a loaded theme, but only if the activity is ready and the
            // same theme package is still selected.
            case 14: {
                MainActivity activity = (MainActivity) target;
                String themePackage = (String) payload;
                Resources themeResources = (Resources) extra;
                ArrayList preloaded = (ArrayList) extraTwo;
                boolean nothingSelected = MainActivity.adsRemoved;
                ArrayList filteredWidgets = activity.recentWidgets;
                if (activity.isReady() && themePackage.equals(activity.themePackage)) {
                    activity.themeResources = themeResources;
                    // Refills recentWidgets in place with the preloaded list, so holders of that
                    // list see the new contents.
                    filteredWidgets.clear();
                    filteredWidgets.addAll(preloaded);
                    // With a usable wallpaper source, the theme is applied 2 seconds later through
                    // MainActivityTask2 code 2; otherwise it is applied at once.
                    if (WallpaperSettings.isUsable(activity.wallpaperSource)) {
                        activity.contentLayout.postDelayed(new MainActivityTask2(activity, (byte) 2), 2000);
                    } else {
                        activity.applyThemeNow();
                    }
                }
                break;
            }
            // Sets the icon of a dock item, either from an extracted bitmap or by loading the app
            // icon again.
            case 15: {
                MainActivity activity = (MainActivity) target;
                ImageView iconView = (ImageView) payload;
                DockItem dockItem = (DockItem) extra;
                Bitmap extracted = (Bitmap) extraTwo;
                boolean panelWasOpen = MainActivity.adsRemoved;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                // A detached view means the dock was rebuilt; the current view is then found by
                // the item's position in homeDock.
                if (!iconView.isAttachedToWindow()) {
                    HomeDock workspace = activity.homeDock;
                    if (workspace != null) {
                        iconView = workspace.getIconView(workspace.indexOfItem(dockItem));
                    }
                }
                // With no view to update, the icon is dropped.
                if (iconView == null) {
                    break;
                }
                if (extracted != null) {
                    // The extracted bitmap is wrapped with a corner radius computed from that
                    // bitmap.
                    iconView.setImageDrawable(
                            new RoundedIconDrawable(
                                    activity.getResources(),
                                    extracted,
                                    BitmapUtils.cornerRadiusFor(extracted)
                            )
                    );
                    break;
                }
                // Without an extracted bitmap, the normal app icon path is used, with the item's
                // package, info, label and user.
                activity.loadAppIcon(dockItem.pkg, dockItem.info, dockItem.label, iconView, dockItem.userId, dockItem.isCurrentUser);
                break;
            }
            // Installs a new camera manager and torch listener, or, when the activity is not
            // ready, only hands the new pair to a background task.
            case 16: {
                MainActivity activity = (MainActivity) target;
                CameraManager torch = (CameraManager) payload;
                TorchModeListener response = (TorchModeListener) extra;
                String packageName = (String) extraTwo;
                boolean updateNeeded = MainActivity.adsRemoved;
                if (!activity.isReady()) {
                    // When not ready, the new pair goes to a TaskRunnable2 with code 20 and is
                    // never stored.
                    MainActivity.backgroundExecutor.execute(new TaskRunnable2(torch, response, (byte) 20));
                    break;
                }
                CameraManager previous = activity.cameraManager;
                // The previous manager and listener go to the same code-20 task on the background
                // executor before they are replaced, so that work runs off this thread.
                if (previous != null) {
                    TorchModeListener sender = activity.dockSwitcher;
                    if (sender != null) {
                        MainActivity.backgroundExecutor.execute(
                                new TaskRunnable2(previous, sender, (byte) 20)
                        );
                    }
                }
                activity.cameraManager = torch;
                activity.currentThemeName = packageName;
                activity.dockSwitcher = response;
                break;
            }
            // Sends a request with the advertising id and action to the rewards endpoint, but only
            // if the request state is still the current one.
            case 17: {
                AdvertisingIdState requestState = (AdvertisingIdState) target;
                String advertisingId = (String) payload;
                String action = (String) extra;
                Context context = (Context) extraTwo;
                // Compares by identity, so a request from a replaced state object is dropped.
                if (requestState == AdvertisingIdManager.getState()) {
                    try {
                        JSONObject jsonBody = new JSONObject();
                        jsonBody.put("advertiser_id", advertisingId);
                        jsonBody.put("action", action);
                        jsonBody.put("app_package", context.getPackageName());
                        // Volley method 1 is POST; the same RewardsCallback type handles both the
                        // response and the error.
                        Request request = new JsonObjectRequest(
                                1,
                                "https://api.rewards-service.example/functions/v1/daily-rewards-api",
                                jsonBody,
                                new RewardsCallback(requestState, context, action),
                                new RewardsCallback(requestState, context, action)
                        );
                        FileExplorerApp app = FileExplorerApp.getInstance();
                        app.getClass();
                        // The tag lets the app's request queue cancel these requests as a group.
                        request.setTag("FileExplorerApp");
                        app.getExecutor().add(request);
                    } catch (Exception error) {
                        // Any failure while building or queueing resets lastRequestTime to 0L and
                        // logs the error.
                        AdvertisingIdManager.lastRequestTime = 0L;
                        Logger2.error("RewardsHelper", error);
                    }
                }
                break;
            }
            // Cancels the event's scope in each scheduler, then schedules work again through every
            // scheduler.
            case 18: {
                List<Scheduler> handlers = (List<Scheduler>) target;
                Event observedEvent = (Event) payload;
                ExecutorHub executorHub = (ExecutorHub) extra;
                WorkDatabase workDatabase = (WorkDatabase) extraTwo;
                // The cancel loop runs before scheduling, so each scheduler drops its old work for
                // that scope before new work is queued.
                for (Scheduler handler : handlers) {
                    handler.cancel(observedEvent.scope);
                }
                SchedulerUtils.scheduleWork(executorHub, workDatabase, handlers);
                break;
            }
            // Downloads the theme's preview icon zip into the cache, extracts it into cacheDir and
            // tells the UI how it went.
            case 19: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                String targetDir = (String) payload;
                File cacheDir = (File) extra;
                ThemeContentAdapter adapter = (ThemeContentAdapter) extraTwo;
                int flags = ThemeDetailActivity.DEFAULT_FLAGS;
                try {
                    // The zip is named per targetDir, so different themes do not overwrite each
                    // other's temporary file.
                    File zipFile = new File(activity.getCacheDir(), "preview_icons_" + targetDir + ".zip");
                    HttpURLConnection connection = (HttpURLConnection) new URL(activity.themeItem.iconPack.previewIconsZip).openConnection();
                    // Both connect and read time out after 15 s.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.connect();
                    // A response other than 200 posts ThemeDetailRunnable code 1 and stops before
                    // anything is written.
                    if (connection.getResponseCode() != 200) {
                        activity.runOnUiThread(new ThemeDetailRunnable(activity, (byte) 1));
                        connection.disconnect();
                        break;
                    }
                    // try-with-resources closes both streams before extraction, so the zip is
                    // complete on disk when extractZip reads it.
                    try (InputStream inputStream = connection.getInputStream(); FileOutputStream outputStream = new FileOutputStream(zipFile)) {
                        byte[] data = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(data)) != -1) {
                            outputStream.write(data, 0, bytesRead);
                        }
                    }
                    boolean success = CoroutineLauncher.extractZip(zipFile, cacheDir);
                    // The zip is deleted whether or not extraction succeeded; only the extracted
                    // files remain.
                    zipFile.delete();
                    if (success) {
                        // On success, TypedTaskRunnable code 20 gets cacheDir and the adapter; a
                        // failed extraction posts code 0 and an exception posts code 2.
                        activity.runOnUiThread(new TypedTaskRunnable(activity, cacheDir, adapter, null, (byte) 20));
                    } else {
                        activity.runOnUiThread(new ThemeDetailRunnable(activity, (byte) 0));
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e("ThemeDetail", "Error downloading preview icons zip", e);
                    activity.runOnUiThread(new ThemeDetailRunnable(activity, (byte) 2));
                }
                break;
            }
            // Persists session user data: the user id as JSON, then the keys to set and the keys
            // to remove.
            case 20: {
                MapUpdateTask mapUpdateTask = (MapUpdateTask) target;
                String sessionIdentifier = (String) payload;
                Map map = (Map) extra;
                List list = (List) extraTwo;
                MapListener logWriterStrategy = (MapListener) mapUpdateTask.listener;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) mapUpdateTask.userRef;
                // The user-data file is written only when a user id is set; otherwise it is left
                // unchanged.
                if (((String) atomicMarkableReference.getReference()) != null) {
                    String str = (String) atomicMarkableReference.getReference();
                    File userDataFile = logWriterStrategy.storage.fileFor(sessionIdentifier, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject metadata = new JSONObject();
                        // The file holds one object of the form {"userId": id}, encoded as UTF-8.
                        metadata.put("userId", str);
                        String metaString = metadata.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), MapListener.UTF8));
                        bufferedWriter.write(metaString);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // Runs after both success and failure, so the writer is closed in either
                        // case.
                        IoCleanup.closeQuietly(bufferedWriter, "Failed to close user metadata file.");
                    }
                }

                // Empty maps and lists are skipped, so no key file is touched when nothing
                // changed.
                if (!map.isEmpty()) {
                    logWriterStrategy.setKeys(sessionIdentifier, map, false);
                }

                if (!list.isEmpty()) {
                    logWriterStrategy.removeKeys(sessionIdentifier, list);
                }
                break;
            }
            // Stores a weather response with its location, records when it was saved, then
            // notifies the callback.
            case 21: {
                WeatherSaveCallback weatherCallback = (WeatherSaveCallback) target;
                WeatherData data = (WeatherData) payload;
                String location = (String) extra;
                Context appContext = (Context) extraTwo;
                // A null location is stored as an empty string.
                data.location = location != null ? location : "";
                FileUtils.saveWeatherResponse(appContext, data);
                // The timestamp uses local time with Locale.US, so its digits and layout do not
                // change with the device language.
                String updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date());
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
                // apply writes the preference in the background; onSaved may run before it reaches
                // disk.
                prefs.edit().putString("weather_date", updatedAt).apply();
                weatherCallback.onSaved();
                break;
            }
            // Handles any task code not listed above: it either reports that a matching widget
            // already exists or requests a new one.
            default: {
                DialogOwner owner = (DialogOwner) target;
                AppEntity match = (AppEntity) payload;
                ConfigSnapshot snapshot = (ConfigSnapshot) extra;
                HashSet configuredItems = (HashSet) extraTwo;
                MainActivity activity = owner.activity;
                // Skips all work when the activity is finishing or destroyed, so no toast or
                // request is made for it.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                if (match != null) {
                    // When a match exists, a long toast is shown; its message depends on
                    // snapshot.visible.
                    ToastUtil.makeText(activity, activity.getString(snapshot.visible
                            ? R.string.music_widget_present
                            : R.string.widget_present), Toast.LENGTH_LONG).show();
                } else {
                    int count = snapshot.count;
                    DispatchTask dispatchRunnable = new DispatchTask(owner, snapshot, (byte) 19);
                    // Otherwise it requests a widget with the provider for this count, a value of
                    // 45 when the count is 10006 and 150 for any other count, the configured
                    // items, and DispatchTask code 19 as the follow-up.
                    activity.requestWidget(
                            MainActivity.providerForCount(count),
                            count == 10006 ? 45 : 150,
                            configuredItems,
                            dispatchRunnable
                    );
                }
                break;
            }
        }
    }
}
