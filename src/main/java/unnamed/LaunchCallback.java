/*
 * Holds one LaunchRequest, fixed at construction; it launches nothing itself.
 */
package unnamed;

/** Carries a launch request to the code that performs it (TypedHolder2.refresh). */
public final class LaunchCallback {
    public final LaunchRequest request;

    public LaunchCallback(LaunchRequest request) {
        this.request = request;
    }
}
