/*
 * Deletes each listed File in turn; a failed delete is not reported.
 */
package unnamed;

import java.io.File;
import java.util.List;

/** Deletes files. */
public final class FileCleanup {
    public static void deleteAll(List files) {
        for (Object file : files) {
            ((File) file).delete();
        }
    }
}
