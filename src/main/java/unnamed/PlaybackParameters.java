/*
 * An immutable speed and pitch pair; both values are stored as given, with no range check.
 */
package unnamed;

/**
 * Playback speed and pitch; DEFAULT plays at normal speed and pitch.
 */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
