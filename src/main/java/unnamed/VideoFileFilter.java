/*
 * Kind 5 accepts regular files whose name ends in ".mp4", so "clip.mp4.part" is rejected; every
 * other kind accepts any regular file, and directories never pass.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** File filters; kind 5 accepts finished cached videos (".mp4" files, not ".part"). */
public final class VideoFileFilter implements FileFilter {
    public final byte kind;

    public VideoFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (kind) {
            case 5:
                return file.isFile() && file.getName().endsWith(".mp4");
            default:
                return file.isFile();
        }
    }
}
