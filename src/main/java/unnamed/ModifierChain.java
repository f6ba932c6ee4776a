/*
 * Chains compose left to right: a.then(b) wraps both in a CombinedModifier with a first.
 */
package unnamed;

/** A chain of modifier elements; then() puts another chain after this one. */
public interface ModifierChain {
    default ModifierChain then(ModifierChain other) {
        return new CombinedModifier(this, other);
    }
}
