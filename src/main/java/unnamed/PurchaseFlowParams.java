/*
 * Mutable parameter bag for starting a purchase; only kind is fixed at construction, and the other
 * fields are set afterwards, starting null or false.
 */
package unnamed;

import java.util.ArrayList;

/** What a purchase flow is started with: the products, replacement settings and extras. */
public final class PurchaseFlowParams {
    public final byte kind;
    /** The first product's details name a package. */
    public boolean fromPackage;
    public UpdateConfig updateConfig;
    public ArrayList extras;
    public ImmutableItems productParams;

    public PurchaseFlowParams(byte kind) {
        this.kind = kind;
    }
}
