/*
 * Boolean check that is true when the screen's pendingLoadCount equals the value fixed at
 * construction.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public final class ScreenIndexCondition implements BooleanSupplier {
    public final HomeScreenView screen;
    public final int expectedIndex;

    public ScreenIndexCondition(HomeScreenView homeScreenView, int i) {
        this.screen = homeScreenView;
        this.expectedIndex = i;
    }

    @Override
    public final boolean getAsBoolean() {
        ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedIds;
        // Reads the live field on each call, so the answer follows the screen's current count.
        return this.expectedIndex == this.screen.pendingLoadCount;
    }
}
