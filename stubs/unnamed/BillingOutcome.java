package unnamed;

/**
 * Stand-in for the Play billing result: a response code (0 is OK) and a debug message.
 */
public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
