/*
 * Turns the app's persisted URI permissions into a list of StorageVolumeInfo entries, caching each
 * URI's result and the last whole list. Each call reads the current permission URIs and returns
 * the cached list when the URI list is equal. Otherwise it rebuilds the list under a class lock,
 * resolving each new URI once through SafPathResolver. clearCache drops both caches.
 */
package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class PersistedUriCache {
   public static volatile ActionModeCallbackHolder cachedState;
   public static final HashMap entryCache = new HashMap();

   public static List getPersistedEntries(Context context) {
      if (context.getApplicationContext() != null) {
         context = context.getApplicationContext();
      }

      List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
      ArrayList uris = new ArrayList(permissions.size());

      for (UriPermission permission : permissions) {
         uris.add(permission.getUri());
      }

      ActionModeCallbackHolder state = cachedState;
      // This lock-free fast path relies on the volatile read for a snapshot. Equality is by
      // ordered URI list, so the same permissions in a new order cause a rebuild.
      if (state != null && ((ArrayList)state.payload).equals(uris)) {
         return (List)state.extra;
      }

      synchronized(PersistedUriCache.class) {
         state = cachedState;
         // This is checked again under the lock, so a thread that waited here reuses the list
         // another thread has just built.
         if (state != null && ((ArrayList)state.payload).equals(uris)) {
            return (List)state.extra;
         }

         ArrayList entries = new ArrayList();

         for (Object item : uris) {
            Uri uri = (Uri)item;
            StorageVolumeInfo entry = (StorageVolumeInfo)entryCache.get(uri);
            // containsKey tells a URI never seen apart from one stored as null after a null or
            // failed resolve, so those URIs are not resolved again.
            if (entry == null && !entryCache.containsKey(uri)) {
               try {
                  String path = SafPathResolver.resolve(context, uri);
                  if (path != null) {
                     entry = new StorageVolumeInfo(uri, path, DocumentsContract.isTreeUri(uri));
                  }
               } catch (Exception e) {
                  // unresolvable URIs are remembered as null so they are not retried
               }

               entryCache.put(uri, entry);
            }

            if (entry != null) {
               entries.add(entry);
            }
         }

         // Callers get a read-only list, because the same instance is handed out again through
         // cachedState.
         List result = Collections.unmodifiableList(entries);
         cachedState = new ActionModeCallbackHolder(uris, result, (byte)14, false);
         return result;
      }
   }

   public static void clearCache() {
      synchronized(PersistedUriCache.class) {
         entryCache.clear();
         cachedState = null;
      }
   }
}
