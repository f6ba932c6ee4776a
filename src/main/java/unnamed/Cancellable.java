/*
 * A single-method interface for any work a caller can stop.
 */
package unnamed;

/** Work that can be cancelled. */
public interface Cancellable {
    void cancel();
}
