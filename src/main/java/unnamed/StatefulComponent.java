/*
 * Holds a view state owner together with a saved bundle. The bundle field is not final, so the
 * restoring code can drop it after a single use.
 */
package unnamed;

import android.os.Bundle;

/**
 * A component whose view state owner restores savedState once (DispatchRunnable kind 23 restores
 * it and then clears it).
 */
public class StatefulComponent {
    public final ViewStateOwner viewOwner;
    public Bundle savedState;

    public StatefulComponent(ViewStateOwner viewOwner, Bundle savedState) {
        this.viewOwner = viewOwner;
        this.savedState = savedState;
    }
}
