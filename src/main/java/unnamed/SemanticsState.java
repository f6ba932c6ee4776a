package unnamed;

/** What a lazy list reports to accessibility about its scroll position. */
public interface SemanticsState {
}
