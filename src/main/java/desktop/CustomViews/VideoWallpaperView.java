package desktop.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.Logger2;
import unnamed.VideoFileFilter;
import unnamed.ExecutorFactory;
import unnamed.WallpaperPreparedListener;
import unnamed.PlaybackTask;
import unnamed.DispatchTask;
import unnamed.ShortcutComparator;

/**
 * TextureView that plays a muted video from a local or remote URL as a wallpaper.
 * Player setup and release are handed to {@link #playerExecutor}; remote http(s)
 * videos are downloaded into the app cache by {@link #downloadExecutor} and played
 * from the cached file once it exists.
 */
public class VideoWallpaperView extends TextureView implements TextureView.SurfaceTextureListener {
    // Executor for player setup and release.
    public static final ThreadPoolExecutor playerExecutor = ExecutorFactory.create(1, null);
    // Executor for cache downloads.
    public static final ThreadPoolExecutor downloadExecutor = ExecutorFactory.create(1, null);
    // URLs whose download has already been queued.
    public static final Set pendingDownloads =
            Collections.synchronizedSet(new HashSet());

    public MediaPlayer mediaPlayer;
    public Surface surface;
    // Assigned elsewhere; when it is the current player, a repeated source restarts it.
    public MediaPlayer lastPlayer;
    public String videoUrl;
    public boolean looping = true;

    // Keeps the first three matching files in sorted order and deletes the rest.
    public static void trimOldVideos(final File dir) {
        // A null array means the directory is missing or unreadable, so there is nothing to trim;
        // three files or fewer are always kept.
        File[] files = dir.listFiles(new VideoFileFilter((byte) 5));
        if (files == null || files.length <= 3) return;
        // The sort order decides which three survive, since every file from index 3 onward is
        // deleted; a failed delete is ignored.
        Arrays.sort(files, new ShortcutComparator((byte) 24));
        for (int i = 3; i < files.length; i++) {
            files[i].delete();
        }
    }

    public VideoWallpaperView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public VideoWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoUrl(String url) {
        updateSource(url, true);
    }

    public final void startPlayback() {
        // Null or empty source leaves any existing player running untouched.
        if (videoUrl == null || videoUrl.isEmpty()) return;
        try {
            // The old player and surface are queued for cleanup before the new ones are created,
            // so this view never holds two players at once.
            releasePlayer();

            final MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            final Context ctx = getContext();
            final Uri source = resolveUri(videoUrl);
            final SurfaceTexture st = getSurfaceTexture();
            // Without a texture the player gets no surface; playback is normally started again
            // from onSurfaceTextureAvailable.
            if (st != null) {
                surface = new Surface(st);
                player.setSurface(surface);
            }
            player.setLooping(looping);
            // Volume is always zero, so the wallpaper is silent regardless of the source.
            player.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(new WallpaperPreparedListener(this, (byte) 2));
            // The rest of the setup runs on the player executor.
            playerExecutor.execute(new PlaybackTask(player, ctx, source, (byte) 8));
        } catch (Exception e) {
            Logger2.logException("VideoWallpaperView", e);
        }
    }

    // For a remote http(s) URL, returns the cached file when it is present; otherwise queues one
    // background download per URL and returns the original remote URI.
    public final Uri resolveUri(String url) {
        Uri remote = Uri.parse(url);
        String scheme = remote.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return remote;
        }
        Context ctx = getContext();
        File dir = new File(ctx.getCacheDir(), "video_wallpaper");
        // The name combines the hash and the length to reduce collisions, for example a
        // 30-character URL whose hash is 0x1a2b gives "1a2b_30.mp4".
        File cacheFile = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".mp4");
        // A zero-length file is treated as absent so a partial or empty file is never played.
        if (cacheFile.isFile() && cacheFile.length() > 0) {
            // Touch the file to mark it as recently used.
            cacheFile.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cacheFile);
        }
        // The set only grows here, so each URL is queued for download at most once per process
        // even if the download fails.
        if (pendingDownloads.add(url)) {
            downloadExecutor.execute(new DispatchTask(cacheFile, url, (byte) 13));
        }
        // The remote URI streams now; the cached copy is used on a later call once the file
        // exists.
        return remote;
    }

    // For the current source with an existing player, only updates looping (and restarts from the
    // beginning when it is lastPlayer); otherwise stores the new source and recreates the player.
    public final void updateSource(final String url, final boolean loop) {
        // A null url always falls through and clears the source, after which startPlayback returns
        // early.
        if (url != null && url.equals(videoUrl)) {
            final MediaPlayer player = mediaPlayer;
            if (player != null) {
                looping = loop;
                try {
                    player.setLooping(loop);
                    // Compares references, so the restart happens only when this exact player is
                    // also the one stored in lastPlayer.
                    if (mediaPlayer == lastPlayer) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                    Logger2.logException("VideoWallpaperView", e);
                }
                return;
            }
        }
        videoUrl = url;
        looping = loop;
        // When the texture is not ready the new source is only stored, and playback starts from
        // onSurfaceTextureAvailable.
        if (isAvailable()) startPlayback();
    }

    public final void releasePlayer() {
        final MediaPlayer stale = mediaPlayer;
        final Surface oldSurface = surface;
        // Fields are cleared before the hand-off so later calls start fresh and do not queue the
        // same player twice.
        mediaPlayer = null;
        surface = null;
        if (stale == null && oldSurface == null) return;
        // Hands the old player and surface to the player executor for cleanup.
        playerExecutor.execute(new DispatchTask(stale, oldSurface, (byte) 12));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        startPlayback();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        // Returning true lets the view release the SurfaceTexture itself, since no further
        // rendering is done into it.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
