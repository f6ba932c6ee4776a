/*
 * current() returns the same instance it is called on; flags starts empty and is filled by its
 * users.
 */
package unnamed;

import java.util.HashMap;

/**
 * The ad SDK's parameter registry: flags maps a parameter key to the ValueMerger that combines a
 * new value with the one already recorded (TimingTracker.putParam). current() is the registry in
 * force.
 */
public final class FlagRegistry {
    public final HashMap flags = new HashMap();

    public final FlagRegistry current() {
        return this;
    }
}
