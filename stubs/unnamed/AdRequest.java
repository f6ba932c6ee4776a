package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the mobile ads SDK's ad request and its builder (no ads SDK in this build): build
 * makes a request carrying the given extras (FolderCreateTask kind 15).
 */
public final class AdRequest {
    public final byte kind;
    public Bundle extras;

    public AdRequest(byte kind) {
        this.kind = kind;
    }

    public Object build(Bundle extras) {
        AdRequest request = new AdRequest(kind);
        request.extras = extras;
        return request;
    }
}
