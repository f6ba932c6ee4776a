/*
 * Holds the registry that the client side consults for overlays already shown.
 */
package unnamed;

/** The client side of an overlay service, with its registry of shown overlays. */
public final class OverlayClient {
    public final OverlayRegistry registry;

    public OverlayClient(OverlayRegistry registry) {
        this.registry = registry;
    }
}
