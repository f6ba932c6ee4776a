package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's request parameters; kind tells the app's
 * requests apart.
 */
public final class ConsentRequestParams {
    public final byte kind;

    public ConsentRequestParams(byte kind) {
        this.kind = kind;
    }
}
