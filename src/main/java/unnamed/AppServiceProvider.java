/*
 * Supplies app-wide services from an Android Context: one process-wide CacheManager created on
 * first use, a ConnectivityManager, raw resource input streams with their data class and close
 * step, a resource stream loader, and a wired ComponentHolder graph. createCacheManager, get,
 * buildComponent and createProcessor read the context field. The shared INSTANCE is built without
 * a context, so buildComponent throws IllegalStateException on it and get needs a provider created
 * with a non-null context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class AppServiceProvider implements LoaderFactory, ValueSource, RawResourceOpener, InstanceSource {
   public static final AppServiceProvider INSTANCE;
   public Context context;

   public AppServiceProvider(Context context) {
      this.context = context;
   }

   public AppServiceProvider() {}

   /**
    * The shared CacheManager is created once under the class lock, and every later call returns
    * that same object, even from a provider holding a different context, so the first caller's
    * application context (or null) is what the manager keeps. The map gets eight entries: key 0
    * maps to 1000000, and keys 2, 3, 4, 5, 7, 9 and 10 all share the value held in unset.
    */
   @Override
   public Object createCacheManager() {
      Context context = this.context;
      CacheManager manager;
      synchronized (CacheManager.class) {
         manager = CacheManager.sharedInstance;
         if (manager == null) {
            // The application context is passed instead of the given one, so the long-lived shared
            // manager does not hold on to a short-lived context such as an activity.
            Context appContext = context == null ? null : context.getApplicationContext();
            HashMap map = new HashMap<>(8);
            map.put(0, 1000000L);
            Integer key = 2;
            Long unset = -9223372036854775807L;
            map.put(key, unset);
            map.put(3, unset);
            map.put(4, unset);
            map.put(5, unset);
            map.put(10, unset);
            map.put(9, unset);
            map.put(7, unset);
            manager = CacheManager.sharedInstance = new CacheManager(appContext, map);
         }
      }
      return manager;
   }

   @Override
   public Class getDataClass() {
      return InputStream.class;
   }
    @Override
    public void close2(Object stream) throws IOException {
      ((InputStream)stream).close();
    }

    /**
     * Each call builds a new graph, and one DatabaseHolder is shared by all of its parts. The
     * order matters: databaseHolder, placementProvider, photoWidget and combinedProvider are
     * stored in the holder before the later constructors read them back. combinedProvider fills
     * several constructor slots at once. requestProvider is built last from the activity holder,
     * the service bundle and the action-mode listener.
     */
    public ComponentHolder buildComponent() {
      final Context context = this.context;
      if (context != null) {
         ComponentHolder holder = new ComponentHolder();
         holder.baseProvider = CachedProvider.of(BaseModule.INSTANCE);
         DatabaseHolder databaseHolder = new DatabaseHolder(context);
         holder.databaseHolder = databaseHolder;
         ContextBinding binding = new ContextBinding(databaseHolder, (byte) 6);
         holder.placementProvider = CachedProvider.of(new PlacementResult(databaseHolder, binding, (byte) 8));
         DatabaseHolder holderDatabase = holder.databaseHolder;
         holder.photoWidget = new PhotoWidget(holderDatabase, (byte) 18);
         InstanceProvider taskProvider = CachedProvider.of(new DependencyTask(holderDatabase, (byte) 11));
         PhotoWidget photoWidget = holder.photoWidget;
         InstanceProvider combinedProvider = CachedProvider.of(new CombinedProvider(photoWidget, taskProvider));
         holder.combinedProvider = combinedProvider;
         WatchFaceInfo2 watchFaceInfo = new WatchFaceInfo2((byte) 24);
         DatabaseHolder currentDatabase = holder.databaseHolder;
         RequestFactory requestFactory = new RequestFactory((byte) 11, currentDatabase, combinedProvider, watchFaceInfo, false);
         InstanceProvider baseProvider = holder.baseProvider;
         InstanceProvider placementProvider = holder.placementProvider;
         MainActivityHolder activityHolder = new MainActivityHolder(baseProvider, placementProvider, requestFactory, combinedProvider, combinedProvider, (byte) 5);
         ServiceBundle serviceBundle = new ServiceBundle(currentDatabase, placementProvider, combinedProvider, requestFactory, baseProvider, combinedProvider, combinedProvider);
         ActionModeListener actionModeListener = new ActionModeListener(baseProvider, combinedProvider, requestFactory, combinedProvider, (byte) 21);
         holder.requestProvider = CachedProvider.of(new RequestFactory((byte) 13, activityHolder, serviceBundle, actionModeListener, false));
         return holder;
      } else {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
   }

   @Override
   public Object get() {
      // Needs a non-null context. It looks up the system service by the name "connectivity" and
      // casts it to ConnectivityManager.
      return (ConnectivityManager)this.context.getSystemService("connectivity");
   }

   @Override
   public Object decodeResource(int resId, Resources.Theme theme, Resources resources) {
      // The theme is ignored. The result is an InputStream, which matches getDataClass, and close2
      // is the matching close step.
      return resources.openRawResource(resId);
   }
    @Override
    public DataLoader createProcessor(TopicQueuePersister persister) {
      // The persister is not used. The loader gets the context and this provider, which opens,
      // types and closes the raw resource streams.
      return new ResourceStreamLoader(this.context, this);
    }

   static {
      // The shared instance has a null context field.
      AppServiceProvider instance = new AppServiceProvider();
      INSTANCE = instance;
   }
}
