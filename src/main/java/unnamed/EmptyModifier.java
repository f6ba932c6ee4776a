/*
 * Identity element of modifier chaining: a singleton whose then returns the other chain unchanged,
 * so EmptyModifier.INSTANCE.then(x) is x itself.
 */
package unnamed;

/** The modifier with no elements: putting another chain after it gives that chain. */
public final class EmptyModifier implements ModifierChain {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    @Override
    public ModifierChain then(ModifierChain other) {
        return other;
    }
}
