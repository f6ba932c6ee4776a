package unnamed;

/** Stand-in for the answer to a web content's permission request (FolderCreateTask kind 21; its library is not in this build). */
public final class PermissionResponse {
}
