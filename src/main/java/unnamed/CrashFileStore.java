package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The folders the crash reporter keeps its files in. */
public final class CrashFileStore {
    public final File baseDir;
    public final File sessionDir;
    public final File reportDir;
    public final File archiveDir;

    public CrashFileStore(File baseDir) {
        this.baseDir = baseDir;
        this.sessionDir = new File(baseDir, "sessions");
        this.reportDir = new File(baseDir, "reports");
        this.archiveDir = new File(baseDir, "archive");
    }

    /** The named file of a session, in that session's folder (made when missing). */
    public File fileFor(String sessionId, String name) {
        File dir = new File(sessionDir, sessionId);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** The files as a list; empty when the folder could not be read (null). */
    public static List toList(File[] files) {
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }
}
