/*
 * A callback interface with one method per outcome; onError receives the exception that ended the
 * work.
 */
package unnamed;

/** Told when work behind a loading dialog ends: dismissDialog on success, onError on failure. */
public interface LoadingDialogListener {
    void dismissDialog();

    void onError(Exception exc);
}
