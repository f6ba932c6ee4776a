package unnamed;

/** Stand-in for the billing library's result factory: makes a BillingOutcome from a response code and message. */
public final class BillingOutcomes {
    public static BillingOutcome create(int responseCode, String debugMessage) {
        return new BillingOutcome(responseCode, debugMessage);
    }
}
