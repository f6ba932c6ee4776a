package unnamed;

/**
 * Owner of a player clock, kept by the clock that serves it.
 */
public interface PlaybackParametersListener {
}
