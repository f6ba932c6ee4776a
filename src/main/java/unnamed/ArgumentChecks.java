package unnamed;

/** Rejects an argument out of range. */
public final class ArgumentChecks {
    public static void reject() {
        throw new IllegalArgumentException("value must be non-negative");
    }
}
