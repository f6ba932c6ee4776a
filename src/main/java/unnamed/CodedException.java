/*
 * Passes either an int code with a message, or a message with a cause, to m48.
 */
package unnamed;

public class CodedException extends m48 {
    public CodedException(int i, String str) {
        super(i, str);
    }

    public CodedException(String str, Throwable th) {
        super(str, th);
    }
}
