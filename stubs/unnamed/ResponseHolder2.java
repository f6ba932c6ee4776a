package unnamed;

/** Stand-in for the mobile ads SDK's pending response of a mediated load (no ads SDK in this build): its failure. */
public final class ResponseHolder2 {
    public Throwable error;

    public void fail(Throwable error) {
        this.error = error;
    }
}
