/*
 * Holds three parallel long arrays for keys, values and counts; the no-argument constructor sizes
 * each one from a shared empty template.
 */
package unnamed;

import java.util.Arrays;

public class LongTripleBuffer {
  public final long[] counts;
  public final long[] keys;
  public final long[] values;

  public LongTripleBuffer(long[] keys, long[] values, long[] counts) {
    this.keys = keys;
    this.values = values;
    this.counts = counts;
  }

  public LongTripleBuffer() {
    LongTripleBuffer empty = EmptyBuffers.EMPTY;
    // Arrays.copyOf returns new arrays of exactly 10 elements, truncating or zero-padding the
    // template.
    keys = Arrays.copyOf(empty.keys, 10);
    values = Arrays.copyOf(empty.values, 10);
    counts = Arrays.copyOf(empty.counts, 10);
  }

  /**
   * Copies the first 10 elements; target comes before source here, the reverse of
   * System.arraycopy.
   */
  public void copyTo(long[] target, long[] source) {
    System.arraycopy(source, 0, target, 0, 10);
  }

  public final void assignFrom(LongTripleBuffer other,
      int i) {
    ArrayUtil.copyPrefix(keys, other.keys, i);
    ArrayUtil.copyPrefix(values, other.values, i);
    ArrayUtil.copyPrefix(counts, other.counts, i);
  }
}
