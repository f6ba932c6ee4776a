package unnamed;

/** Orders the results an ad-signal request builds. */
public interface Sorter {
}
