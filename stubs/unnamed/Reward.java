package unnamed;

/** Stand-in for the ad SDK's reward item (no ads SDK in this build); nothing reads its contents. */
public final class Reward {
}
