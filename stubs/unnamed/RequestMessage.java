package unnamed;

import android.os.Bundle;

/** Stand-in for the push messaging service's IPC request (push messaging cannot be had in this build). */
public final class RequestMessage {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final byte kind;

    public RequestMessage(int requestId, int what, Bundle data, byte kind) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.kind = kind;
    }
}
