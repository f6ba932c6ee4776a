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

    public DrawerController2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The fetched config value; empty while the server has sent none. */
    public String load() {
        return "";
    }
}
