/*
 * Disposable handle that exposes a parent Job and takes a child's cancellation cause, answering
 * with a boolean.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ChildHandle extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    Job getParent();
}
