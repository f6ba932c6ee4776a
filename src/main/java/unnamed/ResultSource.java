package unnamed;

/** Where an ad loader takes its results from. */
public interface ResultSource {
}
