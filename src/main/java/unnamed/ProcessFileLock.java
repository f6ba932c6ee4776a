/*
 * Takes an exclusive lock on a sibling .lck file so that one process at a time proceeds; acquire
 * creates the parent directory, opens the file and blocks in lock().
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Lock between processes on a database file, held on the channel of a ".lck" file beside it;
 * closing channel releases it.
 */
public final class ProcessFileLock {
    public final File lockFile;
    public FileChannel channel;

    public ProcessFileLock(String fileName) {
        // For example "/x/app.db" gives "/x/app.db.lck".
        this.lockFile = new File(fileName + ".lck");
    }

    /** Blocks until this process holds the lock. */
    public void acquire() throws IOException {
        File parent = lockFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileChannel opened = new FileOutputStream(lockFile).getChannel();
        try {
            opened.lock();
        } catch (IOException e) {
            // Closed on failure so the opened file is not left open; channel is set only after
            // lock() returns, so a non-null channel means the lock is held.
            opened.close();
            throw e;
        }
        channel = opened;
    }
}
