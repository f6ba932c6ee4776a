package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote config client (hosted key/value config), which cannot be had here: no
 * server answers, so nothing is ever fetched and the config reads as the client's empty default.
 */
public final class DrawerController2 {
    public final Context context;
    /** Runs the client's callbacks off the main thread. */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /** The last fetched config and the active one, which load() reads. */
    public final ConfigSlot primary = new ConfigSlot();
    public final ConfigSlot secondary = new ConfigSlot();

    public DrawerController2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The active config value; empty while the server has sent none. */
    public String load() {
        return secondary.value;
    }
}
