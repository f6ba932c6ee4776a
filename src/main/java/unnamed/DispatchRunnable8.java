/*
 * Packs twelve unrelated actions into one Runnable: run() switches on the kind byte and casts the
 * four Object slots to what that branch expects, so whoever builds one must fill the slots to
 * match the kind or run() throws ClassCastException. The branches load and cache icons, swap
 * cascading menu levels, pass loaded app lists to MainActivity and queue follow-up work, start a
 * placement animation, start ad loads, open a store details page, fetch a cache entry over a
 * binder, dump two deques and call a remote show method.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.concurrent.futures.ResolvableFuture;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable8 implements Runnable {
   /**
    * Branch selector for run(): 0 to 10 each have a case, and every other value takes the default
    * branch.
    */
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * Fills the slots in a different order from the other constructor: the first argument goes to
    * fourth and the next three to first, second and third; marker is not stored.
    */
   public DispatchRunnable8(Object fourth, Object first, Object second, Object third, byte kind, boolean marker) {
      this.kind = kind;
      this.fourth = fourth;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public DispatchRunnable8(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Drawable drawable = null;
      switch (kind) {
         // Loads a drawable from the IconSource in first on the current thread; a failure is
         // logged and leaves drawable null, so a result is still delivered.
         case 0: {
            String key = (String) this.second;
            try {
               drawable = ((IconSource) this.first).loadDrawable();
            } catch (Throwable e) {
               Log.w("AsyncIconLoader", "Could not load icon for ".concat(key), e);
            }

            // Only successful loads enter the cache, keyed by the string in second.
            if (drawable != null) {
               AsyncIconLoader.iconCache.put(key, drawable);
            }

            // Posts a TaskDispatcher of kind 3, carrying this runnable and the drawable or null,
            // to AsyncIconLoader.mainHandler, so the result is handed on there rather than on the
            // loading thread.
            AsyncIconLoader.mainHandler.post(new TaskDispatcher(this, drawable, (byte) 3, false));
            return;
         }
         case 1: {
            // fourth holds a MenuHoverListener whose owner is the CascadingMenu being switched.
            CascadingMenu menu = (CascadingMenu) ((MenuHoverListener) this.fourth).owner;
            MenuItem item = (MenuItem) this.second;
            MenuLevel level = (MenuLevel) this.first;
            // closingImmediately is true only while the open level closes with close(false), so
            // code reached from that close sees the flag; it is cleared right after.
            if (level != null) {
               menu.closingImmediately = true;
               level.menu.close(false);
               menu.closingImmediately = false;
            }

            // Only an enabled item with a submenu is performed on the MenuBuilder in third, and
            // only after the earlier level has closed.
            if (item.isEnabled() && item.hasSubMenu()) {
               ((MenuBuilder) this.third).performItemAction(item, null, 4);
            }
            return;
         }
         case 2: {
            MainActivityTask2 task = (MainActivityTask2) this.fourth;
            MainActivity activity = task.activity;
            ArrayList apps = (ArrayList) this.first;
            ArrayList results = (ArrayList) this.second;
            Set names = (Set) this.third;
            boolean adsRemoved = MainActivity.adsRemoved;
            activity.setAppLists(apps, results, names);
            MainActivity themeActivity = task.activity;
            themeActivity.isThemeChecked = false;
            // hasNoItems is cleared before postRefresh, so each time the flag is set it yields one
            // posted refresh here.
            if (themeActivity.hasNoItems) {
               themeActivity.hasNoItems = false;
               themeActivity.postRefresh();
            }

            MainActivity executorActivity = task.activity;
            ThreadPoolExecutor executor = executorActivity.executor;
            // The follow-up MainActivityTask2 of kind 4 is queued only while the pool still
            // accepts work, because a shut-down ThreadPoolExecutor rejects new tasks.
            if (!executor.isShutdown() && !executor.isTerminated()) {
               MainActivityTask2 nextTask = new MainActivityTask2(executorActivity, (byte) 4);
               HashSet activeTasks = Logger2.activeTasks;
               executor.execute(new NamedRunnable(nextTask, "MainActivity"));
            }

            MainActivity copyActivity = task.activity;
            // A new list over allApps, so the DispatchRunnable3 of kind 17 iterates a list that
            // later adds or removes on allApps do not touch.
            ArrayList appsCopy = new ArrayList<>(task.activity.allApps);
            ExecutorFactory.executeSafely(copyActivity.executor, new DispatchRunnable3(copyActivity, appsCopy, (byte) 17, false));
            MainActivity loadingActivity = task.activity;
            if (loadingActivity.isLoading) {
               loadingActivity.isLoading = false;
               loadingActivity.startLoading();
            }
            return;
         }
         case 3:
            PlacementAnimator.prepare((View) this.first, (PlacementSpec) this.second, (PlacementResult) this.third);
            ((ValueAnimator) this.fourth).start();
            return;
         // Cases 4, 5, 7 and 9 share one shape: first is the Context, second the ad unit id, third
         // the request whose requestData is sent, and fourth the callback. An
         // IllegalStateException from the loader is reported through ErrorReporter under the ad
         // type's label instead of leaving run().
         case 4: {
            FullScreenLoadCallback callback = (FullScreenLoadCallback) this.fourth;
            AdRequestBuilder request = (AdRequestBuilder) this.third;
            Context context = (Context) this.first;
            String adUnitId = (String) this.second;
            try {
               new InterstitialLoader(context, adUnitId).load(request.requestData, callback);
            } catch (IllegalStateException e) {
               ErrorReporter.get(context).report("InterstitialAd.load", e);
            }
            return;
         }
         case 5: {
            AdLoadHandler callback = (AdLoadHandler) this.fourth;
            AdRequestBuilder request = (AdRequestBuilder) this.third;
            Context context = (Context) this.first;
            String adUnitId = (String) this.second;
            try {
               // Unlike the other ad branches, this loader receives the request data and callback
               // in its constructor, and load() takes no arguments.
               new AppOpenLoader(context, adUnitId, request.requestData, callback).load();
            } catch (IllegalStateException e) {
               ErrorReporter.get(context).report("AppOpenAd.load", e);
            }
            return;
         }
         // Starts the details activity built from the package name, the referrer and the HashMap
         // in fourth, with request code 0.
         case 6: {
            String packageName = (String) this.second;
            String referrer = (String) this.third;
            ((Activity) this.first).startActivityForResult(StoreIntents.createDetailsIntent(packageName, referrer, (HashMap) this.fourth), 0);
            return;
         }
         case 7: {
            AdLoadHandler callback = (AdLoadHandler) this.fourth;
            AdRequestBuilder request = (AdRequestBuilder) this.third;
            Context context = (Context) this.first;
            String adUnitId = (String) this.second;
            try {
               new RewardedInterstitialLoader(context, adUnitId).load(request.requestData, callback);
            } catch (IllegalStateException e) {
               ErrorReporter.get(context).report("RewardedInterstitialAd.load", e);
            }
            return;
         }
         // Completes the ResolvableFuture in fourth either with a CacheResponse read through a
         // binder cache service or with the exception that stopped it.
         case 8: {
            ResolvableFuture sink = (ResolvableFuture) this.fourth;
            CacheClient client = (CacheClient) this.second;
            CacheLoadTask task = (CacheLoadTask) this.first;
            try {
               BinderProxyBase service = (CacheServiceProxy) client.getService();
               boolean supportsV2 = client.supportsV2();
               CacheRequest request = (CacheRequest) this.third;
               AdCacheEntry entry;
               // Both paths write the CacheRequest from third and read back an AdCacheEntry. Only
               // the transaction code differs: 2 when the client reports V2 support, 1 otherwise.
               // The reply parcel is recycled after reading.
               if (supportsV2) {
                  Parcel data = service.obtainData();
                  ParcelHelper.writeParcelable(data, request);
                  Parcel reply = service.transact(data, 2);
                  entry = (AdCacheEntry) ParcelHelper.readParcelable(reply, AdCacheEntry.CREATOR);
                  reply.recycle();
               } else {
                  Parcel data = service.obtainData();
                  ParcelHelper.writeParcelable(data, request);
                  Parcel reply = service.transact(data, 1);
                  entry = (AdCacheEntry) ParcelHelper.readParcelable(reply, AdCacheEntry.CREATOR);
                  reply.recycle();
               }

               // An entry without contents fails the future and releases the task's connection
               // before returning.
               if (!entry.hasContents()) {
                  sink.setException(new RuntimeException("No entry contents."));
                  ((ConnectionHandle) task.connection).release();
                  return;
               }

               CacheInputStream stream = new CacheInputStream(task, entry.openStream());
               // One byte is read to prove the stream is not empty, then pushed back with unread
               // so the response's consumer still receives it; an immediate -1 throws IOException,
               // which the catch below handles.
               int read = stream.read();
               if (read == -1) {
                  throw new IOException("Unable to read from cache.");
               }
               stream.unread(read);

               boolean cacheHit;
               synchronized (entry) {
                  cacheHit = entry.cacheHit;
               }
               boolean stale = entry.isStale();
               long byteCount;
               synchronized (entry) {
                  byteCount = entry.byteCount;
               }
               boolean partial = entry.isPartial();
               sink.set(new CacheResponse(stream, cacheHit, stale, byteCount, partial));
               return;
            } catch (IOException | RemoteException e) {
               int level = AdLog.level;
               AdLog.warn("Unable to obtain a cache service instance.", e);
               sink.setException(e);
               ((ConnectionHandle) task.connection).release();
            }
            return;
         }
         case 9: {
            FullScreenLoadCallback callback = (FullScreenLoadCallback) this.fourth;
            AdRequestBuilder request = (AdRequestBuilder) this.third;
            Context context = (Context) this.first;
            String adUnitId = (String) this.second;
            try {
               new RewardedLoader(context, adUnitId).load(request.requestData, callback);
            } catch (IllegalStateException e) {
               ErrorReporter.get(context).report("RewardedAd.load", e);
            }
            return;
         }
         case 10: {
            // Writes the deque in third labelled "to", then the deque in fourth labelled "of", to
            // the same PrintWriter.
            DequeDumper dumper = (DequeDumper) this.first;
            PrintWriter target = (PrintWriter) this.second;
            ArrayDeque toDeque = (ArrayDeque) this.third;
            ArrayDeque ofDeque = (ArrayDeque) this.fourth;
            dumper.dump(target, toDeque, "to");
            dumper.dump(target, ofDeque, "of");
            return;
         }
         // Any kind outside 0 to 10 calls show on the connected service with the client's package
         // name and callback; when the service is null, nothing is sent or logged.
         default: {
            HsdpClient client = (HsdpClient) this.first;
            String firstArg = (String) this.second;
            String secondArg = (String) this.third;
            Bundle extras = (Bundle) this.fourth;
            try {
               HsdpService service = (HsdpService) (IInterface) client.connection.service;
               if (service != null) {
                  String packageName = client.context.getPackageName();
                  HsdpCallback callback = client.callback;
                  ((HsdpServiceProxy) service).show(packageName, firstArg, secondArg, extras, callback);
               }
            } catch (DeadObjectException e) {
               // DeadObjectException extends RemoteException, so it is caught first to log a dead
               // service apart from other remote failures.
               Log.e("HsdpClientImpl", "hsdpService is dead", e);
            } catch (RemoteException e) {
               Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e);
            }
            return;
         }
      }
   }
}
