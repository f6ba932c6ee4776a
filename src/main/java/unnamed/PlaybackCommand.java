/*
 * Names the four transport actions: play, pause, previous and next.
 */
package unnamed;

public enum PlaybackCommand {
    PLAY,
    PAUSE,
    PREVIOUS,
    NEXT;

    PlaybackCommand() {
    }
}
