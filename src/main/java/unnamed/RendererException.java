/*
 * Carries a playback failure's type and error code along with its cause.
 */
package unnamed;

/**
 * A playback failure: type says where it arose (2 = unexpected), errorCode gives the reason.
 */
public final class RendererException extends Exception {
    public final int type;
    public final int errorCode;

    public RendererException(int type, Throwable cause, int errorCode) {
        // The cause is kept as the exception's cause, keeping its message and stack.
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
