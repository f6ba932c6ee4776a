/*
 * Creates directories through java.io.File and reports a failure unless the path already exists as
 * a directory.
 */
package unnamed;

public class pm2 extends lk1 {
   @Override
   public final void h(FsPath dir) {
      if (!dir.toFile().mkdir()) {
         FsEntryInfo info = this.r(dir);
         if (info == null || !info.isDirectory) {
            ErrorListener.reportError(dir, "failed to create directory: ");
         }
      }
   }

   @Override
   public String toString() {
      return "JvmSystemFileSystem";
   }
}
