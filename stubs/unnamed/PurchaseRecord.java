package unnamed;

import java.util.List;

/**
 * Stand-in for a Play billing purchase: the products it covers and its state (1 = purchased).
 * The billing stand-in reports no purchases, so none is ever made.
 */
public final class PurchaseRecord {
    public final List<String> products;
    public final int purchaseState;

    public PurchaseRecord(List<String> products, int purchaseState) {
        this.products = products;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
