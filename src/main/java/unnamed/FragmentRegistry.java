/*
 * Maps the who ids of a host's active fragments to the fragments.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** The active fragments of a host, by their internal who id. */
public final class FragmentRegistry {
    public final HashMap<String, Fragment> active = new HashMap<>();

    /**
     * Null when no active fragment is registered under who.
     */
    public Fragment findFragment(String who) {
        return active.get(who);
    }
}
