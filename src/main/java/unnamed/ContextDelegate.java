package unnamed;

/**
 * Auth failure built from an HTTP response.
 */
public final class ContextDelegate extends AuthFailure {
    public ContextDelegate(HttpResponse httpResponse) {
        super(httpResponse);
    }
}
