package unnamed;

/** Layout constraints packed into one long. */
public final class Constraints {
    public final long value;

    public Constraints(long value) {
        this.value = value;
    }
}
