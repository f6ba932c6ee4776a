package unnamed;

/**
 * Lets a long file operation be stopped from outside: once cancelled is set, FileUtils'
 * pasteRecursively stops before its next file. kind names the use it was made for.
 */
public final class CancelToken {
    public final byte kind;
    public volatile boolean cancelled;

    public CancelToken(byte kind) {
        this.kind = kind;
    }
}
