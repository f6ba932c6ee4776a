/*
 * Holds only the byte kind given in the constructor and carries no retry rules of its own.
 */
package unnamed;

/**
 * The retry policy a request manager or executor hub keeps (ExecutorHub makes kind 2); no line
 * reads a member of it yet.
 */
public final class RetryPolicy {
    public final byte kind;

    public RetryPolicy(byte kind) {
        this.kind = kind;
    }
}
