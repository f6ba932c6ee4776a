/*
 * Reads and writes a session's metadata as JSON objects, in files that storage resolves from a
 * session id and a file name. setKeys replaces a whole key file, while removeKeys reads the
 * current object, drops entries and writes it back, so both rely on the read and write helpers
 * below. Both helpers absorb failures: a bad read yields an empty object and a failed write is
 * only logged.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The crash reporter's per-session metadata files (SyncTask kind 20): the user id in "user-data",
 * custom keys as a JSON object in "keys" (keys set internally in "internal-keys").
 */
public final class MapListener {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public final CrashFileStore storage;

    public MapListener(CrashFileStore storage) {
        this.storage = storage;
    }

    /** Writes the keys as the session's key file, replacing what it held. */
    public void setKeys(String sessionId, Map keys, boolean isInternal) {
        // The whole file is overwritten, so any key not in this map is gone from the file
        // afterwards.
        write(storage.fileFor(sessionId, isInternal ? "internal-keys" : "keys"), new JSONObject(keys));
    }

    /** Takes the named keys out of the session's key file. */
    public void removeKeys(String sessionId, List keys) {
        // Always the "keys" file. When it is missing, read gives an empty object, so the removal
        // ends by writing {} to it.
        File file = storage.fileFor(sessionId, "keys");
        JSONObject json = read(file);
        for (Object key : keys) {
            // String.valueOf turns each list element into its key text, so a null element removes
            // the key "null". Removing an absent key changes nothing.
            json.remove(String.valueOf(key));
        }
        write(file, json);
    }

    /** The file's JSON object; empty when it is missing or unreadable. */
    public static JSONObject read(File file) {
        if (!file.exists()) {
            return new JSONObject();
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length when the file is opened. If fewer bytes
            // arrive, off marks how many were actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // A single read may return fewer bytes than asked, so the loop keeps filling from off
            // until the buffer is full or the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new JSONObject(new String(data, 0, off, UTF8));
        } catch (Exception e) {
            // Any failure, malformed JSON included, falls back to an empty object, so callers such
            // as removeKeys never see an exception from here.
            Log.w("FirebaseCrashlytics", "Error deserializing user metadata.", e);
            return new JSONObject();
        } finally {
            IoCleanup.closeQuietly(in, "Failed to close user metadata file.");
        }
    }

    public static void write(File file, JSONObject json) {
        Writer writer = null;
        try {
            // FileOutputStream truncates the file first, so the new JSON replaces the old content
            // rather than appending to it.
            writer = new OutputStreamWriter(new FileOutputStream(file), UTF8);
            writer.write(json.toString());
            // flush pushes the writer's buffered characters out before closeQuietly closes it. An
            // IOException is only logged, so callers cannot tell that the write failed.
            writer.flush();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
        } finally {
            IoCleanup.closeQuietly(writer, "Failed to close key/value metadata file.");
        }
    }
}
