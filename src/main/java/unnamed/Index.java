package unnamed;

/** The position of a session in an EngineRequest, used as the key of its entries. */
public final class Index {
    public final int value;

    public Index(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Index && ((Index) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
