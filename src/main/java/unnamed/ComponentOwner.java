package unnamed;

/** What owns a ComponentRegistry; callers only pass it along. */
public interface ComponentOwner {
}
