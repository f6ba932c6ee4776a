/*
 * Playback clock contract: the position is in microseconds, and the silence check reports whether
 * silence was skipped since the previous call.
 */
package unnamed;

/**
 * A clock that gives the media position while playing, and holds the playback parameters
 * (speed, pitch) that the position advances at.
 */
public interface MediaClock {
    long getPositionUs();

    boolean hasSkippedSilenceSinceLastCall();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
