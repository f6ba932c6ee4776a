package unnamed;

/** Receives the results reported for an ad-signal request. */
public interface Callback3 {
}
