/*
 * Four callbacks, declared in the order they are replayed: restore state, start, resume,
 * post-resume.
 */
package unnamed;

import android.os.Bundle;

/** Lifecycle callbacks replayed in order to a late-added listener (FolderCreateTask kind 13). */
public interface LifecycleCallback2 {
    void onRestoreState(Bundle savedState);

    void onStart();

    void onResume();

    void onPostResume();
}
