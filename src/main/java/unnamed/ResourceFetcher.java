/*
 * Loads a resource id through a loader with the given theme and resources, and reports the result
 * or a missing-resource error to the callback. The loaded object is kept so that cleanup can hand
 * it back to the loader.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public final class ResourceFetcher implements Fetcher {
   public final Resources.Theme theme;
   public final Resources resources;
   public final ResourceLoader loader;
   public final int resId;
   public Object data;

   public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceLoader loader, int resId) {
      this.theme = theme;
      this.resources = resources;
      this.loader = loader;
      this.resId = resId;
   }

   @Override
   public final Class dataType() {
      return this.loader.getResourceClass();
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final void cleanup() {
      Object data = this.data;
      // There is nothing to release if loadData never succeeded, and an IOException from release
      // is swallowed.
      if (data != null) {
         try {
            this.loader.release(data);
         } catch (IOException e) {
         }
      }

   }

   @Override
   public final void loadData(FetchPriority priority, FetchCallback callback) {
      try {
         Object loaded = this.loader.loadResource(this.resId, this.theme, this.resources);
         this.data = loaded;
         callback.onDataReady(loaded);
      } catch (Resources.NotFoundException e) {
         // Only Resources.NotFoundException reaches the callback; any other exception propagates
         // to the caller of loadData.
         callback.onLoadFailed(e);
      }

   }

   @Override
   public final int sourceType() {
      return 1;
   }
}
