package unnamed;

/** The module of the ad graph that the sessions are built with. */
public final class AdModule {
}
