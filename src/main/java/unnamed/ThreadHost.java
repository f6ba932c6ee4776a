/*
 * A single-method callback that takes the context to use and a name that picks the work.
 */
package unnamed;

import android.content.Context;

/** Runs the named work with a context; LaunchThread calls it off the caller's thread. */
public interface ThreadHost {
    void run(Context context, String name);
}
