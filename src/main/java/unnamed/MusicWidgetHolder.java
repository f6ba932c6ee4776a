/*
 * A plain immutable box for one MusicWidget2 reference, read back by whoever receives the holder.
 */
package unnamed;

/**
 * Hands the music widget to MultiTaskRunnable (case 8, marking the playing row of the playlist).
 */
public final class MusicWidgetHolder {
    public final MusicWidget2 payload;

    public MusicWidgetHolder(MusicWidget2 payload) {
        this.payload = payload;
    }
}
