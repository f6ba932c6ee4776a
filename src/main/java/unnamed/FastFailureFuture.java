package unnamed;

/** A future that can report a failure it already holds without get(). */
public interface FastFailureFuture {
    /** The failure already recorded, or null when it has none (yet). */
    Throwable tryGetFailure();
}
