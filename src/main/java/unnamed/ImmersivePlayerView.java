/*
 * Abstract video surface built on a TextureView: subclasses supply position, duration, loading and
 * play, pause, mute and release, while the base gives zero or null defaults for the size, byte,
 * bitrate and skip queries. The constructor builds a progress tracker whose interval comes from a
 * remote config flag, then creates a player helper bound to this view. Playback callbacks do
 * nothing by default, except the error callback, which loads the given URL again.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;

import java.util.concurrent.TimeUnit;

public abstract class ImmersivePlayerView extends TextureView {
    public final ProgressTracker progressConfig;
    public final PlayerHelper playerHelper;

    public ImmersivePlayerView(Context context) {
        super(context);
        ProgressTracker tracker = new ProgressTracker();
        ConfigFlag configFlag = AdConfigKeys.immersiveProgressIntervalMs;
        RemoteConfigHolder remoteConfigHolder = RemoteConfigHolder.instance;
        // The flag value is read as a Long number of milliseconds and turned into nanoseconds, so
        // 250 ms becomes 250,000,000 ns.
        tracker.intervalNanos = TimeUnit.MILLISECONDS.toNanos(((Long) remoteConfigHolder.flags.get(configFlag)).longValue());
        tracker.enabled = true;
        this.progressConfig = tracker;
        // The helper receives this view while the subclass constructor has not yet run, so only
        // the tracker field is set at that point.
        this.playerHelper = new PlayerHelper(context, this);
    }

    public abstract int getCurrentPosition();

    public int getBufferedPercentage() {
        return 0;
    }

    public abstract int getDuration();

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public long getBytesLoaded() {
        return 0L;
    }

    public long getTotalBytes() {
        return 0L;
    }

    public long getBitrate() {
        return 0L;
    }

    public String getPlayerName() {
        return "ImmersivePlayer";
    }

    public Integer getSkipOffset() {
        return null;
    }

    public abstract void loadUrl(String str);

    public abstract void mute();

    public abstract void pause();

    public abstract void play();

    public abstract void release();

    public void seekTo(int i) {
        int length = String.valueOf(i).length();
        // The builder capacity is the 27 characters of the fixed prefix plus the digit count of
        // the position. The base seek only logs and leaves playback where it is.
        AdLog.verbose(new StringBuilder(length + 27).append("AdImmersivePlayerView seek ").append(i).toString());
    }

    public abstract void setVideoSource(EventLog event);

    public void onVolumeChanged(int volume) {
    }

    public void onSeekStarted(int position) {
    }

    public void onTouchPosition(float x, float y) {
    }

    public void onPlaybackStarted(int state) {
    }

    public void onPlaybackPaused(int state) {
    }

    public void onPlaybackStateChanged(int state) {
    }

    public void onPlaybackError(String str, String[] strArr, Integer num) {
        // The URL is loaded again on any error, and the extra strings and code are ignored.
        loadUrl(str);
    }
}
