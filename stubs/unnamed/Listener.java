package unnamed;

/** Stand-in for the mobile ads SDK's ad load listener (no ads SDK in this build). */
public interface Listener {
    void onFailure(String message);
}
