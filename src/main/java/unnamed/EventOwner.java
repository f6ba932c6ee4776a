package unnamed;

/** Something that sends events to its listeners and can stop. */
public interface EventOwner {
}
