package unnamed;

/** Stand-in for the ads SDK's availability checker (no ads SDK in this build); Builder2 takes it. */
public final class Checker {
}
