package unnamed;

/** The media source a load event is reported for. */
public interface EventSource {
}
