/*
 * Groups what a session with the hsdp service needs: the context, a connection object created with
 * the client, and the callback that receives replies.
 */
package unnamed;

import android.content.Context;

/**
 * Talks to the hsdp service for this app: connection.service is the bound service, null while not
 * connected; callback receives its replies.
 */
public final class HsdpClient {
    public final Context context;
    public final OverlayController.Connection connection = new OverlayController.Connection();
    public final HsdpCallback callback;

    public HsdpClient(Context context, HsdpCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
