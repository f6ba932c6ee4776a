package unnamed;

/** Stand-in for Play services' sign-in answer: its result and the account resolution. */
public final class SignInResponse {
    public final ConnectionResult p;
    public final ResolveAccountResponse q;

    public SignInResponse(ConnectionResult result, ResolveAccountResponse resolveAccount) {
        this.p = result;
        this.q = resolveAccount;
    }
}
