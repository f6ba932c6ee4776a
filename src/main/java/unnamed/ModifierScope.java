package unnamed;

/** The scope a modifier element applies in. */
public interface ModifierScope {
}
