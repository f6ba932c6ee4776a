package unnamed;

/** Stand-in for the ads SDK's holder of a web view's page text (no ads SDK in this build). */
public final class ResultHolder {
    public String text;
}
