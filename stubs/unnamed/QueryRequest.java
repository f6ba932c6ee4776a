package unnamed;

/** Stand-in for the ads SDK's web-view query request (no ads SDK in this build); FolderCreateTask kind 14 keeps it. */
public final class QueryRequest {
}
