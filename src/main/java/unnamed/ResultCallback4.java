/*
 * Callbacks for a keyed request: success receives the result, the session, a code and a follow-up
 * key, and failure receives the exception.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(RequestKey request, Object result, FetchSession session, int code, RequestKey next);
    void onFailure(RequestKey request, Exception error, FetchSession session, int code);
}
