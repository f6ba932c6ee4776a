/*
 * Holds the list of TaskKey entries still waiting on a load; ResultCollector.removeTask takes
 * entries out of it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The requests (with the executor each is called on) still waiting on a load. */
public final class ResourceCallbacks {
    public final List<TaskKey> entries = new ArrayList<>();
}
