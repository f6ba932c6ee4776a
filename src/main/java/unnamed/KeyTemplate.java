package unnamed;

/** The serialized parameters of a key, kept by a key record. */
public interface KeyTemplate {
}
