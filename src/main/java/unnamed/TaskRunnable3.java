/*
 * Runs one of several deferred jobs chosen by the kind byte set at construction, using a target, a
 * payload and two ints whose meaning depends on the kind. Kind 0 scales a wallpaper bitmap and
 * posts both bitmaps back to a DepthWallpaperView; kind 1 asks MainActivity to place an item; kind
 * 2 downloads a ringtone if needed, registers it in MediaStore, sets it as a system default and
 * reports the outcome on the UI thread; any other kind starts a circular reveal on a view. Kinds 0
 * and 2 can only come from the general constructor.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.model.RingtoneItem;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable3 implements Runnable {

    /**
     * Kind 0 uses intArg and intArg2 as the scaled width and height, kind 1 as adapter and item
     * positions, kind 2 as ringtone type and a value passed through to RingtoneUiAction, and other
     * kinds as the reveal centre.
     */
    public final int intArg;
    public final int intArg2;
    public final Object payload;
    public final Object target;
    public final byte kind;

    public TaskRunnable3(MainActivity activity, int adapterPosition, ViewItem viewItem, int itemPosition) {
        this.kind = 1;
        this.target = activity;
        this.intArg = adapterPosition;
        this.payload = viewItem;
        this.intArg2 = itemPosition;
    }

    public TaskRunnable3(Object target, Object payload, int x, int y, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.intArg = x;
        this.intArg2 = y;

    }

    /**
     * The first view is revealed; the second goes only to the listener attached to the animation.
     */
    public TaskRunnable3(int x, int y, View view, View target) {
        this.kind = 3;
        this.target = view;
        this.intArg = x;
        this.intArg2 = y;
        this.payload = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Scale the layer down off the main thread, then hand both bitmaps to the view.
                DepthWallpaperView view = (DepthWallpaperView) this.target;
                Bitmap fullLayer = (Bitmap) this.payload;
                ThreadPoolExecutor executor = DepthWallpaperView.loadExecutor;
                Bitmap smallLayer = null;
                try {
                    // A recycled bitmap is not scaled, so smallLayer stays null but the full layer
                    // is still posted.
                    if (!fullLayer.isRecycled()) {
                        smallLayer = Bitmap.createScaledBitmap(fullLayer, intArg, intArg2, true);
                    }
                } catch (RuntimeException | OutOfMemoryError e) {
                    Log.w("DepthWallpaperView", "Glass: small layer failed", e);
                }
                // post queues the hand-off on the view's UI thread, since this runs off it.
                view.post(new DispatchRunnable5(view, fullLayer, smallLayer, (byte) 5));
                break;
            }
            case 1:
                MainActivity activity = (MainActivity) this.target;
                ViewItem viewItem = (ViewItem) this.payload;
                boolean adsRemoved = MainActivity.adsRemoved;
                // The item position is shifted by one, so intArg2 = 2 places at 3.
                activity.placeItem(intArg, viewItem, intArg2 + 1);
                break;
            case 2: {
                // Download the ringtone if it is missing, register it with MediaStore and make it the default.
                Uri dir;
                RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) this.target;
                RingtoneItem ringtoneItem = (RingtoneItem) this.payload;
                int ringtoneType = intArg;
                Activity activity2;
                File ringtoneDir = new File((activity2 = ringtoneAdapter.activity).getExternalFilesDir(null), "Ringtones");

                if (!ringtoneDir.exists()) {
                    ringtoneDir.mkdirs();
                }
                // An existing file for this id is reused without downloading, so the file acts as
                // a cache.
                File file = new File(ringtoneDir, ringtoneItem.id + ".mp3");
                if (!file.exists()) {
                    String url = ringtoneItem.audioUrl;
                    File clipboardFile = FileUtils.clipboardFile;

                    FileOutputStream outputStream = null;
                    InputStream inputStream = null;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.connect();
                        // A non-200 reply reports failure on the UI thread and returns before
                        // anything is written or registered.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            activity2.runOnUiThread(new TaskDispatcher2(ringtoneAdapter, (byte) 17));
                            return;
                        }
                        inputStream = connection.getInputStream();
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    } catch (Exception e) {
                        Logger2.log("Util", e);
                        // A failure partway through the copy returns here; any partial file is
                        // removed so that a later run downloads it again.
                        file.delete();
                        activity2.runOnUiThread(new TaskDispatcher2(ringtoneAdapter, (byte) 17));
                        return;
                    } finally {
                        // Errors while closing are ignored so they cannot replace the download
                        // result.
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
                String title = ringtoneItem.title;
                File clipboardFile = FileUtils.clipboardFile;

                boolean success = false;
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.TITLE, title);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    // ringtoneType is also the type given to RingtoneManager, whose ringtone,
                    // notification and alarm types are 1, 2 and 4, so one flag is set for those
                    // and none for any other value.
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == 1);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringtoneType == 2);
                    values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == 4);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    String displayName = title + ".mp3";
                    // Before API 29 rows are keyed by file path, so the old row for this path is
                    // deleted first to avoid a duplicate.
                    if (Build.VERSION.SDK_INT < 29) {
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        dir = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                        if (dir != null) {
                            activity2.getContentResolver().delete(dir, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                            dir = activity2.getContentResolver().insert(dir, values);
                        } else {
                            dir = null;
                        }

                    } else {
                        // From API 29 the row is keyed by display name in the shared Ringtones
                        // directory and deleted first so reruns replace it.
                        dir = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        String displayNameColumn = MediaStore.MediaColumns.DISPLAY_NAME;
                        activity2.getContentResolver().delete(dir, displayNameColumn + "=?", new String[]{displayName});

                        // IS_PENDING 1 keeps the new row hidden from other apps until the copy
                        // finishes and it is reset to 0.
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                        values.put(displayNameColumn, displayName);
                        dir = activity2.getContentResolver().insert(dir, values);
                        if (dir != null) {
                            // Try-with-resources closes both streams before the pending flag is
                            // cleared; a null output stream means the bytes are read but not
                            // written.
                            try (OutputStream outputStream = activity2.getContentResolver().openOutputStream(dir);
                                 InputStream inputStream = Files.newInputStream(file.toPath())) {
                                byte[] buffer = new byte[4096];
                                int bytes;
                                while ((bytes = inputStream.read(buffer)) > 0) {
                                    if (outputStream != null) {
                                        outputStream.write(buffer, 0, bytes);
                                    }
                                }
                            }
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            activity2.getContentResolver().update(dir, values, null, null);
                        }
                    }
                    // A null uri means no row was made, so no default is set and success stays
                    // false.
                    if (dir != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(activity2, ringtoneType, dir);
                        success = true;
                    }
                } catch (Exception e) {
                    Logger2.log("Util", e);
                }
                // Reached whenever the file exists or downloaded, so the UI learns the outcome
                // with the type and item.
                activity2.runOnUiThread(new RingtoneUiAction(ringtoneAdapter, success, ringtoneType, ringtoneItem, intArg2));
                break;
            }
            default: {
                View view = (View) this.target;
                View view2 = (View) this.payload;
                // The radius is the view's diagonal, so a 300 by 400 view gets 500 and the circle
                // covers it from any centre inside.
                Animator animator = ViewAnimationUtils.createCircularReveal(view, intArg, intArg2, 0f, (float) Math.hypot((double) view.getWidth(), (double) view.getHeight()));
                // The view must be visible when the animation starts or the reveal is not seen.
                view.setVisibility(View.VISIBLE);
                animator.addListener(new ViewHideOnEnd(view2, (byte) 1));
                animator.start();
            }

        }
    }

}
