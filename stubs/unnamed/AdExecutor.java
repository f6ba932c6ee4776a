// Stand-in for the ad SDK's request runner (no ad network can be reached): execute() tells the
// listener at once that no ad was loaded for the ad unit.
package unnamed;

public final class AdExecutor {

    /** Told when the request for adUnit failed. */
    public interface Listener {
        void onAdFailed(String adUnit, String reason);
    }

    public final String adUnit;
    public final Listener listener;
    public final boolean flag;
    public final long timeout;

    public AdExecutor(String adUnit, Listener listener, boolean flag, long timeout) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.flag = flag;
        this.timeout = timeout;
    }

    public void execute() {
        if (listener != null) {
            listener.onAdFailed(adUnit, "no ad network");
        }
    }
}
