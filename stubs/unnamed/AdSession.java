package unnamed;

import android.util.Log;

/** Stand-in for the ad SDK's measurement session (no SDK in this build): it only records its end. */
public final class AdSession {
    public final String id;
    public boolean finished;

    public AdSession(String id) {
        this.id = id;
    }

    public void finish() {
        finished = true;
        Log.i("AdSession", "Session finished: " + id);
    }
}
