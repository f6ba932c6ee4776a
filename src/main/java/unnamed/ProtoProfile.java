/*
 * Mutable holder of a statement's text and its typed arguments spread over parallel arrays.
 */
package unnamed;

/**
 * A statement and its arguments by index (from 1): types[i] tells which array holds argument i
 * (1 long, 2 double, 3 string, 4 bytes, 5 null), as TypedHolder.writeTo binds them.
 */
public final class ProtoProfile {
    public String name;
    public int[] types;
    public long[] longs;
    public double[] doubles;
    public String[] strings;
    public byte[][] bytes;
}
