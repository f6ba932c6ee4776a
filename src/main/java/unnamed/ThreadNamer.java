/*
 * A thread factory whose kind picks one fixed name; every thread made for a kind shares that name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Names the threads of a background lane after what it runs; kind selects the name. */
public final class ThreadNamer implements ThreadFactory {
    public final byte kind;

    public ThreadNamer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name;
        // Kind 2 and any kind not listed fall to "background".
        switch (kind) {
            case 0:
                name = "depth-worker";
                break;
            case 1:
                name = "depth-lookahead";
                break;
            case 3:
                name = "device-state";
                break;
            default:
                name = "background";
                break;
        }
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the process alive, so queued work can be dropped when only
        // these threads remain at exit.
        thread.setDaemon(true);
        return thread;
    }
}
