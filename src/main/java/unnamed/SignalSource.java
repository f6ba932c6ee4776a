/*
 * Two reads from the signal client: one needs only a context, the other also gets a view and an
 * identifier or key.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The loaded ad signal client that StringProvider's pending future yields. */
public interface SignalSource {
    String getCachedString(Context context);

    String getStringForView(Context context, String identifierOrKey, View view);
}
