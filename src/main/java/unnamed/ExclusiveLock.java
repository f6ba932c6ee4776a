/*
 * Gives every ExclusiveLock for the same file name one shared ReentrantLock, so threads opening
 * that file wait on each other. The constructor only looks up or creates the locks and acquires
 * neither.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock on a database file: threadLock is shared by every thread of this process opening that file;
 * fileLock, present only when processLock is asked for, also keeps other processes out.
 */
public final class ExclusiveLock {
    public static final HashMap<String, ReentrantLock> threadLocks = new HashMap<>();

    public final ReentrantLock threadLock;
    public final ProcessFileLock fileLock;

    public ExclusiveLock(String fileName, boolean processLock) {
        // The map is a plain HashMap, so lookup and insert run under its monitor; otherwise two
        // threads could create different locks for one name.
        synchronized (threadLocks) {
            ReentrantLock lock = threadLocks.get(fileName);
            if (lock == null) {
                lock = new ReentrantLock();
                threadLocks.put(fileName, lock);
            }
            this.threadLock = lock;
        }
        this.fileLock = processLock ? new ProcessFileLock(fileName) : null;
    }
}
