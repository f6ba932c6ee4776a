/*
 * Splits a long into quotient and remainder by ten: 123 gives 12 and 3. Java division truncates,
 * so −123 gives −12 and −3.
 */
package unnamed;

public final class DecimalParts {
    public static final DecimalParts MAX_VALUE = new DecimalParts(4611686018427387903L, true);
    public final long quotient;
    public final long remainder;

    public DecimalParts(long value, boolean condition) {
        this.quotient = value / 10L;
        this.remainder = value % 10L;
    }
}
