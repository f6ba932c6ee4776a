/*
 * A one-method interface; each implementation decides how dismiss closes its dialog.
 */
package unnamed;

/** A dialog left open while work it waits for goes on; closed once the work is done. */
public interface PendingDialog {
    void dismiss();
}
