package unnamed;

/**
 * Stand-in for the mobile ads SDK's load-error step of a native ad loader (no ads SDK in this
 * build): kind 1 reports the missing app ID, kind 0 the missing ad unit ID.
 */
public final class AdRunnable implements Runnable {
    public final JsonParser2 loader;
    public final byte kind;

    public AdRunnable(JsonParser2 loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdLog.error(kind == 1 ? "Native ad not loaded: app ID is missing." : "Native ad not loaded: ad unit ID is null.");
    }
}
