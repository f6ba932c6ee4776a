package unnamed;

import java.util.concurrent.Future;

/** A future whose outcome is handed on to a callback once it is done. */
public interface PendingFuture<V> extends Future<V> {
}
