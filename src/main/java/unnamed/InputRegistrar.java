package unnamed;

/**
 * Registers input nodes: with registry when it has one, else through provider's owner
 * (DispatchFunction kind 5).
 */
public final class InputRegistrar {
    public NodeRegistry registry;
    public OwnerProvider provider;
}
