/*
 * Starts a prepared MediaPlayer for one of three owners picked by the kind byte: 0 for a
 * ToolWidgetB, 1 for a MusicWidget2, any other value for a VideoWallpaperView. The widgets start
 * playback only if their start flag is still set, clearing it; the wallpaper view starts only its
 * current player, after a center-crop transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.MediaPlayer;

import desktop.CustomViews.VideoWallpaperView;

import java.util.concurrent.ThreadPoolExecutor;

public final class WallpaperPreparedListener implements MediaPlayer.OnPreparedListener {
    public final byte kind;
    public final Object payload;

    public WallpaperPreparedListener(Object obj, byte kindCode) {
        this.kind = (byte) kindCode;
        this.payload = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        int kindCode = this.kind;
        Object obj = this.payload;
        // Only case 0 clears a flag unconditionally; a widget whose start was not requested keeps
        // its player prepared but idle.
        switch (kindCode) {
            case 0: {
                ToolWidgetB tool = (ToolWidgetB) obj;
                tool.prepared = false;
                if (tool.startRequested) {
                    tool.startRequested = false;
                    player.start();
                }
                break;
            }
            case 1: {
                if (((MusicWidget2) obj).isPreparing) {
                    ((MusicWidget2) obj).isPreparing = false;
                    player.start();
                }
                break;
            }
            default: {
                VideoWallpaperView view = (VideoWallpaperView) obj;
                ThreadPoolExecutor executor = VideoWallpaperView.playerExecutor;
                // A player that is no longer the view's current one is ignored, so a stale prepare
                // does not start or transform.
                if (player == view.mediaPlayer) {
                    view.lastPlayer = player;
                    // Scale the video to fill the view, cropping the side that overflows.
                    float videoRatio = (float) player.getVideoWidth() / player.getVideoHeight();
                    float viewRatio = (float) view.getWidth() / view.getHeight();
                    Matrix matrix = new Matrix();
                    if (videoRatio > viewRatio) {
                        matrix.setScale(view.getHeight() * videoRatio / view.getWidth(), 1.0f,
                                view.getWidth() / 2.0f, view.getHeight() / 2.0f);
                    } else {
                        matrix.setScale(1.0f, view.getWidth() / videoRatio / view.getHeight(),
                                view.getWidth() / 2.0f, view.getHeight() / 2.0f);
                    }
                    view.setTransform(matrix);
                    player.start();
                }
                break;
            }
        }
    }
}
