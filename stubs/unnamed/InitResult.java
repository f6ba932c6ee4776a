package unnamed;

/** Stand-in for the ad SDK's web view start result (no ads SDK in this build). */
public final class InitResult {
}
