package unnamed;

/** The configuration of a ComponentBundle. */
public interface ComponentConfig {
}
