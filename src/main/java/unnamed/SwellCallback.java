/*
 * Receives the outcome once a search bar's swell attempt ends.
 */
package unnamed;

import desktop.widgets.SearchBarLayout;

/** Told when a search bar has finished swelling: the swollen bar, or null when it could not swell. */
public interface SwellCallback {
    void complete(SearchBarLayout swollen);
}
