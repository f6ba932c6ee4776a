/*
 * Maps the night bits of the context's current configuration to a Theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class ThemeResolver {

    /**
     * The colour scheme the context's configuration asks for: dark when its night bits say so.
     */
    public static Theme resolve(Context context) {
        // The mask keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give LIGHT.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? Theme.DARK : Theme.LIGHT;
    }
}
