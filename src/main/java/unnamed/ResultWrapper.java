/*
 * An immutable holder of a single result code, fixed in the constructor.
 */
package unnamed;

/** A font request's outcome as ResultConsumer passes it on: its result code (-3 when none came). */
public final class ResultWrapper {
    public final int code;

    public ResultWrapper(int code) {
        this.code = code;
    }
}
