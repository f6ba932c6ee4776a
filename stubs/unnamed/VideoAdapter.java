package unnamed;

/** Stand-in for the mobile ads SDK's mediation adapter that shows a rewarded video (no ads SDK in this build). */
public interface VideoAdapter {
    void showVideo();
}
