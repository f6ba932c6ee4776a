package unnamed;

/**
 * An update reported to an UpdateListener.
 */
public interface UpdateEvent {
}
