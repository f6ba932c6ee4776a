/*
 * Appends each reported event to a text file named after its session id inside directory, making
 * the directory first; the method is synchronized so concurrent reports to one recorder do not
 * interleave lines.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * Persists reported events: each is appended to the file of its session in directory, with its
 * type, time, thread, custom keys and stack trace.
 */
public final class EventRecorder {
    public final File directory;

    public EventRecorder(File directory) {
        this.directory = directory;
    }

    public synchronized void persistEvent(Throwable error, Thread thread, String type, EventInfo info, boolean fatal) {
        // If the directory cannot be made, opening the file throws IOException, which the catch
        // below turns into a warning.
        directory.mkdirs();
        // The append flag makes each event add to its session's file instead of replacing it;
        // try-with-resources closes the writer on every path.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(directory, info.sessionId + ".events"), true))) {
            // The header line reads, for example, "fatal crash at 42 on main".
            out.println((fatal ? "fatal " : "") + type + " at " + info.timestampSeconds + " on " + thread.getName());
            for (Object entry : info.customKeys.entrySet()) {
                Map.Entry keyValue = (Map.Entry) entry;
                out.println(keyValue.getKey() + "=" + keyValue.getValue());
            }
            // The stack trace goes to the same writer, after the custom keys.
            error.printStackTrace(out);
        } catch (IOException e) {
            Log.w("EventRecorder", "event not persisted", e);
        }
    }
}
