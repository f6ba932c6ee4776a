/*
 * A callback for a failed request, handed the ResultException that ended it.
 */
package unnamed;

/** Told when a request fails (FolderCreateTask kind 1 reads it from the request under its lock). */
public interface ResponseListener2 {
    void onError(ResultException error);
}
