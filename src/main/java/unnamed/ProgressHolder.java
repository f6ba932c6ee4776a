/*
 * Process-wide singleton, created when the class loads, whose atomic flag starts false and can be
 * read and set from any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Start-up progress of the process: whether the first frame was drawn (DispatchRunnable3 kind 10). */
public final class ProgressHolder {
    private static final ProgressHolder instance = new ProgressHolder();

    public final AtomicBoolean firstDrawDone = new AtomicBoolean(false);

    public static ProgressHolder getInstance() {
        return instance;
    }
}
