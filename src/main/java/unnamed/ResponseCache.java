package unnamed;

/** The responses a RemoteRequestManager keeps (one per manager). */
public final class ResponseCache {
}
