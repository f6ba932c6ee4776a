/*
 * Names the thread after the work. On start, it hands context and that same name to host.run on
 * the new thread.
 */
package unnamed;

import android.content.Context;

/** A thread that runs one named piece of work of its host (PolymorphicHolder.launch). */
public final class LaunchThread extends Thread {
    public final ThreadHost host;
    public final Context context;
    public final String name;

    public LaunchThread(ThreadHost host, Context context, String name) {
        // super(name) sets the Thread's own name, so thread dumps show the work name.
        super(name);
        this.host = host;
        this.context = context;
        this.name = name;
    }

    @Override
    public void run() {
        host.run(context, name);
    }
}
