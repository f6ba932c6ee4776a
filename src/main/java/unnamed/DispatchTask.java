/*
 * Holds one deferred action as a Runnable: a byte code picks the action, and the target and
 * argument passed at construction are what that action works on. run() switches on the code and
 * casts both fields to the types that branch expects, so a task built with a mismatched pair only
 * fails, with a ClassCastException, when it runs. The branches cover a long-press start, a widget
 * picker dialog, a weather refresh that writes the repository's shared static state and
 * preferences, a wallpaper reset, a video download, media player teardown, storage scanning,
 * Bluetooth toggling, theme-detail error handling and attaching a lifecycle observer. Any code not
 * matched by cases 0 to 20 falls to the lifecycle branch.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.BitmapLoader;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.roshan.apps.neon.R;

import desktop.CustomViews.VideoWallpaperView;
import desktop.widgets.SearchBarLayout;

import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import okhttp3.OkHttpClient;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 through 20 have their own cases, and every other value
     * reaches the default case.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * The code comes last here, after target and argument, while the fields declare it first, so
     * callers must pass it in this order.
     */
    public DispatchTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // No branch checks which thread it is on. Branches that touch views rely on whoever posts
        // the task, and case 14 does its storage work here, then hands its result to the UI thread
        // itself.
        switch (kind) {
            case 20: {
                LongPressTouchListener listener = (LongPressTouchListener) target;
                View view = (View) argument;
                // The pending reference is cleared first, so the delayed long press counts as
                // consumed even when the callback is disabled and nothing else happens.
                listener.pendingLongPress = null;
                if (!listener.callback.isEnabled()) return;
                listener.longPressed = true;
                // From here on, parent containers can no longer intercept the gesture, so later
                // move events keep reaching this listener.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The overlay is placed at the coordinates recorded on touch down, not at the
                // finger's current position.
                listener.host.activity.moveDragOverlay(listener.downX, listener.downY);
                return;
            }
            case 19: {
                DialogOwner dialogOwner = (DialogOwner) target;
                ConfigSnapshot snapshot = (ConfigSnapshot) argument;
                // The loaded results come back through a picker callback bound to this same dialog
                // owner.
                dialogOwner.activity.loadWidgets(snapshot.flags, snapshot.count, false, false, new WidgetPickerCallback(dialogOwner));
                return;
            }
            case 18: {
                DialogOwner dialogOwner = (DialogOwner) target;
                ArrayList results = (ArrayList) argument;
                ArrayList items = dialogOwner.items;
                // Results that arrive after the dialog has closed are dropped, leaving the owner's
                // list as it was.
                if (dialogOwner.dialog.isShowing()) {
                    items.clear();
                    // The owner's existing list is refilled in place rather than replaced, so
                    // anything holding that list object sees the new results.
                    items.addAll(results);
                    dialogOwner.changed = true;
                    WidgetPickerAdapter adapter = dialogOwner.adapter;
                    String query = dialogOwner.searchField.getText().toString();
                    // Only forces a null check on the adapter before the query is written.
                    adapter.getClass();
                    // The current search text is trimmed and lowercased with the default locale
                    // before the rows are rebuilt. For example, "  Clock " becomes "clock".
                    adapter.filterQuery = query.trim().toLowerCase(Locale.getDefault());
                    adapter.rebuildRows();
                    dialogOwner.refresh();
                }
                return;
            }
            case 17: {
                ImageView imageView = (ImageView) target;
                WidgetModel widgetModel = (WidgetModel) argument;
                imageView.setImageDrawable(widgetModel.icon);
                return;
            }
            case 16: {
                Context context = (Context) target;
                Supplier2 callback = (Supplier2) argument;
                ExecutorService executor = WeatherRepository.executor;
                try {
                    // Only forces a null check on the context.
                    context.getClass();
                    Location location = WeatherRepository.getLocation(context);
                    // Without a location fix, the refresh ends with NO_LOCATION_FIX and the
                    // previous cached snapshot stays. The finally block still clears the
                    // refreshing flag, and the callback is not called.
                    if (location == null) {
                        WeatherRepository.error = WeatherError.NO_LOCATION_FIX;
                        return;
                    }
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Each request may take up to 10 s to connect and 15 s to read before it
                    // fails.
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(15L, TimeUnit.SECONDS);
                    OkHttpClient httpClientConfig = builder.build();
                    SlotHolder forecastWeatherClient = new SlotHolder(httpClientConfig);
                    // A forecast failure is not caught here. It reaches the outer catch and marks
                    // the whole refresh as UNAVAILABLE.
                    WeatherForecast forecast = forecastWeatherClient.fetchWeatherForecast(location.getLatitude(), location.getLongitude());
                    Object object;
                    // Air quality is optional: a failed request only leaves it empty
                    try {
                        object = forecastWeatherClient.fetchAirQuality(location.getLatitude(), location.getLongitude());
                    } catch (Throwable error) {
                        object = new Result.Failure(error);
                    }
                    // A failed air-quality call becomes null, which leaves both aqi and pm25 null
                    // in the snapshot.
                    AirQuality airQuality = (object instanceof Result.Failure) ? null : (AirQuality) object;
                    String resolved = WeatherRepository.resolveName(context, location);
                    // The city name falls back from the freshly resolved name, to the previous
                    // cached name, to an empty string, so the snapshot never holds a null name.
                    if (resolved == null) resolved = WeatherRepository.cached != null ? WeatherRepository.cached.cityName : null;
                    if (resolved == null) resolved = "";
                    WeatherSnapshot snapshot = new WeatherSnapshot(resolved, forecast.temperature, forecast.feelsLike, forecast.lowTemperature, forecast.highTemperature, forecast.humidity, forecast.windSpeed, forecast.windDirection, forecast.condition, forecast.iconName, forecast.description, forecast.sunrise, forecast.sunset, forecast.hourly, System.currentTimeMillis(), location.getLatitude(), location.getLongitude(), forecast.daily, airQuality != null ? airQuality.aqi : null, airQuality != null ? airQuality.pm25 : null);
                    // On success the cache is replaced, the error is cleared and the failure
                    // timestamp is reset to 0.
                    WeatherRepository.cached = snapshot;
                    WeatherRepository.error = null;
                    WeatherRepository.lastFailureTime = 0L;
                    SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).edit();
                    // The snapshot is stored as JSON under "snapshot" through its kotlinx
                    // serializer. apply() writes to disk asynchronously.
                    editor.putString("snapshot", WeatherRepository.json.encodeToString(WeatherSnapshot.Companion.serializer(), snapshot));
                    editor.apply();
                    // The callback runs only after the cache and preferences are updated, and it
                    // is skipped on every failure path.
                    if (callback != null) callback.invoke();
                } catch (Throwable th) {
                    WeatherRepository.error = WeatherError.UNAVAILABLE;
                    // The failure time uses elapsedRealtime, a monotonic clock, while the snapshot
                    // itself is stamped with wall-clock time.
                    WeatherRepository.lastFailureTime = SystemClock.elapsedRealtime();
                    Log.w("WeatherRepository", "Weather refresh failed", th);
                } finally {
                    // Runs on every exit, including the early return and failures, so a later
                    // refresh can start.
                    WeatherRepository.refreshing.set(false);
                }
                return;
            }
            case 15: {
                // A one-element array used as a mutable flag. The first run that sees false
                // cancels the signal and releases the repository, and later runs with the same
                // array do nothing.
                boolean[] handled = (boolean[]) target;
                CancellationSignal signal = (CancellationSignal) argument;
                if (!handled[0]) {
                    handled[0] = true;
                    signal.cancel();
                    WeatherRepository.release();
                }
                return;
            }
            case 14: {
                Activity activity = (WallpapersActivity) target;
                Context context = (Context) argument;
                boolean nowApplied;
                String str = WallpapersActivity.EXTRA_SELECTED_TAB;
                Context appContext = context.getApplicationContext();
                // Turns off parallax, the wallpaper path, the 3D wallpaper and the depth effect in
                // turn, then clears the cached depth bitmaps, so no earlier effect survives the
                // reset.
                SettingsUtils.applyParallax(appContext, false, null, null, null, 0f, 0f, 0f);
                SettingsUtils.applyWallpaper(appContext, (String) null, false);
                SettingsUtils.apply3dWallpaper(appContext, false, null, null, 0f, 1f, false, 0, 0);
                DepthPrefs.setDepthEnabled(appContext, false);
                BitmapLoader.clearCache(appContext);
                // When a default wallpaper is needed, the flag is written both to preferences and
                // to the static field, and nowApplied reports it to the UI.
                if (WallpaperUtils.needsDefaultWallpaper(appContext)) {
                    AppPrefs.getAppPreferences(appContext.getApplicationContext()).edit().putBoolean("defaultWallpaperApplied", true).apply();
                    WallpaperUtils.defaultApplied = true;
                    nowApplied = true;
                } else {
                    nowApplied = false;
                }
                // The outcome reaches the UI thread through a PostResultTask with code 4.
                activity.runOnUiThread(new PostResultTask((byte) 4, activity, nowApplied));
                return;
            }
            case 13: {
                File file = (File) target;
                String urlString = (String) argument;
                Set pendingDownloads = VideoWallpaperView.pendingDownloads;
                File parent = file.getParentFile();
                // The download goes to a sibling file with ".part" appended. For example, clip.mp4
                // is written as clip.mp4.part and renamed only after the whole body is copied, so
                // a partial file never appears under the final name.
                File tempFile = new File(parent, file.getName() + ".part");
                // With no parent directory nothing can be written, but the URL is still removed
                // from the pending set.
                if (parent != null) {
                    HttpURLConnection connection = null;
                    try {
                        // If the directory cannot be created, the method returns here. The finally
                        // block still removes the pending entry, and there is no connection yet to
                        // close.
                        if (!parent.isDirectory() && !parent.mkdirs()) return;
                        connection = (HttpURLConnection) new URL(urlString).openConnection();
                        // 15 s to connect and 30 s per read.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(30000);
                        // Only status 200 writes anything. Any other status ends without creating
                        // a file.
                        if (connection.getResponseCode() == 200) {
                            InputStream input = connection.getInputStream();
                            try {
                                FileOutputStream output = new FileOutputStream(tempFile);
                                try {
                                    // The body is copied in 64 KiB chunks until read() returns -1.
                                    byte[] buffer = new byte[65536];
                                    int read;
                                    while ((read = input.read(buffer)) != -1) {
                                        output.write(buffer, 0, read);
                                    }
                                } catch (Throwable t) {
                                    // Works like try-with-resources: the stream is closed and any
                                    // close error is attached as suppressed before the original
                                    // error is rethrown.
                                    try {
                                        output.close();
                                    } catch (Throwable suppressed) {
                                        t.addSuppressed(suppressed);
                                    }
                                    throw t;
                                }
                                output.close();
                            } catch (Throwable t) {
                                try {
                                    if (input != null) input.close();
                                } catch (Throwable suppressed) {
                                    t.addSuppressed(suppressed);
                                }
                                throw t;
                            }
                            input.close();
                            // If the rename fails, the partial file is deleted. Old videos in the
                            // directory are trimmed only after a successful rename.
                            if (!tempFile.renameTo(file)) {
                                tempFile.delete();
                            } else {
                                VideoWallpaperView.trimOldVideos(parent);
                            }
                        }
                    } catch (Exception e) {
                        // Any Exception discards the partial file and is not rethrown. Errors that
                        // are not Exceptions escape this catch, though the finally block still
                        // runs.
                        tempFile.delete();
                    } finally {
                        if (connection != null) connection.disconnect();
                        // The URL leaves the pending set on every outcome, so the same URL can be
                        // requested again.
                        pendingDownloads.remove(urlString);
                    }
                } else {
                    pendingDownloads.remove(urlString);
                }
                return;
            }
            case 12: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                Surface surface = (Surface) argument;
                ThreadPoolExecutor executor = VideoWallpaperView.playerExecutor;
                if (mediaPlayer != null) {
                    // stop() can throw when the player is not in a playable state. That is ignored
                    // so that release() still runs.
                    try { mediaPlayer.stop(); } catch (Exception ignored) { }
                    try { mediaPlayer.release(); } catch (Exception e) {
                        Logger2.error("VideoWallpaperView", e);
                    }
                }
                // The surface is released after the player.
                if (surface != null) surface.release();
                return;
            }
            case 11: {
                Activity activity = (Activity) target;
                File folder = (File) argument;
                if (folder == null) return;
                try {
                    String dummyPath = folder.getAbsolutePath() + File.separator + "dummy.txt";
                    File dummyFile = new File(dummyPath);
                    DocumentFile docFile = null;
                    boolean created;
                    // A plain File is used when there is no secondary storage or the folder lies
                    // outside the first external SD card path. Otherwise the file is made through
                    // a DocumentFile.
                    if (!FileUtils.hasSecondaryStorage(activity) || !folder.getAbsolutePath().startsWith(FileUtils.getExtSdCardPaths(activity)[0])) {
                        File file = dummyFile;
                        created = FileUtils.createFileIfWritable(file);
                    } else {
                        String sdcardPath = folder.getAbsolutePath();
                        DocumentFile root = FileUtils.getDocumentFile(activity, new File(sdcardPath));
                        docFile = root != null ? root.createFile("txt", "dummy") : null;
                        // On the SD card path, created is true even if root or createFile gave
                        // null, so the dummy-file scan below still runs.
                        created = true;
                    }
                    if (!created) {
                        // If the dummy file could not be made, only the folder itself is scanned.
                        MediaScannerConnection.scanFile(activity, new String[]{folder.getAbsolutePath()}, null, null);
                        return;
                    }
                    // The callback receives both the DocumentFile and the File, so it can act on
                    // whichever was created once the scan completes.
                    MediaScannerConnection.scanFile(activity, new String[]{dummyFile.toString()}, null, new MediaScanCallback(docFile, dummyFile, activity));
                } catch (Exception e) {
                    Logger2.error("Util", e);
                }
                return;
            }
            case 10: {
                BluetoothAdapter adapter = (BluetoothAdapter) target;
                Context context = (Context) argument;
                try {
                    // Flips the adapter between enabled and disabled. If the call throws, for
                    // example when a permission is missing, a ContextTask with code 8 is posted to
                    // the main looper instead.
                    if (adapter.isEnabled()) {
                        adapter.disable();
                    } else {
                        adapter.enable();
                    }
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(new ContextTask(context, (byte) 8));
                }
                return;
            }
            case 9: {
                MapUpdateTask task = (MapUpdateTask) target;
                List value = (List) argument;
                ((KeyedListStore) task.store).put((String) task.key, value);
                return;
            }
            case 8: {
                Runnable runnable = (Runnable) target;
                ResourceHandle handle = (ResourceHandle) argument;
                try {
                    // The handle is released whether the runnable returns or throws. An exception
                    // still propagates after the release.
                    runnable.run();
                    return;
                } finally {
                    handle.release();
                }
            }
            case 7: {
                AppDao dao = (AppDao) target;
                ThemeItem2 item2 = (ThemeItem2) argument;
                ((PolymorphicHolder) dao.holder).updateError(item2, 3);
                return;
            }
            case 6: {
                ThemeDetailActivity detailActivity = (ThemeDetailActivity) target;
                File file = (File) argument;
                detailActivity.applyTheme(file);
                return;
            }
            case 5: {
                ThemeDetailActivity detailActivity = (ThemeDetailActivity) target;
                String message = (String) argument;
                // Returns the screen to its downloadable state: it clears busy, stops a running
                // progress animation, resets progress to 0 and relabels the button, so the user
                // can try again.
                detailActivity.isBusy = false;
                Context context = detailActivity.activityContext;
                ToastUtil.makeText(context, context.getString(R.string.error_with_message, message), 0).show();
                if (detailActivity.progressAnimator != null && detailActivity.progressAnimator.isRunning()) {
                    detailActivity.progressAnimator.cancel();
                }
                detailActivity.downloadProgress = 0;
                detailActivity.applyButton.setEnabled(true);
                detailActivity.isUpdate = false;
                detailActivity.applyButton.setText(detailActivity.activityContext.getString(R.string.download));
                detailActivity.updateApplyButton();
                // A fresh click listener with mode 2 replaces whatever handler the button had
                // while busy.
                detailActivity.applyButton.setOnClickListener(new ThemeDetailClickListener(detailActivity, (byte) 2));
                return;
            }
            case 4: {
                ThemeDetailActivity detailActivity = (ThemeDetailActivity) target;
                Exception exception = (Exception) argument;
                detailActivity.isBusy = false;
                detailActivity.progressIndicator.setVisibility(View.GONE);
                detailActivity.applyButton.setEnabled(true);
                Context context = detailActivity.activityContext;
                // If the exception has no message, the formatted text shows "null".
                ToastUtil.makeText(context, context.getString(R.string.error_applying_theme, exception.getMessage()), 0).show();
                return;
            }
            case 3: {
                StartMenuGridAdapter adapter = (StartMenuGridAdapter) target;
                MainActivity mainActivity = (MainActivity) argument;
                try {
                    BottomSheetBehavior behavior = mainActivity.bottomSheetBehavior;
                    // Dragging the bottom sheet is re-enabled once the grid animation ends. If
                    // setDraggable throws, animating stays true.
                    if (behavior != null) behavior.setDraggable(true);
                    adapter.animating = false;
                } catch (Exception e) {
                    Logger2.error("StartMenuGridAdapter", e);
                }
                return;
            }
            case 2: {
                SearchBarLayout searchBarLayout = (SearchBarLayout) target;
                Activity activity = (Activity) argument;
                PathInterpolator pathInterpolator = SearchBarLayout.swellInterpolator;
                searchBarLayout.settleOnFocus(activity);
                return;
            }
            case 1: {
                AdvertisingIdState idState = (AdvertisingIdState) target;
                Context context = (Context) argument;
                // Identity check: the task acts only if this state is still the manager's current
                // one, so a task left over from an earlier state does nothing.
                if (idState == AdvertisingIdManager.getState()) {
                    AdvertisingIdManager.lastRequestTime = 0L;
                    // Duration 1 is a long toast. lastRequestTime is reset to 0 just before it.
                    ToastUtil.makeText(context, R.string.error_invalid_advertising_id, 1).show();
                    idState.setEnabled(false);
                    idState.setStatus(context.getString(R.string.invalid_advertising_id));
                }
                return;
            }
            case 0: {
                ((FontApplier) target).apply((Typeface) argument);
                return;
            }
            default: {
                LifecycleTracker tracker = (LifecycleTracker) target;
                Lifecycle lifecycle = (Lifecycle) argument;
                // Registration happens only while not attached. The registry is stored before
                // addObserver, because adding an observer can dispatch lifecycle events to it
                // straight away.
                if (!tracker.attached) {
                    tracker.registry = lifecycle;
                    lifecycle.addObserver(tracker);
                }
                return;
            }
        }
    }
}
