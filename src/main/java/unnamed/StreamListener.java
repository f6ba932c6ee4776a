/*
 * Callbacks for a stream's status code, end, position, width and height, and errors, including I/O
 * failures.
 */
package unnamed;

import java.io.IOException;

public interface StreamListener {
   void onStatus(int code);

   void onEnd();

   void onPosition(long position, boolean flag);

   void onSize(int width, int height);

   void onError(String message, Exception error);

   void onIOException(IOException exception);
}
