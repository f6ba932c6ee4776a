/*
 * An immutable wrapper around one Intent, set once in the constructor.
 */
package unnamed;

import android.content.Intent;

/** A received message and the intent it came in (FolderCreateTask kind 23). */
public final class IntentMessage {
    public final Intent intent;

    public IntentMessage(Intent intent) {
        this.intent = intent;
    }
}
