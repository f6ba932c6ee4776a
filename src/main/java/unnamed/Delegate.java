package unnamed;

/** The object a TaggedHolder of kind 2 stands in for. */
public interface Delegate {
}
