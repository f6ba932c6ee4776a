/*
 * Callback that receives either the bitmap loaded for a request or an error notice.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTarget {
   void onBitmapLoaded(BitmapRequest request, Bitmap bitmap);

   void onError();
}
