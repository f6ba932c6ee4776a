/*
 * A Runnable that gives a MediaPlayer its content source and starts preparation. run returns
 * before the player is ready, and the start happens later in the prepared listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/** Player setup off the main thread: sets the source and prepares; the prepared listener starts it. */
public final class PlaybackTask implements Runnable {
    public final MediaPlayer player;
    public final Context context;
    public final Uri source;
    public final byte kind;

    public PlaybackTask(MediaPlayer player, Context context, Uri source, byte kind) {
        this.player = player;
        this.context = context;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // setDataSource has to come before prepareAsync. Called on a player in the wrong
            // state, it throws, and the catch below logs it.
            player.setDataSource(context, source);
            // Returns at once. Preparation continues in the background, so the setup never blocks
            // the thread running this task.
            player.prepareAsync();
        } catch (Exception e) {
            // A player released in the meantime throws here; there is nothing left to start.
            Logger2.logException("VideoWallpaperView", e);
        }
    }
}
