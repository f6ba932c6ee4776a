/*
 * Creates modifier nodes: null options return the shared EmptyModifier, otherwise a
 * WrappedModifier over the scope and options.
 */
package unnamed;

public abstract class NodeFactory {
    public static final ConfigHolder DEFAULT_CONFIG = new ConfigHolder(new ConfigBuilder((byte) 20), (byte) 0);

    public static final ModifierNode create(ModifierScope scope, ModifierOptions options) {
        if (options == null) {
            return EmptyModifier.INSTANCE;
        } else {
            WrappedModifier modifier = new WrappedModifier(scope, options);
            return modifier;
        }
    }
}
