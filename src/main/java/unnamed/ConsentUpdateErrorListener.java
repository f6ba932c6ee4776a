/*
 * Failure callback that only logs a warning under the "Consent" tag with the error's string form;
 * nothing else changes.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a failed consent update; the screen keeps working without it.
 */
public final class ConsentUpdateErrorListener implements ConsentErrorCallback {
    public final byte kind;

    public ConsentUpdateErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(Object error) {
        Log.w("Consent", "Consent update failed: " + error);
    }
}
