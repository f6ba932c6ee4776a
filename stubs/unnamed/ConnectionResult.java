package unnamed;

import android.app.PendingIntent;

/** Stand-in for Play services' connection result: an error code (0 is success), a resolution and a message. */
public final class ConnectionResult {
    public final int p;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int errorCode, PendingIntent resolution, String message) {
        this.p = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        // Raw code and no resolution are printed, unlike Play services, which names the code and
        // lists the resolution.
        return "ConnectionResult{statusCode=" + this.p + ", message=" + this.message + "}";
    }
}
