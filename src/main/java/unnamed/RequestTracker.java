package unnamed;

/** The tracker of a RemoteRequestManager's requests; each manager makes its own. */
public final class RequestTracker {
}
