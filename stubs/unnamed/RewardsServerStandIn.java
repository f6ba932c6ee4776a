package unnamed;

/**
 * Stand-in for the daily rewards web API that decides the spin wheel's result. The service
 * cannot be reached from this build, so every request answers that no spin is available.
 */
public final class RewardsServerStandIn {

    /** The reward the server grants for today's spin; null: no spin available. */
    public static String requestSpin(String packageName) {
        return null;
    }
}
