package unnamed;

/** A waiter held by a WaiterRegistry until it is resumed or removed (DispatchFunction kind 0). */
public class PendingWaiter {
}
