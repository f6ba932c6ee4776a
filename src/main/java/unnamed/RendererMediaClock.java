package unnamed;

/**
 * The clock a renderer provides (see RendererSource.getMediaClock).
 */
public interface RendererMediaClock extends MediaClock {
}
