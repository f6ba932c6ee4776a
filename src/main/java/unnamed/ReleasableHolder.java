/*
 * Release hook that drops its task handle reference when released.
 */
package unnamed;

public final class ReleasableHolder extends ReleaseHook {
    public ListenerConnectedTask handle;
    @Override
    public final void release() {
        this.handle = null;
    }
}
