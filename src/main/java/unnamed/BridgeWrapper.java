/*
 * Subclass that passes its host straight to the base bridge constructor and adds no behaviour of
 * its own.
 */
package unnamed;

public final class BridgeWrapper extends BridgeBase
{
    public BridgeWrapper(final BridgeHost host) {
        super(host);
    }
}
