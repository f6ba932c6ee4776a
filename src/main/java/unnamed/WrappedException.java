package unnamed;

/**
 * Wraps another throwable as its cause.
 */
public final class WrappedException extends ExceptionBase {
    /**
     * The throwable is kept as the cause and passed up unchanged to the superclass.
     */
    public WrappedException(final Throwable throwable) {
        super(throwable);
    }
}
