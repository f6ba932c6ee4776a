/*
 * Every thread it makes gets the same unnumbered name and is returned unstarted for the executor
 * to start.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes threads that carry the given name, so they can be told apart in traces. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final byte kind;

    public NamedThreadFactory(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
