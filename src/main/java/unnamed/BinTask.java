/*
 * Starts the bin-emptying work on a new thread named "empty-bin", keeping file deletion off the
 * calling thread. Each start call creates another thread.
 */
package unnamed;

/**
 * Empties the recycle bin after the user confirmed: holder is the ImageRequestHandler of the
 * dialog (its holder the MainActivity, its payload the desktop page). TaggedRunnable 19 resets the
 * bin icon, then 18 deletes the files and refreshes the screens.
 */
public final class BinTask {
    public final Object holder;

    public BinTask(ImageRequestHandler holder) {
        this.holder = holder;
    }

    public void start() {
        new Thread(new TaggedRunnable(this, (byte) 19), "empty-bin").start();
    }
}
