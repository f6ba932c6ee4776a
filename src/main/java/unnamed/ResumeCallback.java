/*
 * A no-argument callback that runs once a file operation has ended.
 */
package unnamed;

/** Told when a file operation has finished, so the caller can resume its view (MoveToTrashTask). */
public interface ResumeCallback {
    void onResumeDelayed();
}
