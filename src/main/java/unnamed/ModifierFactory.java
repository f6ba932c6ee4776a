/*
 * An immutable leaf of a modifier chain holding its argument, configuration and scope; it joins
 * other chains through the inherited then().
 */
package unnamed;

/** The modifier element built from an argument, its configuration and the scope it applies in. */
public final class ModifierFactory implements ModifierChain {
    public final ModifierArg arg;
    public final ModifierConfig config;
    public final ModifierScope scope;

    public ModifierFactory(ModifierArg arg, ModifierConfig config, ModifierScope scope) {
        this.arg = arg;
        this.config = config;
        this.scope = scope;
    }
}
