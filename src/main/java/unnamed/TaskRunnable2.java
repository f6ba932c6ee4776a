/*
 * One Runnable type carries a byte opcode and two untyped arguments, and run() casts the arguments
 * to whatever types that opcode's branch expects before doing one small job. The branches restore
 * or animate views after transitions, apply asynchronously loaded results only if they are still
 * current, render icons off the main thread, restore a database-and-preferences backup with
 * rollback, sweep the desktop for uninstalled apps, and forward values to callbacks, listeners or
 * broadcasts. Many branches finish by posting work to the UI thread or to an executor instead of
 * returning a value. Whoever builds an instance must pair the opcode with matching argument types,
 * or the cast fails when run() executes. Any opcode outside 0–28 falls to the default branch.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import pub.devrel.easypermissions.EasyPermissions;
import androidx.core.util.Consumer;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import desktop.CustomViews.TopViewDrawing;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Each instance is immutable. The opcode picks the branch of run(), and firstArg and secondArg
 * mean something different in every branch.
 */
public final class TaskRunnable2 implements Runnable {
  public final byte opcode;
  public final Object firstArg;
  public final Object secondArg;

  /**
   * The opcode is the last constructor parameter even though it is the first field.
   */
  public TaskRunnable2(Object firstArg, Object secondArg, byte id) {
    this.opcode = id;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  /**
   * Only one branch runs per call. Every case ends in return, so no case falls through into the
   * next.
   */
  @Override public final void run() {
  switch (opcode) {
  case 0:
  {
      Activity activity = (Activity) this.firstArg;
      BooleanAction callback = (BooleanAction) this.secondArg;
      // Shows the message resource, then reports false to the callback. The callback is optional
      // and is skipped when null.
      ToastUtil.makeText(activity, R.string.Shortcut_already_present, 0).show();
      if (callback != null) {
        callback.onComplete(false);
      }
  }
  return;

  case 1:
  {
      FolderTileView tile = (FolderTileView) this.firstArg;
      Runnable finalizer = (Runnable) this.secondArg;
      // Reset the tile.
      tile.setScaleX(1f);
      tile.setScaleY(1f);
      tile.setAlpha(1f);
      // The finalizer runs only after the tile is back at full scale and opacity, so it sees the
      // restored view. It must not be null.
      finalizer.run();
  }
  return;

  case 2:
  {
      ItemsLoadTask captures = (ItemsLoadTask) this.firstArg;
      ArrayList<HomeItem> icon = (ArrayList<HomeItem>) this.secondArg;
      HomeScreenView self = captures.homeScreen;
      int pendingLoadCount = captures.requestId;
      Activity requested = captures.activity;
      // The request id works as a generation counter. A result whose id no longer matches the home
      // screen's current counter is stale, so it is dropped and cannot overwrite newer items. For
      // example, a result for request 3 that arrives after the counter has moved to 4 returns
      // here.
      if (pendingLoadCount != self.pendingLoadCount) return;
      self.setItems(icon);
      // Icon preloading is started with a new ItemsLoadTask that carries the same request id and
      // activity as the load just applied.
      AppPrefs.preloadIcons(requested, icon, self.grid, new ItemsLoadTask(self, pendingLoadCount, requested));
  }
  return;

  case 3:
  {
      HomeScreenView self = (HomeScreenView) this.firstArg;
      HashMap<HomeItem, PointF> positions = (HashMap<HomeItem, PointF>) this.secondArg;
      for (Map.Entry<HomeItem, PointF> e : positions.entrySet()) {
        View v = self.findViewFor(e.getKey());
        // Items that have no view on this screen are skipped.
        if (v == null) continue;
        PointF oldPos = e.getValue();
        float curLeft = v.getLeft(), curTop = v.getTop();
        // Start the animation from the old screen position.
        v.setTranslationX(oldPos.x - curLeft);
        v.setTranslationY(oldPos.y - curTop);
        // The animation runs the translation back to zero over 250 ms, so the view moves from its
        // drawn old spot into its laid-out slot. For example, an old x of 100 with a new left of
        // 40 starts at translationX 60.
        v.animate().translationX(0f).translationY(0f)
            .setDuration(250L)
            .setInterpolator(Interpolators.SETTLE)
            .start();
      }
  }
  return;

  case 4:
  {
      View card = (View) this.firstArg;
      Runnable cleanup = (Runnable) this.secondArg;
      card.setAlpha(1f);
      card.setScaleX(1f);
      card.setScaleY(1f);
      // This is the same reset as in case 1, for any view, and cleanup must not be null.
      cleanup.run();
  }
  return;

  case 5:
  {
      TopViewDrawing topView = (TopViewDrawing) this.firstArg;
      Bitmap screenshot = (Bitmap) this.secondArg;
      // The overlay's drawing state is cleared and its bitmap reference is nulled before the
      // screenshot is recycled, so the view holds no reference to a recycled bitmap.
      topView.needsClear = true;
      topView.bitmap = null;
      topView.particles.clear();
      topView.particlesMode = false;
      topView.invalidate();
      topView.setVisibility(View.GONE);
      // Recycling comes last, and the screenshot must not be drawn after this.
      screenshot.recycle();
  }
  return;

  case 6:
  ((ViewGroup) this.firstArg).removeView((FolderWindow) this.secondArg);
  return;

  case 7:
  {
      ActionHandler captures = (ActionHandler) this.firstArg;
      FrameLayout cardRow = (FrameLayout) this.secondArg;
      // Skip the pop-in if the menu has closed in the meantime
      if (captures.closed) return;
      // The row animates to full opacity and scale over 280 ms, with a slight overshoot.
      cardRow.animate()
          .alpha(1f).scaleX(1f).scaleY(1f)
          .setDuration(280L)
          .setInterpolator(new OvershootInterpolator(1.1f))
          .start();
  }
  return;

  case 8:
  {
      // iconRef is either a Bitmap or a Drawable. Any other type fails the Drawable cast inside
      // the try, which leads to the red fallback.
      Object iconRef = this.firstArg;
      String packageName = (String) this.secondArg;
      Bitmap source = null;
      try {
        // The icon is drawn into a fixed 96 by 96 ARGB_8888 bitmap, which takes 96*96*4 = 36,864
        // bytes.
        source = Bitmap.createBitmap(96, 96,
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        if (!(iconRef instanceof Bitmap)) {
          Drawable drawable = (Drawable) iconRef;
          // Preserve the drawable's caller-set bounds
          Rect bounds = drawable.copyBounds();
          drawable.setBounds(0, 0, 96, 96);
          drawable.draw(canvas);
          // The caller's bounds are put back after drawing, so other users of the drawable keep
          // their layout.
          drawable.setBounds(bounds);
        } else {
          Bitmap shiftIconSrc = (Bitmap) iconRef;
          if (!shiftIconSrc.isRecycled()) {
            canvas.drawBitmap(shiftIconSrc, null,
                new Rect(0, 0, 96, 96),
                BitmapIconLoader.defaultPaint);
          } else {
            // source bitmap already recycled: fail instead of
            // caching an empty tile
            source.recycle();
            source = null;
          }
        }
      } catch (Exception | OutOfMemoryError e) {
        source = null;
      }
      // Every failure path (recycled source, exception, out of memory) arrives here with null and
      // gets the red fallback instead of a cached tile.
      if (source == null) {
        BitmapIconLoader.fallbackIcon(Color.RED, iconRef, packageName);
        return;
      }
      // Lazily create the shared executor
      ThreadPoolExecutor pool = BitmapIconLoader.executor;
      if (pool == null) {
        // The executor is stored in the shared static field on first use and reused for every
        // later icon.
        pool = BitmapIconLoader.executor = ExecutorFactory.create(1, null);
      }
      // The rendered bitmap, the original reference and the package name are handed to the pool
      // for the rest of the work.
      pool.execute(new DispatchRunnable5(source, iconRef, packageName, (byte) 21));
  }
  return;

  case 9:
  {
      ResultLoader loader = (ResultLoader) this.firstArg;
      ResultCallback3 callback = (ResultCallback3) this.secondArg;
      try {
        // An exception from getResult or from onResult goes to the callback's failure sink instead
        // of escaping run().
        callback.onResult(loader.getResult());
      } catch (Exception e) {
        callback.failureSink.reportFailure(e);
      }
  }
  return;

  case 10:
  {
      IntroActivity activity = (IntroActivity) this.firstArg;
      Bitmap translucent = (Bitmap) this.secondArg;
      // A finishing or destroyed activity ignores the bitmap, so no previews are built for a dead
      // window.
      if (activity.isFinishing() || activity.isDestroyed()) return;
      activity.glassBitmap = translucent;
      // Every tile waiting in tempList gets its glass preview now that the bitmap exists.
      for (View tile : activity.tempList) {
        activity.showGlassPreview(tile);
      }
  }
  return;

  case 11:
  {
      JobInfoSchedulerService executor = (JobInfoSchedulerService) this.firstArg;
      JobParameters job = (JobParameters) this.secondArg;
      // Passing false for needsReschedule tells the job scheduler that the job is complete and
      // should not be retried.
      executor.jobFinished(job, false);
  }
  return;

  case 12:
  {
      LauncherSettingsActivity owner = (LauncherSettingsActivity) this.firstArg;
      Context payload = (Context) this.secondArg;
      File dbFile = owner.getDatabasePath("app_database");
      // The two .restore files are staging paths, one beside the live database and one beside the
      // preferences file.
      File dbRestore = new File(dbFile.getPath() + ".restore");
      File prefsRestore = new File(BackupUtils.getPrefsFile(owner).getPath() + ".restore");
      // This stays null unless both archives extract, the staged database passes validation and
      // the preferences parse. Null means the live files are never touched.
      HashMap<String, ?> restoredPrefs = null;
      try {
        // Stage the database and preferences backups, then read the preferences back
        if (BackupUtils.extractBackup(owner,
            new File(FileUtils.getBackupFolder(owner), "Mi.db"), dbRestore)
            && BackupUtils.isValidDatabase(dbRestore)
            && BackupUtils.extractBackup(owner,
            new File(FileUtils.getBackupFolder(owner), "MiPref"),
            prefsRestore)) {
          restoredPrefs = BackupUtils.readPrefs(prefsRestore);
        }
      } catch (Exception e) {
        // Staging errors are only logged. Because restoredPrefs stays null, the else branch
        // deletes the staging files.
        ErrorLogger.log(e, new StringBuilder("backup could not be read: "), "BackupStore");
      }
      boolean restored = false;
      if (restoredPrefs != null) {
        // Once parsed, the preferences live in restoredPrefs, so their staging file is no longer
        // needed.
        prefsRestore.delete();
        // release the open connection
        FileExplorerApp.closeDatabase();
        // The database and its -wal, -shm and -journal sidecars are each moved aside to
        // .prerestore, so they can be put back if the swap fails.
        File[] targets = {dbFile, new File(dbFile.getPath() + "-wal"),
            new File(dbFile.getPath() + "-shm"), new File(dbFile.getPath() + "-journal")};
        boolean staged = true;
        for (File target : targets) {
          File setAsideFile = new File(target.getPath() + ".prerestore");
          // Any .prerestore file left from an earlier attempt is removed first, so renameTo has a
          // free target.
          setAsideFile.delete();
          // A missing file needs no move. A file that exists but cannot be renamed aborts the
          // restore, and the files already moved are put back and the staging copies deleted.
          if (target.exists() && !target.renameTo(setAsideFile)) {
            BackupUtils.rollbackFiles(targets, false);
            BackupUtils.cleanupRestore(dbRestore, prefsRestore);
            staged = false;
            break;
          }
        }
        if (staged) {
          // The staged database takes the live path. If this rename fails, the set-aside files are
          // restored.
          if (!dbRestore.renameTo(dbFile)) {
            BackupUtils.rollbackFiles(targets, false);
            BackupUtils.cleanupRestore(dbRestore, prefsRestore);
          } else {
            SharedPreferences restorePrefs = owner.getSharedPreferences(owner.getPackageName()
                + "_preferences", 0);
            // Snapshot the current values so a failed write can be rolled back
            HashMap<String, Object> prevPrefs = new HashMap<>(restorePrefs.getAll());
            if (BackupUtils.writePrefs(restorePrefs, restoredPrefs)) {
              // Drop any leftover WAL/SHM/journal files.
              for (File f : new File[] {targets[1], targets[2], targets[3]}) {
                f.delete();
              }
              // With both the database and the preferences in place, the set-aside copies are no
              // longer needed for rollback.
              for (File f : targets) {
                new File(f.getPath() + ".prerestore").delete();
              }
              restored = true;
            } else {
              Log.e("BackupStore", "restored preferences could not be written");
              // After a failed write, the previous values are written back and the set-aside files
              // restored, so the database and preferences stay matched.
              BackupUtils.writePrefs(restorePrefs, prevPrefs);
              BackupUtils.rollbackFiles(targets, true);
              BackupUtils.cleanupRestore(dbRestore, prefsRestore);
            }
          }
        }
      } else {
        BackupUtils.cleanupRestore(dbRestore, prefsRestore);
      }
      boolean finalRestored = restored;
      // The result is posted through the main looper, so PostResultTask runs on the UI thread
      // whichever thread ran this case.
      new Handler(Looper.getMainLooper()).post(new PostResultTask(payload, finalRestored));
  }
  return;

  case 13:
  {
      Consumer interest = (Consumer) this.firstArg;
      // Cases 13 and 14 both pass a location on to a consumer, each with a different consumer
      // type.
      interest.accept((Location) this.secondArg);
  }
  return;

  case 14:
  {
      ValueConsumer interest = (ValueConsumer) this.firstArg;
      interest.accept((Location) this.secondArg);
  }
  return;

  case 15:
  {
      MainActivity captures = (MainActivity) this.firstArg;
      File temp = (File) this.secondArg;
      // Deletes the temporary file or directory through the activity's recursive helper.
      captures.deleteRecursively(temp);
  }
  return;

  case 16:
  {
      MainActivity owner = (MainActivity) this.firstArg;
      Context payload = (Context) this.secondArg;
      // Packages missing for at least their threshold go into purged. Packages still within it are
      // kept in updatedSweeps instead.
      ArrayList<String> purged = new ArrayList<>();
      try {
        MainActivity.prepareAds(payload);
        PackageManager packageManager = payload.getPackageManager();
        JSONObject record = MainActivity.readSweepRecord(payload);
        // The sweep record is JSON that persists between runs. Its original text is kept so the
        // record is rewritten only when something changed.
        String originalJson = record.toString();
        JSONObject gone = record.optJSONObject("gone");
        // Load the stored package sets.
        Set<String> external = MainActivity.readStringSet("external", record);
        Set<String> installed = MainActivity.readStringSet("installed", record);
        // Packages that have a launcher activity
        Set<String> launchable = new HashSet<>();
        try {
          LauncherApps launcherApps = payload.getSystemService(LauncherApps.class);
          if (launcherApps != null) {
            for (android.content.pm.LauncherActivityInfo info : launcherApps
                .getActivityList(null, android.os.Process.myUserHandle())) {
              launchable.add(info.getComponentName().getPackageName());
            }
          }
        } catch (Exception ignored) {
          // no launchable-app signal available
        }
        Set<String> hidden = MainActivity.loadHiddenSet(payload);
        Set<String> examined = new HashSet<>();
        ArrayList<String> candidates = new ArrayList<>();
        AppDatabase_Impl database = (AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database;
        for (AppEntity item : (List<AppEntity>) DatabaseUtils.execute(database, true, false,
            new DbQueryTask((byte) 0))) {
          // Only AppIcon rows that are not hidden and have a package name are checked.
          // examined.add returns false for a duplicate, so each package is checked once.
          if (!"AppIcon".equals(item.type) || item.isHidden
              || item.pkg == null || item.pkg.isEmpty()) continue;
          if (!examined.add(item.pkg)) continue;
          ApplicationInfo info = MainActivity.getInstalledOrArchivedAppInfo(
              packageManager, item.pkg);
          if (info != null) {
            // For an installed package, the external flag is refreshed. It counts as external when
            // flagged for external storage or when its storage UUID is not the default volume.
            boolean isExternal = (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0
                || (info.storageUuid != null
                && !StorageManager.UUID_DEFAULT.equals(info.storageUuid));
            if (isExternal) {
              external.add(item.pkg);
            } else {
              external.remove(item.pkg);
            }
            installed.add(item.pkg);
            continue;
          }
          // Archived.
          if (MainActivity.isAppArchived(packageManager, item.pkg)) {
            installed.add(item.pkg);
            continue;
          }
          // Known to live on external storage: not treated as uninstalled.
          if (external.contains(item.pkg)) continue;
          // Hidden apps are skipped.
          if (hidden.contains(item.pkg)) continue;
          // What remains is a package that is not found, not archived, not on external storage and
          // not hidden, which makes it a removal candidate.
          candidates.add(item.pkg);
        }
        // Too many missing apps means the package manager is not readable.
        if (candidates.size() > Math.max(3, examined.size() / 2)) {
          // The limit is the larger of 3 and half the examined count. With 20 examined, 10
          // candidates are allowed and 11 abort the whole sweep before anything is recorded or
          // deleted. With 4 examined, 3 are allowed.
          Log.w("MainActivity", candidates.size() + " of " + examined.size()
              + " apps look uninstalled: the package manager cannot be read right now");
          return;
        }
        long now = System.currentTimeMillis();
        long bootNow = android.os.SystemClock.elapsedRealtime();
        // The boot count stays -1 when it cannot be read, which later forces the wall-clock path.
        int bootId = -1;
        try {
          bootId = android.provider.Settings.Global.getInt(
              payload.getContentResolver(), android.provider.Settings.Global.BOOT_COUNT, -1);
        } catch (Exception ignored) {
        }
        JSONObject updatedSweeps = new JSONObject();
        for (String packageName : candidates) {
          JSONObject prev = gone != null ? gone.optJSONObject(packageName) : null;
          // A package with no earlier entry starts at a gap of 0.
          long gap = 0;
          if (prev != null) {
            long accumulated = Math.max(0, prev.optLong("m", 0));
            long prevMarker = prev.optLong("u", -1);
            // On the same boot, the elapsed-time difference is added, which ignores wall-clock
            // changes. Otherwise the wall-clock difference, floored at 0, is added. For example,
            // m=5000, u=10000 and bootNow=70000 on the same boot give a gap of 65000.
            if (bootId >= 0
                && prev.optInt("b", -1) == bootId
                && prevMarker >= 0 && bootNow >= prevMarker) {
              gap = accumulated + (bootNow - prevMarker);
            } else {
              gap = accumulated + Math.max(0, now - prev.optLong("t", now));
            }
          }
          // Packages recorded as installed before use installedThreshold. All others use
          // defaultThreshold.
          long threshold = installed.contains(packageName)
              ? MainActivity.installedThreshold : MainActivity.defaultThreshold;
          if (gap >= threshold) {
            purged.add(packageName);
          } else {
            // Not missing long enough yet: remember it for the next sweep.
            updatedSweeps.put(packageName, new JSONObject()
                .put("t", now)
                .put("b", bootId)
                .put("u", bootNow)
                .put("m", gap));
          }
        }
        // external keeps only the examined packages. installed gains every launchable package and
        // then keeps only those that are launchable or examined, so packages gone from both
        // sources drop out.
        external.retainAll(examined);
        installed.addAll(launchable);
        launchable.addAll(examined);
        installed.retainAll(launchable);
        // gone is replaced as a whole, so packages that reappeared or were purged lose their
        // entry.
        record.put("gone", updatedSweeps);
        MainActivity.putStringSet(record, "external", external);
        MainActivity.putStringSet(record, "installed", installed);
        if (!record.toString().equals(originalJson)) {
          MainActivity.writeSweepRecord(payload, record);
        }
        // Drop the purged packages from the database
        for (Iterator<String> it = purged.iterator(); it.hasNext(); ) {
          String packageName = it.next();
          // Each purged package is checked again just before deletion. One that is installed or
          // archived again is removed from purged and left alone.
          if (MainActivity.getInstalledOrArchivedAppInfo(packageManager, packageName) != null
              || MainActivity.isAppArchived(packageManager, packageName)) {
            it.remove();
            continue;
          }
          AppDao dao = FileExplorerApp.getDatabase().getAppDao();
          for (AppEntity stale : (List<AppEntity>) DatabaseUtils.execute((AppDatabase_Impl) dao.database,
              true, false, new PackageQuery((byte) 5, packageName, true))) {
            // Rows whose parent folder is Desktop are deleted by id. Other rows are deleted as
            // entities.
            if ("Desktop".equals(stale.parentFolder)) {
              dao.deleteById(stale.id);
            } else {
              dao.delete(stale);
            }
          }
          // The gesture and task-bar cleanups each have their own catch, so a failure in one still
          // lets the remaining packages be processed.
          try {
            DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getGestureDao().database,
                false, true, new QueryByTypeTask(packageName, (byte) 8));
          } catch (Exception e) {
            Logger2.error("MainActivity", e);
          }
          try {
            TaskBarAppData sticker = FileExplorerApp.getDatabase().getTaskBarDao().findByPackage(
                packageName, true);
            MainActivity.applyRecord(payload, sticker);
          } catch (Exception e) {
            Logger2.error("MainActivity", e);
          }
        }
        // The UI hand-off happens only when at least one package was actually dropped.
        if (!purged.isEmpty()) {
          Activity ui = owner;
          ui.runOnUiThread(new DispatchRunnable5(ui, purged, payload, (byte) 24));
        }
      } catch (Exception e) {
        // Any other failure ends the sweep and is logged. Deletions already made for earlier
        // packages stay in place.
        ErrorLogger.log(e, new StringBuilder("uninstalled apps not dropped: "), "MainActivity");
      }
  }
  return;

  case 17:
  {
      MainActivity context = (MainActivity) this.firstArg;
      BooleanAction onResult = (BooleanAction) this.secondArg;
      File recycle = FileUtils.getRecycleBinFolder();
      boolean empty;
      // Without storage permission the folder is reported as empty.
      if (!EasyPermissions.hasPermissions(context.mainActivity, MainActivity.storagePermissions)
          && !EasyPermissions.hasPermissions(context.mainActivity, MainActivity.mediaAudioPermissions)) {
        empty = true;
      } else {
        File[] entries = recycle.listFiles();
        // A null listing (for example, a missing folder) counts as empty, just like a folder with
        // no entries.
        empty = entries == null || entries.length == 0;
      }
      // The result is delivered to the callback on the UI thread.
      context.runOnUiThread(new DispatchRunnable2((byte) 5, onResult, empty));
  }
  return;

  case 18:
  {
      MainActivity reference = (MainActivity) this.firstArg;
      MarketObj candidate = (MarketObj) this.secondArg;
      // A null candidate clears marketItem but leaves savedPassword unchanged.
      reference.marketItem = candidate;
      if (candidate != null) {
        // Keep the local password copy aligned with the fetched config.
        MainActivity.savedPassword = candidate.getPassword();
      }
  }
  return;

  case 19:
  {
      MainActivity context = (MainActivity) this.firstArg;
      List<HiddenAppData> hidden = (List<HiddenAppData>) this.secondArg;
      // The list is copied before loading starts, so later changes to the caller's list do not
      // reach hiddenApps2.
      context.hiddenApps2 = new ArrayList<>(hidden);
      context.startLoading();
  }
  return;

  case 20:
  {
      CameraManager manager = (CameraManager) this.firstArg;
      CameraManager.TorchCallback callback = (CameraManager.TorchCallback) this.secondArg;
      try {
        // A failure to unregister is logged and not rethrown.
        manager.unregisterTorchCallback(callback);
      } catch (Exception e) {
        Logger2.error("MainActivity", e);
      }
  }
  return;

  case 21:
  {
      MainActivity activity = (MainActivity) this.firstArg;
      ActivityHolderCallback client = (ActivityHolderCallback) this.secondArg;
      // Wraps the activity in a holder before passing it to the client.
      client.onActivity(new ActivityInstanceHolder(activity));
  }
  return;

  case 22:
  {
      MainActivity activity = (MainActivity) this.firstArg;
      WidgetHost widgetHost = (WidgetHost) this.secondArg;
      try {
        // A failure to start listening is logged, and the refresh and background task still run.
        widgetHost.startListening();
      } catch (Exception e) {
        Log.e("MainActivity", "Error starting widget host listening", e);
      }
      WidgetRefresh.schedule(activity);
      activity.runInBackground(new TaskDispatcher2(activity, widgetHost));
  }
  return;

  case 23:
  {
      MainActivity mainActivity = (MainActivity) this.firstArg;
      AtomicBoolean granted = (AtomicBoolean) this.secondArg;
      if (mainActivity.isFinishing() || mainActivity.isDestroyed()) return;
      // The granted flag is read when this runs, so the message reflects whatever was set before
      // the post.
      android.widget.Toast.makeText(mainActivity.mainActivity,
          granted.get() ? R.string.premium_restored : R.string.premium_nothing_to_restore,
          android.widget.Toast.LENGTH_LONG).show();
  }
  return;

  case 24:
  {
      MainActivity activity = (MainActivity) this.firstArg;
      List<DockItem> captures = (List<DockItem>) this.secondArg;
      // A finishing or destroyed activity skips updating the dock.
      if (activity.isFinishing() || activity.isDestroyed()) return;
      activity.homeDock.setItems(captures);
  }
  return;

  case 25:
  {
      MainActivity reference = (MainActivity) this.firstArg;
      int[] states = (int[]) this.secondArg;
      // states[0] is a countdown shared by several posts. Each run decrements it, and only the run
      // that reaches zero refreshes. Starting from 2, the second run calls refreshOnResume.
      if (--states[0] == 0) {
        reference.refreshOnResume();
      }
  }
  return;

  case 26:
  {
      TaskDispatcher dispatcher = (TaskDispatcher) this.firstArg;
      String key = (String) this.secondArg;
      // The dispatcher's payload must be the MainActivity, and a non-null page view must be a
      // HomeScreenView for the cast to succeed.
      MainActivity activity = (MainActivity) dispatcher.payload;
      DesktopView dv = activity.getCurrentPageView();
      if (dv != null) {
        ((HomeScreenView) dv).removeItemByKey(key);
        dv.invalidate();
      }
  }
  return;

  case 27:
  {
      NotificationService notificationService = (NotificationService) this.firstArg;
      Intent intent = (Intent) this.secondArg;
      try {
          // A broadcast failure is logged and not rethrown.
          LocalBroadcastManager.getInstance(notificationService.context).sendBroadcast(intent);
      } catch (Exception e) {
          Logger2.error("NotificationService", e);
      }
  }
  return;

  case 28:
  {
      ListenerHub listenerHub = (ListenerHub) this.firstArg;
      Event deviceStorageEvent = (Event) this.secondArg;
      // Listeners are notified while the hub's lock is held, so no other block synchronized on
      // that lock runs during dispatch.
      synchronized (listenerHub.lock) {
        for (EventListener listener : listenerHub.listeners) {
          listener.dispatch(deviceStorageEvent, false);
        }
      }
  }
  return;

  default:
  {
      // Every opcode not matched by cases 0 to 28 ends up here.
      ServiceHolder captures = (ServiceHolder) this.firstArg;
      CountDownLatch latch = (CountDownLatch) this.secondArg;
      try {
        TransportContext t = ((TransportContext) captures.holder.target).withPriority(Priority.HIGHEST);
        SchedulerHolder.get().scheduler.schedule(t, 1);
      } catch (Exception e) {
      }
      // The latch is counted down even when scheduling throws, so a thread waiting on it is always
      // released.
      latch.countDown();
  }
  return;

  }
  }
}
