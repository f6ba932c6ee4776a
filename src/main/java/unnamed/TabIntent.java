/*
 * An immutable pair of an intent and its options Bundle, passed together so the caller can start
 * the activity with both.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** A built browser-tab launch: the intent to start and the options bundle (start animation) to start it with. */
public final class TabIntent {
    public final Intent intent;
    public final Bundle options;

    public TabIntent(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
