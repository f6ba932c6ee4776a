package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the push messaging service's IPC client (push messaging cannot be had in this
 * build): one per process, handing out request ids; with no messaging service, every request sent
 * fails.
 */
public final class MessengerClient {
    public static MessengerClient instance;
    public int nextRequestId;

    public static synchronized MessengerClient get(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public TaskImpl send(RequestMessage message) {
        return TaskImpl.forException(new IOException("No messaging service in this build (request " + message.requestId + ")"));
    }
}
