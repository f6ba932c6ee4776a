/*
 * Holds only the callback that errors go to. ErrorCallback takes a Bundle rather than typed
 * arguments, so the report's keys are the contract between the sender and the receiver.
 */
package unnamed;

import android.os.Bundle;

/** An overlay being shown for a target package, and where its errors are reported. */
public final class ActiveOverlay {
    /** Takes an overlay's error report (targetPackage, errorCode, errorMessage). */
    public interface ErrorCallback {
        void reportError(Bundle report);
    }

    public final ErrorCallback callback;

    public ActiveOverlay(ErrorCallback callback) {
        this.callback = callback;
    }
}
