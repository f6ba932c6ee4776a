package unnamed;

/**
 * Stand-in for the Play billing acknowledge-purchase response listener (billing is not available
 * here): receives the outcome of acknowledging a purchase.
 */
public interface PurchaseAckListener {
    void onAdStatus(BillingOutcome outcome);
}
