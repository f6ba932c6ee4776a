package unnamed;

/** The configuration of a modifier element. */
public interface ModifierConfig {
}
