package unnamed;

/** The lower and upper item index of the range a lazy grid keeps keys for. */
public final class IndexBounds {
    public IntCell lower;
    public IntCell upper;
}
