/*
 * Streams one file into a directory in 64 KiB chunks, then copies its modification time.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Plain file copy for paths the app can read and write directly. */
public final class FileCopier {
    /** Copies source into the directory destination, under its own name, replacing a file there. */
    public static void copy(File source, File destination) throws IOException {
        File target = new File(destination, source.getName());
        // destination must be an existing directory; if the copy fails partway, the partial target
        // stays and the exception propagates.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // Set after the writes finish, since writing updates the target's modification time.
        target.setLastModified(source.lastModified());
    }
}
