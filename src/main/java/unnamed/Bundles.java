/*
 * A static wrapper for reading a nested Bundle.
 */
package unnamed;

import android.os.Bundle;

/** Bundle reads. */
public final class Bundles {
    /**
     * Private, so the class has no instances.
     */
    private Bundles() {
    }

    /** The bundle stored under key, or null. */
    public static Bundle getBundle(Bundle bundle, String key) {
        return bundle.getBundle(key);
    }
}
