/*
 * Declares one query by which the player asks a renderer for its clock.
 */
package unnamed;

/**
 * A renderer that may drive the player's clock; getMediaClock is null when it does not.
 */
public interface RendererSource {
    MediaClock getMediaClock();
}
