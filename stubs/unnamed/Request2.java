package unnamed;

/** Stand-in for a web content's permission request (FolderCreateTask kind 21; its library is not in this build). */
public final class Request2 {
}
