package unnamed;

import java.util.List;

/**
 * Stand-in for Play billing's purchases-updated listener: told the result and the purchases of a
 * purchase flow. The billing stand-in starts no flow, so it is never called.
 */
public interface PurchasesUpdateListener {
    void onPurchasesUpdated(BillingOutcome result, List purchases);
}
