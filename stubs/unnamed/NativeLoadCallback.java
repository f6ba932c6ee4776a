package unnamed;

/**
 * Stand-in for the mobile ads SDK's callback of a native ad load (no ads SDK in this build): kind
 * 23 keeps the loaded ad or the failure the load ended with.
 */
public final class NativeLoadCallback implements FutureCallback {
    public final JsonParser2 loader;
    public final Gate gate;
    public final AdTracker tracker;
    public final AdSession session;
    public final AdPipeline pipeline;
    public final byte kind;
    public Object ad;
    public Throwable error;

    public NativeLoadCallback(JsonParser2 loader, Gate gate, AdTracker tracker, AdSession session, AdPipeline pipeline, byte kind, boolean flag) {
        this.loader = loader;
        this.gate = gate;
        this.tracker = tracker;
        this.session = session;
        this.pipeline = pipeline;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        this.ad = value;
    }

    @Override
    public void onFailure(Throwable error) {
        this.error = error;
        AdLog.error("Native ad not loaded: " + error.getMessage());
    }
}
