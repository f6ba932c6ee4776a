/*
 * Derives a media position from the elapsed-realtime clock. getPositionUs adds the real time since
 * baseElapsedMs, scaled by the current speed, to baseUs. setPlaybackParameters moves that base to
 * now, so a speed change affects only the time after it.
 */
package unnamed;

import android.os.SystemClock;

/**
 * The player's own clock, used when no renderer provides one: the position advances with the
 * elapsed real time, scaled by the playback speed.
 */
public final class StandaloneClock {
    public PlaybackParameters playbackParameters;
    public long baseUs;
    /**
     * Set at construction, so positions count from then until the base is moved.
     */
    public long baseElapsedMs = SystemClock.elapsedRealtime();

    public final long getPositionUs() {
        long elapsedUs = (SystemClock.elapsedRealtime() - this.baseElapsedMs) * 1000L;
        PlaybackParameters parameters = this.playbackParameters;
        // A null parameters object counts as normal speed.
        if (parameters == null || parameters.speed == 1.0f) {
            return this.baseUs + elapsedUs;
        }
        // With baseUs 0 and 2000 ms elapsed at speed 1.5, elapsedUs is 2,000,000 and the position
        // is 3,000,000 µs.
        return this.baseUs + (long) (elapsedUs * parameters.speed);
    }

    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Rebase first, so the time already played keeps the speed it was played at.
        this.baseUs = getPositionUs();
        this.baseElapsedMs = SystemClock.elapsedRealtime();
        this.playbackParameters = playbackParameters;
    }
}
