/*
 * Collects subscriptions in a mutable list and snapshots them on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The subscriptions a manager hands over when it starts watching a second channel; fixed once frozen. It then watches reads in the manager's place (TypedHolder.runAndWatch). */
public final class Subscriptions extends PermissionRequester {
    public final ArrayList list = new ArrayList();
    public List frozen;

    public void freeze() {
        // The list is copied before it is wrapped, so later additions do not show in frozen; each
        // freeze replaces the earlier snapshot.
        frozen = Collections.unmodifiableList(new ArrayList(list));
    }
}
