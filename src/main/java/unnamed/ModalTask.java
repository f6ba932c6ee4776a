/*
 * Runnable-style action that calls onAccept on the held RequestHolder when mode is 0, and
 * onDecline for any other mode value.
 */
package unnamed;

public final class ModalTask implements ModalAction {
    public final byte mode;
    public final RequestHolder target;

    public ModalTask(RequestHolder requestHolder, byte b) {
        this.mode = b;
        this.target = requestHolder;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RequestHolder requestHolder = this.target;
        switch (i) {
            case 0:
                requestHolder.onAccept();
                return;
            default:
                requestHolder.onDecline();
                return;
        }
    }
}
