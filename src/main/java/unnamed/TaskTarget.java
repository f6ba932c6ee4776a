package unnamed;

/** The target type DispatchRunnable's first constructor takes; it is run as a TaskHandler. */
public interface TaskTarget extends TaskHandler {
}
