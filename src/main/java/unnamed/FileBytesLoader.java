/*
 * Reads a file's bytes once, keeps them in cachedBytes and hands each caller its own copy, so
 * changes to a returned array never reach the cache. A read that fails with IOException yields
 * null and leaves the cache empty, so the next call tries the file again.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class FileBytesLoader {
   public final LoaderSource source;
   public final File directory;
   public final File file;
   public final File tempFile;
   public byte[] cachedBytes;

   public FileBytesLoader(LoaderSource source, File directory, File file, File tempFile) {
      this.source = source;
      this.directory = directory;
      this.tempFile = tempFile;
      this.file = file;
   }

   public final byte[] readBytes() {
      byte[] bytes = this.cachedBytes;
      if (bytes == null) {
         FileInputStream inputStream = null;
         try {
            inputStream = new FileInputStream(this.file);
            ByteChunk empty = re9.p;
            ArrayList chunks = new ArrayList<>();
            int bufferSize = 256;

            // Reads the file in chunks whose size doubles up to 8192 bytes.
            while (true) {
               byte[] buffer = new byte[bufferSize];
               int offset;
               int n;
               // Keeps reading until the buffer is full or the stream ends; offset ends as the
               // number of bytes filled.
               for (offset = 0; offset < bufferSize; offset += n) {
                  n = inputStream.read(buffer, offset, bufferSize - offset);
                  if (n == -1) {
                     break;
                  }
               }

               ByteChunk chunk;
               // Zero bytes means end of file and ends the loop. For a 1000-byte file the chunks
               // are 256, 512 and 232 bytes, and the next 2048-byte buffer stays empty.
               if (offset == 0) {
                  chunk = null;
               } else {
                  chunk = re9.u(buffer, 0, offset);
               }

               if (chunk == null) {
                  bytes = re9.w(chunks).c();
                  break;
               }

               chunks.add(chunk);
               bufferSize = Math.min(bufferSize + bufferSize, 8192);
            }
         } catch (IOException e) {
            bytes = null;
         } finally {
            ImageLoaderFactory.closeQuietly(inputStream);
         }

         this.cachedBytes = bytes;
      }

      if (bytes == null) {
         return null;
      }
      return Arrays.copyOf(bytes, bytes.length);
   }
}
