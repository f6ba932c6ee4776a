/*
 * Error-event handler that fixes a byte selector at construction and reads it into a local
 * whenever onEvent receives an event.
 */
package unnamed;

public final class ByteKeyedActionHandler extends BaseHandler {
    public final byte type;

    public ByteKeyedActionHandler(byte b) {
        this.type = b;
    }

    private void handleFirst(ErrorEvent error) {
    }

    private void handleSecond(ErrorEvent error) {
    }

    @Override
    public final void onEvent(ErrorEvent error) {
        byte type = this.type;
    }
}
