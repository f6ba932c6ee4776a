/*
 * Clears the watch face's cached complication data and asks it to redraw whenever run, whatever
 * kind holds.
 */
package unnamed;

/**
 * Told by the shared device state that its data changed (kind 6): the watch face drops its
 * device sample so the next frame reads the new values, and redraws.
 */
public final class DataListener implements Runnable {
    public final WatchFaceView view;
    public final byte kind;

    public DataListener(WatchFaceView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Cleared before invalidate so the redraw reads fresh values instead of the old sample.
        view.complicationData = null;
        view.invalidate();
    }
}
