/*
 * Plain volatile flags that one thread sets and another polls. A worker sees cancelled or enabled
 * change without any locking.
 */
package unnamed;

/**
 * Lets a long file operation be stopped from outside: once cancelled is set, FileUtils'
 * pasteRecursively stops before its next file. kind names the use it was made for.
 */
public final class CancelToken {
    public final byte kind;
    public volatile boolean cancelled;
    // A switch read by the kind 7 token (ListUtil.EMPTY_LAYOUT, DeferredAction's flagged kinds).
    public volatile boolean enabled;

    public CancelToken(byte kind) {
        this.kind = kind;
    }
}
