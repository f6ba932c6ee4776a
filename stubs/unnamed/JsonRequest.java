package unnamed;

/**
 * Stand-in for the mobile ads SDK's mediated rewarded-video request (no ads SDK in this build): the
 * adapter that shows the video and the immersive-mode flag it is shown with.
 */
public final class JsonRequest {
    public final VideoAdapter adapter;
    public boolean immersiveMode;

    public JsonRequest(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }
}
