package unnamed;

/** Packed constraints for one item, as ConstraintsProvider.constraintsFor gives them. */
public final class ConstraintsBox {
    public final long value;

    public ConstraintsBox(long value) {
        this.value = value;
    }
}
