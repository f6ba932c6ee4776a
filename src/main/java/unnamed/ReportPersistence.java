/*
 * Appends each event as one text line to a file per session in directory, with high-priority
 * events in a separate file.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Stores crash report events on disk, one file of events per session. */
public final class ReportPersistence {
    public final File directory;

    public ReportPersistence(File directory) {
        this.directory = directory;
    }

    /**
     * synchronized keeps two events from being written at the same time through this instance.
     */
    public synchronized void persistEvent(ReportEvent event, String sessionId, boolean highPriority) {
        directory.mkdirs();
        // For session "abc" the file is abc.priority or abc.events.
        File file = new File(directory, sessionId + (highPriority ? ".priority" : ".events"));
        // Append mode adds to the session's earlier events instead of replacing them; the writer
        // is closed even when writing fails.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(String.valueOf(event));
        } catch (IOException e) {
            Logger2.logError("ReportPersistence", e);
        }
    }
}
