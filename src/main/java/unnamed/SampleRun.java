/*
 * Immutable pairing of an int index with a long offset.
 */
package unnamed;

public final class SampleRun {

    public final int index;

    public final long offset;

    public SampleRun(final int index, final long offset) {
        this.index = index;
        this.offset = offset;
    }
}
