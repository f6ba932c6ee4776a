/*
 * Local file system backed by java.nio.file. metadataOrNull reads basic attributes without
 * following symbolic links, and atomicMove renames with ATOMIC_MOVE and REPLACE_EXISTING. FsPath
 * values become nio Paths through their encoded string. Checked exceptions escape undeclared
 * through sneakyThrow, so callers can receive IOExceptions despite no throws clause.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends LocalFileSystem {
  @Override
  public final FileAttributes metadataOrNull(FsPath path) {
    try {
      Long maybeLastModifiedAtMillis;
      Long maybeCreatedAtMillis;
      Long maybeLastAccessedAtMillis;
      Path nioPath = Paths.get(path.encoded.asString());
      BasicFileAttributes attributes;
      try {
        LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};

        // NOFOLLOW_LINKS makes a symlink report its own attributes, so isRegularFile and
        // isDirectory are false for it and the link target is read separately.
        attributes = Files.readAttributes(nioPath, BasicFileAttributes.class, options);
      }
      catch(FileSystemException e) {
        // Any FileSystemException, including NoSuchFileException for a missing file, yields null;
        // other IOExceptions propagate.
        return null;
      }

      Path symlinkTarget = attributes.isSymbolicLink() ? Files.readSymbolicLink(nioPath) : null;
      boolean isRegularFile = attributes.isRegularFile();
      boolean isDirectory = attributes.isDirectory();

      // The target text is parsed as stored in the link, not resolved against the link's
      // directory.
      FsPath target = symlinkTarget == null ? null : PathParser.parse(symlinkTarget.toString());
      Long size = attributes.size();
      FileTime creationTime = attributes.creationTime();
      if(creationTime == null) {
        maybeCreatedAtMillis = null;
      }
      else {
        // Each timestamp becomes null when it is missing or zero; for example, a creation time of
        // epoch 0 ms is reported as null.
        maybeCreatedAtMillis = NioFileSystem.toMillisOrNull(creationTime);
      }

      FileTime lastModifiedTime = attributes.lastModifiedTime();
      if(lastModifiedTime == null) {
        maybeLastModifiedAtMillis = null;
      }
      else {
        maybeLastModifiedAtMillis = NioFileSystem.toMillisOrNull(lastModifiedTime);
      }

      FileTime lastAccessTime = attributes.lastAccessTime();
      if(lastAccessTime == null) {
        maybeLastAccessedAtMillis = null;
      }
      else {
        maybeLastAccessedAtMillis = NioFileSystem.toMillisOrNull(lastAccessTime);
      }

      return new FileAttributes(isRegularFile, isDirectory, target, size, maybeCreatedAtMillis, maybeLastModifiedAtMillis, maybeLastAccessedAtMillis);
    }
    catch(Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // A zero timestamp means the value is not available
  public static Long toMillisOrNull(FileTime fileTime) {
    long v = fileTime.toMillis();
    return v == 0L ? null : v;
  }

  @Override
  public final void atomicMove(FsPath source, FsPath target) {
    try {
      try {
        Path sourcePath = Paths.get(source.encoded.asString());
        Path targetPath = Paths.get(target.encoded.asString());
        Files.move(sourcePath, targetPath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
      }
      catch(NoSuchFileException noSuchFileException) {
        throw new FileNotFoundException(noSuchFileException.getMessage());
      }
      catch(UnsupportedOperationException e) {
        MultiPurposeHandler.throwIOExceptionMessage("atomic move not supported");
      }
    }
    catch(Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    return "NioSystemFileSystem";
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at runtime, so the original Throwable is thrown unchanged and
    // the declared return is never reached.
    throw (T) thrown;
  }
}
