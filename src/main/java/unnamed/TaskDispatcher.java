/*
 * Bundles many small deferred jobs into one Runnable: a constructor stores a kind byte and two
 * untyped objects, payload and target, and run() switches on kind, casts both objects to the types
 * that branch expects and performs the job. Each caller must pair a kind with matching payload and
 * target objects, because a mismatch only shows up as a ClassCastException when run() executes.
 * The branches cover future-callback delivery, a reflective activity stop, UI updates such as
 * icons, toasts and highlights, database edits for folders, apps and themes, executor worker loops
 * and sign-in result handling. Kind 11 is the only branch that reassigns target after
 * construction; toString() describes kind 0 and defers to Object otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kinds 0 through 28 each have their own case; every other byte value, negative ones included,
 * falls to the default sign-in branch.
 */
public final class TaskDispatcher implements Runnable {
   /**
    * Fixed at construction and read once per run() to choose the branch.
    */
   public final byte kind;
   public final Object payload;
   /**
    * Not final because the kind 11 worker loop swaps in each next queued task here.
    */
   public Object target;


   /**
    * Takes payload before target, the reverse of the other constructor, so callers must match the
    * argument order to the constructor they use.
    */
   public TaskDispatcher(Object payload, Object target, byte kind, boolean flag) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Same fields as the constructor above, with target first.
    */
   public TaskDispatcher(Object target, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Releases the handle in finally, so the lock is given back even when the task throws; the
    * task's exception still propagates after the release.
    */
   private final void runThenUnlock() {
      try {
         ((Runnable) this.payload).run();
      } finally {
         ResourceHandle handle = (ResourceHandle) this.target;
         synchronized (handle.lock) {
            handle.release();
         }
      }
   }

   @Override
   public final void run() {
      // kind selects which task this runnable performs
      switch (this.kind) {
      case 0: {
         // Kind 0 delivers a finished future's outcome to its callback, calling exactly one of
         // onFailure and onSuccess.
         FutureCallback callback = (FutureCallback) this.payload;
         PendingFuture future = (PendingFuture) this.target;
         // A failure already recorded on the future is delivered directly, without calling ThreadUtils.getDone on
         // it.
         if (future instanceof FastFailureFuture) {
            Throwable failure = ((FastFailureFuture) future).tryGetFailure();
            if (failure != null) {
               callback.onFailure(failure);
               return;
            }
         }

         Object value;
         try {
            value = ThreadUtils.getDone(future);
         } catch (ExecutionException e) {
            // An ExecutionException is unwrapped so the callback receives the task's own cause
            // instead of the wrapper.
            callback.onFailure(e.getCause());
            return;
         } catch (Throwable e) {
            // Any other throwable from reading the result, including errors, is passed on
            // unchanged.
            callback.onFailure(e);
            return;
         }

         // Placed outside the try, so an exception thrown by onSuccess propagates to the caller
         // and is never reported back through onFailure.
         callback.onSuccess(value);
         return;
      }
      case 1:
         ((ActivityLifecycleHook) this.target).currentlyRecreatingToken = this.payload;
         return;
      case 2: {
         Object token = this.payload;
         Object thread = this.target;
         try {
            // Prefers the stop method that accepts a reason string and falls back to the legacy
            // three-argument form when it is null.
            Method stopWithReason = ActivityRecreateHelper.performStopMethod;
            if (stopWithReason != null) {
               stopWithReason.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
            } else {
               ActivityRecreateHelper.performStopLegacyMethod.invoke(thread, token, Boolean.FALSE);
            }
         } catch (RuntimeException e) {
            // The class check is exact: only a plain RuntimeException whose message begins "Unable
            // to stop" is rethrown, while a subclass such as NullPointerException is dropped
            // without logging.
            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                  && e.getMessage().startsWith("Unable to stop")) {
               throw e;
            }
         } catch (Throwable e) {
            // Checked reflection failures, including the wrapper the invoked method's own
            // exceptions arrive in, are logged and not rethrown.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
         }
         return;
      }
      case 3: {
         // payload is the icon load (DispatchRunnable8 kind 0): second the key the view is tagged
         // with, third the view, fourth what runs when no icon was found.
         DispatchRunnable8 thumb = (DispatchRunnable8) this.payload;
         ImageView view = (ImageView) thumb.third;
         String tag = (String) thumb.second;
         // The tag comparison skips a view that was recycled for another key while the icon
         // loaded, so it never shows a stale image; a null view is skipped too.
         if (view != null && tag.equals(view.getTag())) {
            Drawable drawable = (Drawable) this.target;
            if (drawable != null) {
               Drawable.ConstantState constantState = drawable.getConstantState();
               // newDrawable().mutate() gives this view its own copy, so later tint or alpha
               // changes on it do not affect other users of the same drawable.
               view.setImageDrawable(constantState != null ? constantState.newDrawable().mutate() : drawable);
            } else {
               // With no drawable, the fallback in fourth runs, and a null fallback leaves the
               // view unchanged.
               Runnable onEmpty = (Runnable) thumb.fourth;
               if (onEmpty != null) {
                  onEmpty.run();
               }
            }
         }
         return;
      }
      case 4: {
         FontRequest request = (FontRequest) this.target;
         Typeface typeface = (Typeface) this.payload;
         // Kind 4 hands the loaded typeface to the request's applier; with a null applier the
         // typeface is discarded.
         FontApplier applier = (FontApplier) request.applier;
         if (applier != null) {
            applier.apply(typeface);
         }
         return;
      }
      case 5: {
         ActiveTask request = (ActiveTask) this.target;
         // verify() runs before either lock is taken.
         request.stateCheck.verify();
         ResultCollector job = (ResultCollector) this.payload;
         synchronized (request.lock) {
            synchronized (job) {
               // Only when the job still holds this request's entry is onLoadFailed called with
               // job.exception; decrementPending() runs either way. Both locks are taken request first, then job.
               if (job.tracker.entries.contains(new TaskKey(request, ImmediateExecutor.INSTANCE))) {
                  try {
                     request.onLoadFailed(job.exception, 5);
                  } catch (Throwable e) {
                     throw new CallbackException(e);
                  }
               }
               job.decrementPending();
            }
         }
         return;
      }
      case 6: {
         AudioThumbTask task = (AudioThumbTask) this.payload;
         FileListAdapter adapter = (FileListAdapter) task.adapter;
         IconViewHolder holder = (IconViewHolder) task.holder;
         FileListEntry entry = (FileListEntry) task.entry;
         ThreadPoolExecutor executor = FileListAdapter.EXECUTOR;
         // The identity check against the entry drops results for a holder that now shows another
         // file, and the destroyed check keeps Glide from being started with a dead activity.
         if (holder.thumbView.getTag(R.id.explorer_resIcon) == entry && !adapter.activity.isDestroyed()) {
            // The thumbnail is styled and switched to center crop before the load so it is laid
            // out that way when the bitmap arrives.
            FileListAdapter.styleThumb(holder.thumbView, true);
            holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(adapter.activity);
            Bitmap bitmap = (Bitmap) this.target;
            com.bumptech.glide.RequestBuilder<Drawable> request = requests.as(Drawable.class).load(bitmap);
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
            // The bitmap is already in memory, so disk caching is turned off; adapter.thumbRequest
            // is shown as the thumbnail while the full request completes.
            request.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(strategy)).thumbnail(adapter.thumbRequest).centerCrop().into(holder.thumbView);
         }
         return;
      }
      case 7: {
         DocumentLoadTask task = (DocumentLoadTask) this.payload;
         int generation = task.generation;
         FileExplorerFragment fragment = (FileExplorerFragment) task.fragment;
         // Stale results are dropped: a newer load bumps loadGeneration, and a detached fragment
         // or one without a view also discards the list.
         if (generation == fragment.loadGeneration && fragment.isAdded() && fragment.getView() != null) {
            ArrayList entries = (ArrayList) this.target;
            // The loading indicator is hidden only for a load that is still current.
            fragment.showLoading(false);
            ArrayList list = fragment.allEntries;
            // allEntries is cleared and refilled rather than replaced, so the same list instance
            // stays in place, and the search filter is re-applied so the shown items follow the
            // current query.
            list.clear();
            list.addAll(entries);
            fragment.applySearchFilter();
         }
         return;
      }
      case 8: {
         // Kind 8 renames a desktop folder from the dialog text; the RenameResult kind posted back
         // to the UI thread tells which path was taken.
         AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
         EditText input = (EditText) this.target;
         String name = input.getText().toString();
         ActionHandler handler = (ActionHandler) this.payload;
         ViewItem item = (ViewItem) handler.secondary;
         MainActivity activity = (MainActivity) handler.primary;
         // A desktop folder that already has the new name on the current page leads straight to
         // result 0 without any database write.
         if (appDao.findMatching(name, "Desktop", "AppFolderIcon", activity.pager.getCurrentItem()).isEmpty()) {
            String newName = input.getText().toString();
            // The locked and hidden folder names are refused in both their localized and English
            // forms; renaming "Games" to "Hidden Apps" posts result 0 and writes nothing.
            if (!newName.equals(activity.getString(R.string.locked_apps)) && !newName.equals("Locked Apps")
                  && !newName.equals(activity.getString(R.string.hidden_apps)) && !newName.equals("Hidden Apps")) {
               // Looks up the folder being renamed by its old label and parent on the current
               // page.
               List folders = FileExplorerApp.getDatabase().getAppDao()
                     .findMatching(item.label, item.parentFolder, "AppFolderIcon", activity.pager.getCurrentItem());
               if (!folders.isEmpty()) {
                  AppDao folderDao = FileExplorerApp.getDatabase().getAppDao();
                  String label = item.label;
                  // Children are fetched by the old label before the folder row is renamed, since
                  // the lookup would no longer match once the label changes.
                  List children = folderDao.getFolderItems(activity.pager.getCurrentItem(), label);
                  for (int index = 0; index < children.size(); index++) {
                     ((AppEntity) children.get(index)).parentFolder = input.getText().toString();
                     // Each child is updated on its own, so one failed update is logged and the
                     // rest are still re-parented.
                     try {
                        FileExplorerApp.getDatabase().getAppDao().update((AppEntity) children.get(index));
                     } catch (Exception e) {
                        Logger2.error("FolderRenameDialog", e);
                     }
                  }
                  ((AppEntity) folders.get(0)).label = input.getText().toString();
                  try {
                     FileExplorerApp.getDatabase().getAppDao().update((AppEntity) folders.get(0));
                  } catch (Exception e) {
                     Logger2.error("FolderRenameDialog", e);
                  }
                  // Result 1 is posted after the children and the folder row are written.
                  activity.runOnUiThread(new RenameResult(this, (byte) 1));
                  return;
               }
               // Result 2 means no folder row matched the dialog's item.
               activity.runOnUiThread(new RenameResult(this, (byte) 2));
               return;
            }
         }
         activity.runOnUiThread(new RenameResult(this, (byte) 0));
         return;
      }
      case 9: {
         // Highlights the view at adapter position 2 only if it is currently laid out; findViewByPosition returns
         // null otherwise.
         View view = ((LinearLayoutManager) this.target).findViewByPosition(2);
         if (view != null) {
            HighlightController highlighter = (HighlightController) this.payload;
            highlighter.highlightView = view;
            // The same color is passed to the HighlightTask that is posted 150 ms later.
            int color = highlighter.resources.getColor(R.color.btnBg);
            highlighter.highlightView.setBackgroundColor(color);
            // new Handler() binds to the calling thread's looper, so this branch must run on a
            // thread that has one, such as the UI thread.
            highlighter.handler = new Handler();
            highlighter.task = new HighlightTask(highlighter, color, (byte) 1);
            // The handler and task are kept on the highlighter so the pending callback can be
            // referred to after it is posted.
            highlighter.handler.postDelayed(highlighter.task, 150L);
         }
         return;
      }
      case 10:
         // When preventNetworkOperations is set, any network access on this worker thread kills the process.
         if (((PoolThreadFactory) this.payload).preventNetworkOperations) {
            // The policy is set before the task runs so it covers that task's network access as
            // well.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
         }

         try {
            ((Runnable) this.target).run();
         } catch (Throwable e) {
            // Every throwable from the task is caught so the pool thread survives; it is logged
            // only when that log level is enabled.
            if (Log.isLoggable("GlideExecutor", 6)) {
               Log.e("GlideExecutor", "Request threw uncaught throwable", e);
            }
         }
         return;
      case 11: {
         // runs queued tasks, handing the worker back after 16 in a row when a dispatch is needed
         int count = 0;
         try {
            while (true) {
               try {
                  ((Runnable) this.target).run();
               } catch (Throwable e) {
                  // A failing task is reported to the coroutine exception handler and does not stop the loop.
                  kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, e);
               }

               // When the dispatcher has no more work, the worker simply returns.
               Runnable next = ((LimitedDispatcher) this.payload).obtainTask();
               if (next == null) {
                  return;
               }

               // target is updated before the yield check, so a re-dispatched runnable resumes
               // with the task that has just been fetched and nothing is lost.
               this.target = next;
               // After 16 consecutive tasks this worker yields if the underlying dispatcher wants
               // a dispatch; if not, count stays at 16 or more and the check repeats after every
               // later task.
               if (++count >= 16) {
                  LimitedDispatcher dispatcher = (LimitedDispatcher) this.payload;
                  if (dispatcher.dispatcher.isDispatchNeeded(dispatcher)) {
                     dispatcher.dispatcher.dispatch(dispatcher, this);
                     return;
                  }
               }
            }
         } catch (Throwable e) {
            // On an escaping throwable the running-worker count is decremented under the worker lock before
            // rethrowing, so a new worker can be started.
            LimitedDispatcher dispatcher = (LimitedDispatcher) this.payload;
            synchronized (dispatcher.workerLock) {
               LimitedDispatcher.runningWorkersUpdater.decrementAndGet(dispatcher);
            }
            throw e;
         }
      }
      case 12: {
         Bitmap bitmap = (Bitmap) this.target;
         if (bitmap != null) {
            // A null bitmap shows no dialog.
            new MessageDialog(((MainActivity) ((HighlightTask) this.payload).owner).mainActivity, bitmap, null).display();
         }
         return;
      }
      case 13: {
         MainActivity activity = (MainActivity) this.payload;
         AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
         String packageName = (String) this.target;
         // Looks up the rows for the package, and the first row's label names the folder whose
         // items are removed from the current page.
         List entries = (List) DatabaseUtils.execute((AppDatabase_Impl) appDao.database, true, false,
               new QueryByTypeTask(packageName, (byte) 26));
         if (!entries.isEmpty()) {
            String label = ((AppEntity) entries.get(0)).label;
            AppDao folderDao = FileExplorerApp.getDatabase().getAppDao();
            int currentItem = activity.pager.getCurrentItem();
            List folderItems = (List) DatabaseUtils.execute((AppDatabase_Impl) folderDao.database, true, false,
                  new DbQueryTask((byte) 2, currentItem, label));
            if (!folderItems.isEmpty()) {
               for (AppEntity entity : (List<AppEntity>) folderItems) {
                  // Items whose parent is the desktop are deleted by id; the rest are deleted as
                  // entities.
                  if (entity.parentFolder.equals("Desktop")) {
                     folderDao.deleteById(entity.id);
                     continue;
                  }
                  folderDao.delete(entity);
               }
            }
            // The UI update runs only when a row for the package was found, and it receives the
            // folder label.
            activity.runOnUiThread(new TaskRunnable2(this, label, (byte) 26));
         }
         return;
      }
      case 14: {
         ArrayList details = (ArrayList) this.target;
         // The size is read once before the loop, so entries appended while it runs are not
         // opened.
         int size = details.size();
         int index = 0;
         while (index < size) {
            Object element = details.get(index);
            index++;
            AppDetail detail = (AppDetail) element;
            ((MainActivity) ((DispatchRunnable3) this.payload).context).openAppDetail(detail, new MultiTypeHolder(this, (byte) 18));
         }
         return;
      }
      case 15:
         ((AppDetailCallback) ((ItemActionHolder) this.payload).callback).onItemAction((ViewItem) this.target);
         return;
      case 16: {
         // Each of the first two deletions has its own try, so a failure in one is logged and the
         // next still runs.
         try {
            AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
            AppDetail detail = (AppDetail) this.target;
            appDao.deleteApp(detail.pkg, detail.activityInfoName, detail.isCurrentUser);
         } catch (Exception e) {
            Logger2.error("MainActivity", e);
         }

         try {
            GestureDao holder = FileExplorerApp.getDatabase().getGestureDao();
            String pkg = ((AppDetail) this.target).pkg;
            DatabaseUtils.execute((AppDatabase_Impl) holder.database, false, true, new QueryByTypeTask(pkg, (byte) 8));
         } catch (Exception e) {
            Logger2.error("MainActivity", e);
         }

         // From here on, nothing is caught: a failure in the task bar lookup or save escapes run()
         // before the UI update and the lock cleanup.
         TaskBarDao taskBarDao = FileExplorerApp.getDatabase().getTaskBarDao();
         AppDetail detail = (AppDetail) this.target;
         TaskBarAppData taskBarApp = taskBarDao.findByPackage(detail.pkg, detail.isCurrentUser);
         MainActivity activity = (MainActivity) this.payload;
         boolean adsRemoved = MainActivity.adsRemoved;
         MainActivity.saveTaskBarApp(activity.mainActivity, taskBarApp);
         ((MainActivity) this.payload).runOnUiThread(new MultiTaskRunnable(this, (byte) 2));
         AppDetail lockedDetail = (AppDetail) this.target;
         if (lockedDetail.isLocked) {
            ((MainActivity) this.payload).setAppLockState(lockedDetail, false);
            LockedAppDao lockedAppDao = FileExplorerApp.getDatabase().getLockedAppDao();
            AppDetail current = (AppDetail) this.target;
            String pkg = current.pkg;
            boolean isCurrentUser = current.isCurrentUser;
            DatabaseUtils.execute((AppDatabase_Impl) lockedAppDao.database, false, true, new PackageQuery((byte) 2, pkg, isCurrentUser));
            ((MainActivity) this.payload).lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
         }

         ((MainActivity) this.payload).pendingApp = null;
         return;
      }
      case 17: {
         // Kind 17 marks the app with the "is_app_uninstall" state, then starts the activity's
         // executor work.
         ActivityHolder holder = (ActivityHolder) ((DispatchRunnable3) this.payload).context;
         MainActivity activity = holder.activity;
         AppDetail detail = (AppDetail) this.target;
         boolean adsRemoved = MainActivity.adsRemoved;
         activity.updateAppState(detail, true, "is_app_uninstall");
         holder.activity.postToExecutor();
         return;
      }
      case 18: {
         // Kind 18 resets the theme: clears the icon and theme tables, the icon cache and the
         // stored icon pack id, reruns the app query and then posts the UI update.
         DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getThemeAppIconDao().database, false, true, new TableClearTask((byte) 19));
         DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getThemeInfoDao().database, false, true, new TableClearTask((byte) 16));
         DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getThemeInfoDao().database, false, true, new NodeVisitor((byte) 29));
         MainActivity activity = (MainActivity) this.payload;
         Context context = activity.mainActivity;
         LockScreenUtils.clearIconCache();
         // apply() writes the preference change asynchronously.
         context.getSharedPreferences("theme_prefs", 0).edit().remove("applied_local_icon_pack_id").apply();
         DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new GetAppsQuery((byte) 13));
         activity.runOnUiThread(new MultiTaskRunnable(this, (byte) 5));
         return;
      }
      case 19:
         ((ResultConsumer) this.target).accept(this.payload);
         return;
      case 20: {
         Context context = (Context) this.target;
         ComponentName searchActivity = null;
         // With no SearchManager or no global search activity, the intent stays implicit and is
         // resolved by its action alone.
         SearchManager searchManager = (SearchManager) context.getSystemService("search");
         if (searchManager != null) {
            searchActivity = searchManager.getGlobalSearchActivity();
         }

         Intent intent = new Intent("android.search.action.GLOBAL_SEARCH");
         intent.addFlags(268435456);
         if (searchActivity != null) {
            intent.setComponent(searchActivity);
         }

         // The extras carry this package as the source, an empty query and select_query set to
         // true.
         Bundle appData = new Bundle();
         appData.putString("source", context.getPackageName());
         intent.putExtra("app_data", appData);
         intent.putExtra("query", "");
         intent.putExtra("select_query", true);

         try {
            // payload is passed as the start options Bundle; when no activity handles the intent,
            // a toast is shown instead of the exception escaping.
            context.startActivity(intent, (Bundle) this.payload);
         } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(context, R.string.device_not_supported, 1).show();
         }
         return;
      }
      case 21:
         // Kind 21 runs the payload task and then releases the handle in target.
         this.runThenUnlock();
         return;
      case 22:
         try {
            // Kind 22 ends a drawer drag; a missing bottom sheet behavior skips only the draggable
            // reset.
            BottomSheetBehavior behavior = ((MainActivity) this.target).bottomSheetBehavior;
            if (behavior != null) {
               // Makes the drawer draggable again before the drag animation state is turned off;
               // any exception is logged, not thrown.
               behavior.setDraggable(true);
            }
            ((DragTouchListener) this.payload).state.animating = false;
         } catch (Exception e) {
            Logger2.error("StartMenuGridAdapter", e);
         }
         return;
      case 23:
         try {
            // Kind 23 removes the overlay image from the activity's content root, and only when
            // that root is a FrameLayout; errors are logged.
            ViewGroup content = (ViewGroup) ((MainActivity) ((StartMenuGridAdapter) this.payload).activity)
                  .findViewById(android.R.id.content);
            if (content instanceof FrameLayout) {
               ((FrameLayout) content).removeView((ImageView) this.target);
            }
         } catch (Exception e) {
            Logger2.error("StartMenuGridAdapter", e);
         }
         return;
      case 24: {
         Future future = (PendingFuture) this.target;
         // Kind 24 resumes a coroutine continuation with the outcome of a finished future.
         kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.payload;
         if (!future.isCancelled()) {
            Object value;
            try {
               boolean interrupted = false;
               try {
                  // get() is retried after each interrupt so the result is never lost, and the
                  // finally block restores the interrupt flag for the caller.
                  while (true) {
                     try {
                        value = future.get();
                        break;
                     } catch (InterruptedException e) {
                        interrupted = true;
                     }
                  }
               } finally {
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }
            } catch (ExecutionException e) {
               Throwable cause = e.getCause();
               // fails fast on a missing cause
               cause.getClass();
               // The cause, not the ExecutionException wrapper, is handed to the continuation as a
               // failure result.
               continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
               return;
            }

            continuation.resumeWith(value);
            return;
         }

         // A cancelled future is reported through cancel(null) instead of a value.
         continuation.cancel(null);
         return;
      }
      case 25: {
         DeferredTask task = (DeferredTask) this.payload;
         // Kind 25 shows the target text briefly, then refreshes the owner when one is set.
         ToastUtil.makeText((Activity) task.host, (String) this.target, 0).show();
         Closeable2 owner = (Closeable2) task.owner;
         if (owner != null) {
            owner.refresh();
         }
         return;
      }
      case 26: {
         Activity activity = (Activity) this.target;
         // The toast is skipped for a null, finishing or destroyed activity.
         if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtil.makeText(activity, (String) this.payload, 1).show();
         }
         return;
      }
      case 27:
         ((TileLayoutManager) this.target).submitItems((ArrayList) this.payload);
         return;
      case 28:
         ((ItemsProcessor) ((DispatchRunnable7) this.payload).second).onItemsLoaded((ArrayList) this.target);
         return;
      default: {
         // Reached for every kind not matched above; it handles a sign-in response for the
         // coordinator.
         SignInCoordinator coordinator = (SignInCoordinator) this.payload;
         SignInResponse response = (SignInResponse) this.target;
         ConnectionResult result = response.p;
         // A p of 0 means success. Even then, a failed account resolution is reported and u.disconnect()
         // runs before returning.
         if (result.p == 0) {
            ResolveAccountResponse accountResponse = response.q;
            // A null q throws NullPointerException here, before the disconnect below is reached.
            java.util.Objects.requireNonNull(accountResponse);
            ConnectionResult accountResult = accountResponse.q;
            if (accountResult.p != 0) {
               String text = String.valueOf(accountResult);
               Exception e = new Exception();
               // The fresh Exception is logged only for its stack trace.
               Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(text), e);
               coordinator.v.onSignInFailed(accountResult);
               coordinator.u.disconnect();
               return;
            }

            ApiClientCallbacks callbacks = coordinator.v;
            IBinder binder = accountResponse.p;
            IAccountAccessor accessor;
            if (binder == null) {
               accessor = null;
            } else {
               // A local accessor in the same process is used directly; otherwise the binder is wrapped
               // in a proxy for the accessor interface.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
               if (local instanceof IAccountAccessor) {
                  accessor = (IAccountAccessor) local;
               } else {
                  // The proxy is created with the same interface descriptor string that
                  // queryLocalInterface was asked for.
                  accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
               }
            }

            Set scopes = coordinator.s;
            // Accessor and scopes are stored on the callbacks, and the remote service is asked for only
            // when o is set. Otherwise a ConnectionResult with code 4 is reported.
            if (accessor != null && scopes != null) {
               callbacks.r = accessor;
               callbacks.s = scopes;
               if (callbacks.o) {
                  callbacks.q.getRemoteService(accessor, scopes);
               }
            } else {
               Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
               callbacks.onSignInFailed(new ConnectionResult(4, null, null));
            }
         } else {
            coordinator.v.onSignInFailed(result);
         }

         // Reached after both a successful result and a failed one, so u is disconnected on every
         // path that does not throw.
         coordinator.u.disconnect();
         return;
      }
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
      case 0: {
         // For kind 0, a TextHolder holding the callback is linked as the helper's new tail, so
         // the string names this class and the callback.
         ToStringHelper helper = new ToStringHelper(TaskDispatcher.class.getSimpleName(), (byte) 22);
         FutureCallback callback = (FutureCallback) this.payload;
         TextHolder holder = new TextHolder((byte) 25);
         ((TextHolder) helper.tail).next = holder;
         helper.tail = holder;
         holder.value = callback;
         return helper.toString();
      }
      default:
         // Every other kind uses Object's default string.
         return super.toString();
      }
   }
}
