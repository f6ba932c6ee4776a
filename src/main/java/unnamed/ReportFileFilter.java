/*
 * Filters a folder listing by file name prefix.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the crash report files of a folder: those whose names start with prefix. */
public final class ReportFileFilter implements FilenameFilter {
    public final String prefix;

    public ReportFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Only the name is checked; dir is not read, so a subfolder whose name has the prefix also
        // passes.
        return name.startsWith(prefix);
    }
}
