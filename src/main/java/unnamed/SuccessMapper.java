/*
 * Turns any completed task into the fixed result 403, whatever kind holds.
 */
package unnamed;

/**
 * Maps the end of a message delivery through the bound messaging service to the broadcast
 * result code 403, which tells the sender the message was handed to the service (kind 1).
 */
public final class SuccessMapper implements TaskContinuation {
    public final byte kind;

    public SuccessMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object then(TaskImpl task) {
        // The task is never read, so a failed task maps to 403 as well.
        return 403;
    }
}
