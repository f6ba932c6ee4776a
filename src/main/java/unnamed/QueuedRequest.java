package unnamed;

/** A request held by a WaiterRegistry until it completes or is removed (DispatchFunction kind 15). */
public class QueuedRequest {
}
