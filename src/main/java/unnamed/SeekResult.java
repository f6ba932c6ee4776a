/*
 * An immutable triple of outcome type, timestamp and byte offset; NONE is the shared no-timestamp
 * result.
 */
package unnamed;

/**
 * Outcome of one timestamp search step: type is 0 when the target position was found, -1 when the
 * searched range lies past the target, -2 when it lies before it, and -3 when no timestamp was in
 * range.
 */
public final class SeekResult {

    /**
     * NONE pairs type -3 with Long.MIN_VALUE + 1 as its timestamp and -1 as its offset.
     */
    public static final SeekResult NONE = new SeekResult(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestamp;
    public final long offset;

    public SeekResult(int type, long timestamp, long offset) {
        this.type = type;
        this.timestamp = timestamp;
        this.offset = offset;
    }
}
