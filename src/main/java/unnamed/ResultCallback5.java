package unnamed;

@FunctionalInterface
public interface ResultCallback5 {
    /**
     * Single-method callback receiving a result value.
     */
    Object onResult(final ResultValue resultValue);
}
