package unnamed;

/** One text style of a StyleSet. */
public final class ResolvedStyle {
}
