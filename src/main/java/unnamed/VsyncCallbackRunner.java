/*
 * When run, registers the owner as a vsync callback on the owner's own choreographer.
 */
package unnamed;

public final class VsyncCallbackRunner implements Runnable {
    public final VsyncListener owner;

    public VsyncCallbackRunner(VsyncListener owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VsyncListener listener = this.owner;
        listener.choreographer.postVsyncCallback(listener);
    }
}
