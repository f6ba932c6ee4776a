/*
 * Wraps a failed Play services Status in a checked exception and keeps the status for callers.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** A call to Play services failed with status. */
public final class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // The message is the code and then the text: code 7 with message Timeout gives "7:
        // Timeout".
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
