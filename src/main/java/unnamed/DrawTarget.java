package unnamed;

/** What a draw call draws into. */
public interface DrawTarget {
}
