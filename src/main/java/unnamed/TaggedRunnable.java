/*
 * Runs one of many unrelated UI and background jobs, chosen by the type byte; target is the object
 * that job casts and works on. Several jobs do their work first and then post a second
 * TaggedRunnable to the UI thread whose target is the first runnable, so the follow-up reaches the
 * same holder through two levels of target: 3 posts 2, 10 posts 9, 19 posts 18, 22 posts 21, and
 * the default case posts 28 after 500 ms. Types 5 and 16 repost this same instance on the next
 * animation frame, and type 12 reposts its tick every second. Target must match the cast each type
 * makes, or run throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TaggedRunnable implements Runnable {
   /**
    * Selects the job; values 0 to 28 have their own cases, and any other value runs the default
    * job, which moves the selected files to the recycle bin.
    */
   public final byte type;
   /**
    * For the follow-up types 2, 9, 18, 21 and 28, this is the TaggedRunnable that posted them.
    */
   public final Object target;

   public TaggedRunnable(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            // Blocks on the queue and handles each item until stopped is set, holding the calling
            // thread the whole time.
            QueueWorker worker = (QueueWorker) this.target;

            while (!worker.stopped) {
               try {
                  worker.handle((QueueItem) worker.queue.remove());
               } catch (InterruptedException e) {
                  // Interruption only restores the thread's interrupt flag; the loop keeps going
                  // until stopped is true.
                  Thread.currentThread().interrupt();
               }
            }
            break;
         }
         case 1: {
            SemanticsOwnerHolder owner = (SemanticsOwnerHolder) this.target;
            // Drops any pending posts of this runnable before the stored event is re-sent.
            owner.removeCallbacks(this);
            MotionEvent event = owner.lastEvent;
            if (event != null) {
               int actionMasked = event.getActionMasked();
               // re-send the last event unless the pointer went up or left the view
               if (actionMasked != 10 && actionMasked != 1) {
                  int action;
                  // Maps the action: hover move 7 stays 7, scroll 8 becomes 9, hover enter 9
                  // becomes 7, and anything else, e.g. down 0 or move 2, becomes move 2.
                  if (actionMasked != 7) {
                     if (actionMasked == 8) {
                        action = 9;
                     } else if (actionMasked != 9) {
                        action = 2;
                     } else {
                        action = 7;
                     }
                  } else {
                     action = 7;
                  }

                  owner.dispatchMotion(event, action, owner.pointerId, false);
               }
            }
            break;
         }
         // UI-thread follow-up to type 3: target is the type 3 runnable, and its holder's
         // mediaClock dialog is dismissed.
         case 2:
            ((PendingDialog) ((LauncherItemHolder) ((TaggedRunnable) this.target).target).mediaClock).dismiss();
            break;
         case 3: {
            // Deletes the holder's item from the app table, and sends UI work through
            // runOnUiThread.
            AppDao dao = FileExplorerApp.getDatabase().getAppDao();
            LauncherItemHolder holder = (LauncherItemHolder) this.target;
            MainActivity activity = (MainActivity) holder.owner;
            dao.deleteItem((ViewItem) holder.payload);
            // An item removed from the Hidden Apps folder is shown again, and the reloaded
            // hidden-app list is passed to the activity on the UI thread as a type 19 task.
            if ("Hidden Apps".equals(((ViewItem) holder.payload).parentFolder)) {
               ViewItem hiddenItem = (ViewItem) holder.payload;
               String pkg = hiddenItem.pkg;
               if (pkg != null) {
                  EdgeToEdgeHelper.showApp(pkg, hiddenItem.isCurrentUser);
                  List apps = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                  activity.runOnUiThread(new TaskRunnable2(activity, apps, (byte) 19));
               }
            }

            ViewItem item = (ViewItem) holder.payload;
            // The in-memory item is blanked after the delete so its slot becomes empty: type
            // AppEmpty, an empty rename and no icon.
            item.type = "AppEmpty";
            item.rename = "";
            item.icon = null;
            // Passing this runnable as the target lets type 2 reach the same holder.
            activity.runOnUiThread(new TaggedRunnable(this, (byte) 2));
            break;
         }
         case 4: {
            ViewContextPair pair = (ViewContextPair) this.target;
            // Builds the chooser list: a vertical layout with a divider, a new adapter stored on
            // the binding, and then the list layout animation.
            RecyclerView recycler = (RecyclerView) ((View) pair.view).findViewById(R.id.recycler);
            ListBinding binding = (ListBinding) pair.context;
            recycler.setLayoutManager(new LinearLayoutManager(binding.context));
            recycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(binding.context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
            binding.adapter = new ChooserListAdapter(binding.context, binding.items, binding.layout, binding.options, (byte) 0);
            recycler.setAdapter(binding.adapter);
            Interpolators.runLayoutAnimation(recycler, R.anim.w11_layout_anim_list);
            break;
         }
         case 5: {
            FlingAnimator fling = (FlingAnimator) this.target;
            FlingTarget view = fling.target;
            FlingState state = fling.state;
            // Fling step: does nothing once running is false; otherwise it scrolls one frame's
            // worth and reposts itself on the next animation frame.
            if (fling.running) {
               // The first frame starts the clock; endTime -1 means no end has been set yet, and
               // progress starts at 0.5.
               if (fling.firstFrame) {
                  fling.firstFrame = false;
                  long now = state.startTime = AnimationUtils.currentAnimationTimeMillis();
                  state.endTime = -1L;
                  state.lastTime = now;
                  state.progress = 0.5F;
               }

               // Stops when an end time is set and more than timeout ms have passed since it, or
               // when the fling is no longer active.
               if (state.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.endTime + state.timeout || !fling.isActive()) {
                  fling.running = false;
               } else {
                  // A pending cancel is delivered once to the target view as an ACTION_CANCEL (3)
                  // event at 0,0, and the event is then recycled.
                  if (fling.cancelPending) {
                     fling.cancelPending = false;
                     long uptime = SystemClock.uptimeMillis();
                     MotionEvent cancel = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                     view.onTouchEvent(cancel);
                     cancel.recycle();
                  }

                  // A zero lastTime means the first-frame setup never ran; the code only warns,
                  // and nothing is reposted.
                  if (state.lastTime != 0L) {
                     long now = AnimationUtils.currentAnimationTimeMillis();
                     float value = state.interpolate(now);
                     long elapsed = now - state.lastTime;
                     state.lastTime = now;
                     // The factor 4v - 4v² is 0 at v=0 and at v=1 and peaks at 1 when v=0.5. For
                     // example, 16 ms elapsed with v=0.5 and scale 2 gives a delta of 32 px, and
                     // the int cast truncates any fraction.
                     int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * state.scale);
                     fling.scroller.scrollListBy(delta);
                     view.postOnAnimation(this);
                  } else {
                     LogUtils.warn("Cannot compute scroll delta before calling start()");
                  }
               }
            }
            break;
         }
         case 6: {
            SideSheetTask task = (SideSheetTask) this.target;
            // Clears pending first, to mark that this posted settle step has run.
            task.pending = false;
            com.google.android.material.sidesheet.SideSheetBehavior behavior = (com.google.android.material.sidesheet.SideSheetBehavior) task.sheet;
            androidx.customview.widget.ViewDragHelper dragHelper = behavior.viewDragHelper;
            // While a drag is in progress the sheet is settled through the task; otherwise it is
            // moved to the target state only when behavior.state is 2.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
               task.animateTo(task.targetState);
            } else if (behavior.state == 2) {
               behavior.setStateInternal(task.targetState);
            }
            break;
         }
         case 7: {
            MainActivityHolder holder = ((ChangeIconTask) this.target).holder;
            MainActivity activity = (MainActivity) holder.activity;
            ViewItem item = (ViewItem) holder.viewItem;
            // When a folder is open and the item belongs to a folder other than Desktop, launchApp
            // is called with that folder's name; otherwise the current screen only schedules a
            // layout.
            if (((HomeScreenView) activity.currentScreen).hasFolderOpen() && !item.parentFolder.equals("Desktop")) {
               DesktopView screen = activity.currentScreen;
               String parentFolder = item.parentFolder;
               ((HomeScreenView) screen).launchApp(parentFolder);
            } else {
               ((HomeScreenView) activity.currentScreen).scheduleLayout(null);
            }
            break;
         }
         case 8: {
            FolderCreateTask task = (FolderCreateTask) this.target;
            ChooseActionActivity activity = (ChooseActionActivity) task.arg3;
            // Marks the gesture chooser as handling swipe down before its tabs and pager are
            // built.
            activity.isSwipeDown = true;
            TabLayout tabs = (TabLayout) task.arg1;
            ViewPager pager = (ViewPager) task.arg2;
            // setupWithViewPager runs before the adapter is set; TabLayout's default auto-refresh
            // fills in the tabs once the adapter arrives.
            tabs.setupWithViewPager(pager);
            pager.setAdapter(new GesturePagerAdapter(activity, activity.getPageItems()));
            break;
         }
         // UI-thread follow-up to type 10: reports RESULT_OK (-1) and finishes the activity that
         // owns the chooser adapter.
         case 9: {
            EntryHolder holder = (EntryHolder) ((TaggedRunnable) this.target).target;
            ((Activity) ((ChooserListAdapter) holder.adapter).context).setResult(-1);
            ((Activity) ((ChooserListAdapter) holder.adapter).context).finish();
            break;
         }
         case 10: {
            EntryHolder holder = (EntryHolder) this.target;
            ChooserListAdapter adapter = (ChooserListAdapter) holder.adapter;
            ChooseActionActivity activity = (ChooseActionActivity) adapter.context;
            // Replaces the gesture's stored action: rows with this gesture name are deleted, then
            // one app entry built from the picked AppDetail is inserted, and closing is handed to
            // a type 9 runnable on the UI thread.
            activity.actionHelper.deleteByName(activity.gestureName);
            GestureEntry[] entries = new GestureEntry[1];
            GestureEntry entry = entries[0] = new GestureEntry();
            AppDetail detail = (AppDetail) holder.detail;
            entry.set(detail.userId, activity.gestureName, "app", detail.label, detail.pkg, detail.activityInfoName, detail.isLocked, detail.isCurrentUser);
            activity.actionHelper.insertAll(entries);
            ((Activity) adapter.context).runOnUiThread(new TaggedRunnable(this, (byte) 9));
            break;
         }
         case 11: {
            SyncGate gate = (SyncGate) this.target;
            boolean started;
            // tryBegin and the done flag are handled under the gate's monitor. Java monitors are
            // reentrant, so the nested synchronized block on the same gate does not block.
            synchronized (gate) {
               started = gate.tryBegin();
               if (started) {
                  synchronized (gate) {
                     gate.done = true;
                  }
               }
            }

            if (started) {
               SyncRecord record = gate.store.current();
               // When the stored lastRun is still later than the current time, this run is
               // skipped.
               if (new Date(System.currentTimeMillis()).before(record.lastRun)) {
                  gate.skip();
               } else {
                  // Otherwise the primary and secondary pending results are combined and
                  // transformed with a ReleaseCallback on the gate's executor, and a type 5
                  // ActionRunnable listens for the transformed result.
                  Pending[] combined = new Pending[1];
                  Pending[] sources = new Pending[2];
                  Source source = (Source) gate.source;
                  Pending primary = sources[0] = source.primary();
                  Pending secondary = sources[1] = source.secondary();
                  Pending transformed = combined[0] = FutureOps.all(sources).transform(gate.executor, new ReleaseCallback(gate, primary, secondary, (byte) 0));
                  FutureOps.all(combined).addListener(gate.executor, new ActionRunnable(gate, transformed, (byte) 5));
               }
            }
            break;
         }
         case 12: {
            MediaTicker panel = (MediaTicker) this.target;
            Context context = panel.context;
            TaggedRunnable tick = (TaggedRunnable) panel.tick;
            Handler handler = (Handler) panel.handler;
            NotificationViewHolder viewHolder = (NotificationViewHolder) panel.holder;
            // While the notification row is not shown, no sessions are queried; the tick is simply
            // posted again one second later.
            if (viewHolder != null && !viewHolder.itemView.isShown()) {
               handler.postDelayed(tick, 1000L);
            } else {
               // duration of the first playing session, 0 when nothing is playing
               long duration;
               // The labelled break skips the zero assignment below. Finishing the loop, or any
               // exception such as a SecurityException without notification access or a null
               // playback state, falls through to it.
               findDuration: {
                  try {
                     MediaSessionManager manager = (MediaSessionManager) panel.sessionManager;
                     // The session manager is looked up once and cached on the panel.
                     if (manager == null) {
                        manager = (MediaSessionManager) context.getSystemService("media_session");
                        panel.sessionManager = manager;
                     }

                     List<MediaController> sessions = manager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

                     for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).getPlaybackState().getState() == 3) {
                           duration = sessions.get(i).getMetadata().getLong("android.media.metadata.DURATION");
                           break findDuration;
                        }
                     }
                  } catch (Exception e) {
                  }
                  duration = 0L;
               }

               if (duration > 0L) {
                  // The position comes from a second query that again takes the first playing
                  // session; on any failure it stays 0.
                  long position = 0L;
                  try {
                     MediaSessionManager manager = (MediaSessionManager) panel.sessionManager;
                     if (manager == null) {
                        manager = (MediaSessionManager) context.getSystemService("media_session");
                        panel.sessionManager = manager;
                     }

                     List<MediaController> sessions = manager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

                     for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).getPlaybackState().getState() == 3) {
                           position = sessions.get(i).getPlaybackState().getPosition();
                           break;
                        }
                     }
                  } catch (Exception e) {
                  }

                  NotificationViewHolder holder = (NotificationViewHolder) panel.holder;

                  try {
                     String durationText = FileUtils.formatDuration(duration);
                     String positionText = FileUtils.formatDuration(position);
                     if (holder != null) {
                        holder.duration.setText(durationText);
                        holder.progressText.setText(positionText);
                        if (duration > 0L) {
                           // Gives percent progress, e.g. position 30000 ms of a 120000 ms
                           // duration gives 25.
                           holder.progressBar.setProgress((int) ((float) position / duration * 100.0F));
                        }
                     }
                  } catch (Exception e) {
                     Logger2.error("CustomMediaNotificationAdapter", e);
                  }

                  // The tick keeps reposting every second while something is playing.
                  handler.postDelayed(tick, 1000L);
               } else {
                  // When nothing is playing, pending ticks are removed and the loop stops until
                  // something posts the tick again.
                  handler.removeCallbacks(tick);
               }
            }
            break;
         }
         case 13: {
            ViewItemFlagsUpdater updater = (ViewItemFlagsUpdater) this.target;
            // Copies eleven added flags from the picker dialog into the matching switches.
            CompoundButton wallpaperSwitch = updater.wallpaperSwitch;
            ShortcutPickerDialog flags = updater.holder;
            wallpaperSwitch.setChecked(flags.wallpaperAdded);
            updater.widgetsSwitch.setChecked(flags.widgetsAdded);
            updater.customiseSwitch.setChecked(flags.customiseAdded);
            updater.lockedAppsSwitch.setChecked(flags.lockedAppsAdded);
            updater.hiddenAppsSwitch.setChecked(flags.hiddenAppsAdded);
            updater.flashlightSwitch.setChecked(flags.flashAdded);
            updater.spinWheelSwitch.setChecked(flags.spinWheelAdded);
            updater.dailyCheckinSwitch.setChecked(flags.dailyCheckinAdded);
            updater.themeSwitch.setChecked(flags.themeAdded);
            updater.settingsSwitch.setChecked(flags.widgetSettingAdded);
            updater.recycleBinSwitch.setChecked(flags.recycleBinAdded);
            break;
         }
         case 14: {
            DialogHolder holder = (DialogHolder) this.target;
            holder.listener.onDismiss(holder.dialog);
            break;
         }
         case 15: {
            DrawerPeek peek = (DrawerPeek) this.target;
            NavigationDrawerView drawer = peek.drawer;
            // Drawer peek: slides the drawer on the gravity side (3 for left, 5 for right) so that
            // only edgeSize pixels of it show.
            int edgeSize = peek.dragger.getEdgeSize();
            int gravity = peek.gravity;
            boolean fromLeft = gravity == 3;

            View drawerView;
            int targetLeft;
            if (fromLeft) {
               drawerView = drawer.findDrawer(3);
               // The left target is -width + edgeSize, e.g. a width of 300 and an edge of 20 give
               // -280. The right target is the parent width minus edgeSize, e.g. 1080 - 20 = 1060.
               targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
            } else {
               drawerView = drawer.findDrawer(5);
               targetLeft = drawer.getWidth() - edgeSize;
            }

            // Slides only when the drawer is still further off screen than the target and its lock
            // state is 0, which is unlocked.
            if (drawerView != null && (fromLeft && drawerView.getLeft() < targetLeft || !fromLeft && drawerView.getLeft() > targetLeft) && drawer.getDrawerLockState(drawerView) == 0) {
               DrawerLayoutParams params = (DrawerLayoutParams) drawerView.getLayoutParams();
               peek.dragger.smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
               params.isPeeking = true;
               drawer.invalidate();

               // The drawer on the opposite side is closed.
               View otherDrawer = drawer.findDrawer(gravity != 3 ? 3 : 5);
               if (otherDrawer != null) {
                  drawer.closeDrawer(otherDrawer);
               }

               // Children get a single ACTION_CANCEL on the first peek; touchSent stops later
               // peeks from sending it again.
               if (!drawer.touchSent) {
                  long uptime = SystemClock.uptimeMillis();
                  MotionEvent cancel = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                  int childCount = drawer.getChildCount();

                  for (int i = 0; i < childCount; i++) {
                     drawer.getChildAt(i).dispatchTouchEvent(cancel);
                  }

                  cancel.recycle();
                  drawer.touchSent = true;
               }
            }
            break;
         }
         case 16: {
            DrawerReorderController controller = (DrawerReorderController) this.target;
            RecyclerView recyclerView = controller.recyclerView;
            // Auto-scroll while reordering: scrolls by scrollDelta each frame, then picks the
            // hovered position again from the last touch point.
            if (controller.isDragReady() && controller.scrollDelta != 0) {
               // Stops when the list cannot scroll further in the delta's direction (a positive
               // delta means down); scrollScheduled is cleared on every exit that does not repost.
               if (!recyclerView.canScrollVertically(controller.scrollDelta > 0 ? 1 : -1)) {
                  controller.scrollScheduled = false;
                  break;
               }

               recyclerView.scrollBy(0, controller.scrollDelta);
               controller.updateHoverPosition(controller.findPositionAt(controller.touchX, controller.touchY));
               recyclerView.postOnAnimation(this);
               break;
            }

            controller.scrollScheduled = false;
            break;
         }
         case 17: {
            FlingTarget view = (FlingTarget) this.target;
            // Drops the finished animator reference, then refreshes the drawable state.
            view.animator = null;
            view.drawableStateChanged();
            break;
         }
         case 18: {
            // UI-thread follow-up to type 19: target is the type 19 runnable.
            BinTask task = (BinTask) ((TaggedRunnable) this.target).target;
            MainActivity activity = (MainActivity) ((ImageRequestHandler) task.holder).holder;
            File binFolder = FileUtils.getRecycleBinFolder();
            // On the main looper, the bin folder is deleted on a new thread named empty-bin; on
            // any other thread it is deleted inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
               new Thread(new TaskRunnable2(activity, binFolder, (byte) 15), "empty-bin").start();
            } else {
               activity.deleteRecursively(binFolder);
            }

            ((MainActivity) ((ImageRequestHandler) task.holder).holder).refreshHomeScreens();
            // The home screens refresh straight away, without waiting for a deletion still running
            // on the empty-bin thread.
            DesktopView screen = (DesktopView) ((ImageRequestHandler) task.holder).payload;
            if (screen != null) {
               ((HomeScreenView) screen).scheduleLayout(null);
            }
            break;
         }
         case 19: {
            AppDao dao = FileExplorerApp.getDatabase().getAppDao();
            ImageRequestHandler holder = (ImageRequestHandler) ((BinTask) this.target).holder;
            String title = ((MainActivity) holder.holder).getString(R.string.recycle_bin);
            // Makes two database writes for the recycle_bin and rec_empty item, then runs the UI
            // follow-up as type 18 with this runnable as its target.
            DatabaseUtils.execute((AppDatabase_Impl) dao.database, false, true, new RecycleBinEntity("recycle_bin", "rec_empty", title, (byte) 24));
            DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new RecycleBinRecord("recycle_bin", "rec_empty", (byte) 1));
            ((MainActivity) holder.holder).runOnUiThread(new TaggedRunnable(this, (byte) 18));
            break;
         }
         case 20: {
            FadeAnimator fade = (FadeAnimator) this.target;
            ValueAnimator animator = fade.animator;
            int state = fade.state;
            // Fade out: state 1 cancels the running animator first, state 2 starts the fade
            // directly, and any other state does nothing.
            if (state != 1) {
               if (state != 2) {
                  break;
               }
            } else {
               animator.cancel();
            }

            // State 3 then animates from the current animated value down to 0 over 500 ms.
            fade.state = 3;
            animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
            animator.setDuration(500L);
            animator.start();
            break;
         }
         // UI-thread follow-up to type 22: dismisses the dialog of the listener held by the type
         // 22 runnable.
         case 21:
            ((PendingDialog) ((ActionModeListener) ((TaggedRunnable) this.target).target).dialog).dismiss();
            break;
         case 22: {
            AppDao dao = FileExplorerApp.getDatabase().getAppDao();
            ActionModeListener listener = (ActionModeListener) this.target;
            // Deletes the item and marks it AppEmpty with no icon; unlike type 3, rename is left
            // unchanged and hidden apps are not shown again.
            dao.deleteItem((ViewItem) listener.item);
            ViewItem item = (ViewItem) listener.item;
            item.type = "AppEmpty";
            item.icon = null;
            ((MainActivity) listener.activity).runOnUiThread(new TaggedRunnable(this, (byte) 21));
            break;
         }
         case 23: {
            FileExplorerFragment fragment = ((BackgroundTask) this.target).fragment;
            // Compressing needs at least one entry; with none, a short toast is shown instead.
            if (fragment.allEntries.size() == 0) {
               ToastUtil.makeText(fragment.activity, R.string.fm_select_to_compress, 0).show();
            } else {
               Calendar calendar = Calendar.getInstance();
               // The archive name comes from the current time in the pattern
               // Zipped-yyyyMMddHHmmss.zip, and the task is given currentDir.
               String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
               new ZipTask(fragment, fragment.allEntries, HashUtil.concat("Zipped-", stamp, ".zip")).execute(new File[]{fragment.currentDir});
               // The folder is reopened, and selection and paste mode are cleared, right after the
               // task's execute call returns.
               fragment.openFolder(fragment.currentDir, null);
               fragment.adapter.selectionMode = false;
               fragment.pendingPasteMode = Boolean.FALSE;
               fragment.adapter.refresh();
            }
            break;
         }
         case 24: {
            FileExplorerFragment fragment = ((BackgroundTask) this.target).fragment;
            // Dismisses the progress dialog, shows info for selectedEntry, then leaves selection
            // mode and reloads the folder; type 25 does the same without a dialog.
            fragment.progressDialog.dismiss();
            FileListEntry entry = fragment.selectedEntry;
            Prefs.showFileInfo(fragment.activity, entry);
            fragment.adapter.selectionMode = false;
            fragment.openFolder(fragment.currentDir, null);
            fragment.adapter.refresh();
            break;
         }
         case 25: {
            FileExplorerFragment fragment = (FileExplorerFragment) ((ViewContextPair) this.target).context;
            FileListEntry entry = fragment.selectedEntry;
            Prefs.showFileInfo(fragment.activity, entry);
            fragment.adapter.selectionMode = false;
            fragment.openFolder(fragment.currentDir, null);
            fragment.adapter.refresh();
            break;
         }
         case 26: {
            FileExplorerFragment fragment = (FileExplorerFragment) ((DeleteListener) this.target).owner;
            // Deletes the selected entries one per run: the first is removed from the list and
            // handed to a DeleteTask. An empty list ends with a refresh and a toast, and a null
            // list does nothing.
            if (fragment.selectedEntries != null) {
               if (fragment.selectedEntries.size() == 0) {
                  fragment.refreshCurrent();
                  fragment.fileListener();
                  ToastUtil.makeText(fragment.activity, R.string.fm_files_deleted, 1).show();
               } else {
                  File[] files = new File[]{fragment.getFirstSelectedFile()};
                  fragment.selectedEntries.remove(0);
                  new DeleteTask(fragment, fragment.deleteCallback).execute(files);
               }
            }
            break;
         }
         case 27: {
            FileExplorerFragment fragment = (FileExplorerFragment) ((MenuActionListener) this.target).target;
            // Copies or moves the selected entries one per run; cutFlag picks clipboard mode 1
            // with the move toast, or mode 0 with the copy toast.
            if (fragment.selectedEntries != null) {
               if (fragment.selectedEntries.size() == 0) {
                  // The finishing work runs only while the fragment is added.
                  if (fragment.isAdded()) {
                     fragment.clipboardHasItems = false;
                     fragment.clipboardFile = null;
                     fragment.clipboardEntries.clear();
                     fragment.pendingPasteMode = Boolean.FALSE;
                     fragment.updateActionBar();
                     fragment.refreshCurrent();
                     fragment.fileListener();
                     if (fragment.cutFlag) {
                        ToastUtil.makeText(fragment.activity, fragment.getString(R.string.move_complete), 1).show();
                     } else {
                        ToastUtil.makeText(fragment.activity, fragment.getString(R.string.copy_complete), 1).show();
                     }
                  }
               } else {
                  File file = fragment.getFirstSelectedFile();
                  fragment.selectedEntries.remove(0);
                  if (fragment.cutFlag) {
                     FileUtils.setClipboard(file, 1);
                  } else {
                     FileUtils.setClipboard(file, 0);
                  }

                  // The paste target is currentDir, and entryListener is passed to the task.
                  new MoveToTrashTask(fragment, FileUtils.getClipboardMode(), fragment.entryListener).execute(new File[]{fragment.currentDir});
               }
            }
            break;
         }
         case 28: {
            // UI follow-up of the default case: refreshes if the fragment is still added, and
            // shows the moved-to-bin toast only when pendingPasteMode is false.
            MultiTypeHolder holder = (MultiTypeHolder) ((TaggedRunnable) this.target).target;
            FileExplorerFragment fragment = (FileExplorerFragment) holder.target;
            if (fragment.isAdded()) {
               String[] folderNames = FileExplorerFragment.FOLDER_NAMES;
               fragment.refreshCurrent();
               ((FileExplorerFragment) holder.target).fileListener();
               if (!((FileExplorerFragment) holder.target).pendingPasteMode) {
                  ToastUtil.makeText(((FileExplorerFragment) holder.target).activity, R.string.fm_files_moved_to_bin, 0).show();
               }
            }
            break;
         }
         default: {
            // Moves the selected entries to the recycle bin one per run; when none remain, type 28
            // is posted on thisPcLayout after 500 ms.
            MultiTypeHolder holder = (MultiTypeHolder) this.target;
            FileExplorerFragment fragment = (FileExplorerFragment) holder.target;
            if (fragment.selectedEntries != null) {
               if (fragment.selectedEntries.size() == 0) {
                  fragment.thisPcLayout.postDelayed(new TaggedRunnable(this, (byte) 28), 500L);
               } else {
                  File file = fragment.getFirstSelectedFile();
                  fragment.selectedEntries.remove(0);
                  // A selected .Recycle Bin folder is not moved; fileOps only schedules a refresh.
                  if (!file.getName().equals(".Recycle Bin")) {
                     FileUtils.setClipboard(file, 1);
                     new MoveToTrashTask(fragment, FileUtils.getClipboardMode(), fragment.fileOps).execute(new File[]{FileUtils.getRecycleBinFolder()});
                  } else {
                     fragment.fileOps.scheduleRefresh();
                  }
               }
            }
            break;
         }
      }
   }
}
