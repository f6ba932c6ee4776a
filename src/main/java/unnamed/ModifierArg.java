package unnamed;

/** The argument a modifier element is built from. */
public interface ModifierArg {
}
