/*
 * Pairs two chains without flattening them. outer stays the left-hand chain and inner the right,
 * each held by reference as passed.
 */
package unnamed;

/** Two modifier chains, outer first, that ModifierChain.then() joined. */
public final class CombinedModifier implements ModifierChain {
    public final ModifierChain outer;
    public final ModifierChain inner;

    public CombinedModifier(ModifierChain outer, ModifierChain inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
