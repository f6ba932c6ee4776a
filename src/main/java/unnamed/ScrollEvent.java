package unnamed;

/** A scroll step of the user, run inside a scroll. */
public interface ScrollEvent {
}
