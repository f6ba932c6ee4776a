/*
 * Carries one deferred job per instance, chosen by a kind byte and the object given at
 * construction, so one Runnable class serves many unrelated callers. The TaskTarget constructor
 * leaves owner null, and run() calls the target's handle(). The two owner constructors leave
 * target null, so run() passes the kind to runOwner, which does that kind's job on owner. Jobs
 * include activity recreation, Compose semantics and content-capture checks, a spring-animation
 * frame that reposts itself, badge updates, dock reordering, a drag swap animation, a font POST
 * and database row work. If a kind is paired with the wrong owner class, the cast in runOwner
 * throws ClassCastException.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.SimpleArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;

import kotlin.Unit;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the target's handle method; every kind value does the same thing. Built with another
 * object instead (the kinds moved from DispatchRunnable.2.java), it runs that kind's work on it:
 * each value 0–28 casts owner to a different class, and any other value treats it as a
 * PendingUpdate. Kind and owner cast must always be chosen together by the caller.
 */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    /**
     * Set only by the TaskTarget constructor. Whether it is null is the only thing that decides
     * between run()'s two paths.
     */
    public final TaskTarget target;
    // Target of the kinds moved from DispatchRunnable.2.java; run() casts it per kind.
    public final Object owner;

    public DispatchRunnable(TaskTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.owner = null;
    }

    /**
     * Owner constructor that takes an extra argument. Like the two-argument owner constructor, it
     * leaves target null, so run() goes to runOwner.
     */
    public DispatchRunnable(Object target, Object extra, byte type) {
        this.kind = type;
        this.target = null;
        this.owner = target;
    }

    public DispatchRunnable(Object target, byte type) {
        this.kind = type;
        this.target = null;
        this.owner = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TaskHandler taskHandler = this.target;
        // A null target means an owner job, and the switch below is not reached. When a target is
        // set, owner is null and is never read.
        if (taskHandler == null) {
            runOwner(kind);
            return;
        }
        switch (kind) {
            case 0:
                taskHandler.handle();
                return;
            default:
                taskHandler.handle();
                return;
        }
    }

    // The kinds of DispatchRunnable.2.java, each casting owner to its own class; their numbers
    // overlap the TaskTarget kinds of run(), which a null target tells apart.
    private void runOwner(byte type) {
        switch (type) {
            case 0:
                ((TaskHolder) this.owner).execute();
                return;
            case 1: {
                // Kind 1 recreates the activity, and does nothing at all if the activity is
                // already finishing.
                Activity activity = (Activity) this.owner;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreateHelper.mainHandler;
                    Method method = ActivityRecreateHelper.requestRelaunchMethod;
                    // From API 28, plain recreate() is used. Below 28, the reflective path through
                    // ActivityRecreateHelper is tried first.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch goes through requestRelaunchMethod, so
                        // that method must have been found. On lower levels, recreate() is called
                        // inside the hooked section instead. In both cases at least one of the two
                        // perform-stop methods must exist, or the reflective path is skipped.
                        boolean relaunchNeeded = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                        boolean recreated = false;
                        // Relaunch through the activity thread; on any failure fall back to a plain recreate()
                        if ((!relaunchNeeded || method != null)
                                && (ActivityRecreateHelper.performStopMethod != null
                                        || ActivityRecreateHelper.performStopLegacyMethod != null)) {
                            try {
                                // Reflection reads the activity's token and its main-thread
                                // object. If either is null, recreated stays false, so the plain
                                // recreate() below runs instead.
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // TaskDispatcher mode 1 and, in the finally block,
                                        // CallbackDispatcher mode 2 are both posted to the main
                                        // handler rather than run here. The finally makes sure the
                                        // second is queued even when the relaunch call throws.
                                        ActivityLifecycleHook callbacks = new ActivityLifecycleHook(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        handler.post(new TaskDispatcher(callbacks, token, (byte) 1));
                                        try {
                                            if (relaunchNeeded) {
                                                // invoke throws on an argument mismatch or on any
                                                // exception inside the reflected method. The catch
                                                // below turns either case into the plain recreate()
                                                // fallback.
                                                method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new CallbackDispatcher(application, callbacks, (byte) 2));
                                        }
                                        // Set only after the relaunch call returns normally; an
                                        // exception skips this line.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable th) {
                                recreated = false;
                            }
                        }
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                }
                return;
            }
            case 2:
                ((AnalogClockDrawable) this.owner).invalidateSelf();
                return;
            case 3: {
                // Kind 3 forces measureAndLayout(true) before the semantics check, so the check
                // reads the latest layout. Each phase gets its own trace section, closed in
                // finally. dirty is cleared only after both phases return, so an exception leaves
                // it true.
                SemanticsUpdater semanticsUpdater = (SemanticsUpdater) this.owner;
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    semanticsUpdater.owner.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    semanticsUpdater.checkForChanges();
                } finally {
                    Trace.endSection();
                }
                semanticsUpdater.dirty = false;
                return;
            }
            case 4: {
                // Kind 4 does nothing unless the helper reports changes. Otherwise, after a forced
                // layout, each id in ids that the current structure no longer contains gets a
                // VIEW_DISAPPEAR event. Then appear events are sent from the semantics root, the
                // stored structure is replaced and pending state is cleared, all inside one trace
                // section.
                ContentCaptureHelper contentCaptureHelper = (ContentCaptureHelper) this.owner;
                boolean hasChanges = contentCaptureHelper.hasChanges();
                SemanticsOwnerHolder semanticsOwnerHolder = contentCaptureHelper.owner;
                if (hasChanges) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        semanticsOwnerHolder.measureAndLayout(true);
                        PackedIntSet ids = contentCaptureHelper.ids;
                        int[] elements = ids.elements;
                        long[] metadata = ids.metadata;
                        // Each metadata long covers eight slots of elements, one byte per slot,
                        // matching the index (group << 3) + slot. Groups 0 through lastGroup
                        // (length - 2) are walked, so a metadata array shorter than 2 scans
                        // nothing.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // groups holding only empty or deleted slots are skipped
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For each group before the last, group - lastGroup is
                                    // negative, its complement is non-negative and the unsigned
                                    // shift gives 0, so 8 slots are read. On the last group, ~0 is
                                    // -1 and the shift gives 1, so 7 slots are read. Example:
                                    // lastGroup 2 reads 8, 8 and then 7 slots.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // Only a control byte below 128 is read as a slot holding
                                        // an id. The shift at the end of each pass moves the next
                                        // slot's byte into the low position.
                                        if ((0xffL & word) < 128L) {
                                            int id = elements[(group << 3) + slot];
                                            if (!contentCaptureHelper.getStructure().contains(id)) {
                                                contentCaptureHelper.pendingEvents.add(new ViewAppearEvent(id, contentCaptureHelper.sessionId, ViewEventType.VIEW_DISAPPEAR, null));
                                                // eventSink.flush is called once for each added
                                                // disappear event, not once after the scan.
                                                contentCaptureHelper.eventSink.flush(Unit.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group reads fewer than 8 slots, so this break
                                    // ends the scan right after it.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                // Reached after a group skipped by the check above or after a full
                                // group of 8. The walk stops after the last group.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            contentCaptureHelper.sendAppearEvents(semanticsOwnerHolder.getSemanticsOwner().getRoot(), contentCaptureHelper.lastRootId);
                        } finally {
                            Trace.endSection();
                        }
                        // The structure snapshot is replaced only after both the disappear scan
                        // and the appear pass, so the next run compares against what was just
                        // reported.
                        contentCaptureHelper.updateStructure(contentCaptureHelper.getStructure());
                        contentCaptureHelper.clearPending();
                        contentCaptureHelper.flushPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 5: {
                // Kind 5 finishes the host's action mode if one is open. A null action mode is
                // left alone.
                ActionMode actionMode = ((ActionModeHost) this.owner).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            }
            case 6: {
                // Kind 6 runs one animation frame. It works on the dispatcher target of the owner,
                // cast to AnimationScheduler, not on the owner itself.
                AnimationScheduler animationScheduler = (AnimationScheduler) ((AnimationScheduler) this.owner).dispatcher.target;
                // Two clock reads: uptimeMillis becomes each stepped entry's lastTime, and
                // frameTime is compared against delay deadlines.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = animationScheduler.active;
                long frameTime = SystemClock.uptimeMillis();
                for (int index = 0; index < arrayList.size(); index++) {
                    AnimationCallbackEntry animationCallbackEntry = (AnimationCallbackEntry) arrayList.get(index);
                    // Finished entries leave null slots in the list, so nulls are skipped.
                    if (animationCallbackEntry != null) {
                        SimpleArrayMap lastUpdate = animationScheduler.lastUpdate;
                        Long delayUntil = (Long) lastUpdate.get(animationCallbackEntry);
                        // An entry with a deadline in lastUpdate waits while the deadline is at or
                        // after frameTime. Once the deadline has passed, it is removed and the
                        // entry steps normally.
                        if (delayUntil != null) {
                            if (delayUntil >= frameTime) {
                                continue;
                            }
                            lastUpdate.remove(animationCallbackEntry);
                        }
                        long lastTime = animationCallbackEntry.lastTime;
                        // lastTime 0 marks an entry's first frame. That frame only records the
                        // time and dispatches the current value, without stepping the spring.
                        if (lastTime == 0L) {
                            animationCallbackEntry.lastTime = uptimeMillis;
                            animationCallbackEntry.dispatchValue(animationCallbackEntry.value);
                        } else {
                            animationCallbackEntry.lastTime = uptimeMillis;
                            float durationScale = AnimationScheduler.getInstance().durationScale;
                            // Elapsed time is divided by the global duration scale, e.g. 16 ms at
                            // scale 0.5 gives a 32 ms step. A scale of 0 uses Integer.MAX_VALUE as
                            // the step instead of dividing by zero.
                            long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastTime) / durationScale);
                            boolean finished;
                            // A restart request applies any pending target as the final position,
                            // snaps the value there with zero velocity, and finishes the entry
                            // this frame.
                            if (animationCallbackEntry.restart) {
                                float pendingTarget = animationCallbackEntry.target;
                                if (pendingTarget != Float.MAX_VALUE) {
                                    animationCallbackEntry.spring.finalPosition = pendingTarget;
                                    animationCallbackEntry.target = Float.MAX_VALUE;
                                }
                                animationCallbackEntry.value = (float) animationCallbackEntry.spring.finalPosition;
                                animationCallbackEntry.velocity = 0.0f;
                                animationCallbackEntry.restart = false;
                                finished = true;
                            } else {
                                float position;
                                if (animationCallbackEntry.target != Float.MAX_VALUE) {
                                    // a pending target splits the step in two halves
                                    long halfDelta = deltaTime / 2;
                                    // The first half steps toward the current final position; then
                                    // target becomes the new final position for the second half.
                                    // Integer division drops an odd millisecond, so 17 ms gives
                                    // two 8 ms halves. Setting target back to Float.MAX_VALUE
                                    // means no target is pending.
                                    SpringState computeState = animationCallbackEntry.spring.computeState(animationCallbackEntry.value, animationCallbackEntry.velocity, halfDelta);
                                    SpringModel springModel = animationCallbackEntry.spring;
                                    springModel.finalPosition = animationCallbackEntry.target;
                                    animationCallbackEntry.target = Float.MAX_VALUE;
                                    SpringState computeState2 = springModel.computeState(computeState.position, computeState.velocity, halfDelta);
                                    position = computeState2.position;
                                    animationCallbackEntry.value = position;
                                    animationCallbackEntry.velocity = computeState2.velocity;
                                } else {
                                    SpringState computeState3 = animationCallbackEntry.spring.computeState(animationCallbackEntry.value, animationCallbackEntry.velocity, deltaTime);
                                    position = computeState3.position;
                                    animationCallbackEntry.value = position;
                                    animationCallbackEntry.velocity = computeState3.velocity;
                                }
                                // Clamps the stepped value to the finite float range,
                                // -Float.MAX_VALUE to Float.MAX_VALUE.
                                animationCallbackEntry.value = Math.max(position, -3.4028235E38f);
                                animationCallbackEntry.value = Math.min(animationCallbackEntry.value, Float.MAX_VALUE);
                                float clampedValue = animationCallbackEntry.value;
                                float velocity = animationCallbackEntry.velocity;
                                SpringModel springModel2 = animationCallbackEntry.spring;
                                // The entry settles only when both its speed and its distance from
                                // the final position are below the spring's thresholds. It then
                                // snaps exactly to the final position with zero velocity.
                                if (!(Math.abs(velocity) < springModel2.velocityThreshold) || !(Math.abs(clampedValue - (float) springModel2.finalPosition) < springModel2.positionThreshold)) {
                                    finished = false;
                                } else {
                                    animationCallbackEntry.value = (float) animationCallbackEntry.spring.finalPosition;
                                    animationCallbackEntry.velocity = 0.0f;
                                    finished = true;
                                }
                            }
                            // Clamped again because the restart and settle paths assign the final
                            // position without passing through the clamp above.
                            animationCallbackEntry.value = Math.min(animationCallbackEntry.value, Float.MAX_VALUE);
                            animationCallbackEntry.value = Math.max(animationCallbackEntry.value, -3.4028235E38f);
                            animationCallbackEntry.dispatchValue(animationCallbackEntry.value);
                            // A finished entry is marked not ready and dropped from the deadline
                            // map. Its slot in the active list is set to null, with
                            // needsCompaction raised, instead of being removed. lastTime and
                            // scheduled are reset, so a later start begins with a first frame.
                            if (finished) {
                                ArrayList listeners = animationCallbackEntry.listeners;
                                animationCallbackEntry.ready = false;
                                AnimationScheduler animationScheduler2 = AnimationScheduler.getInstance();
                                animationScheduler2.lastUpdate.remove(animationCallbackEntry);
                                ArrayList activeEntries = animationScheduler2.active;
                                int indexOf = activeEntries.indexOf(animationCallbackEntry);
                                if (indexOf >= 0) {
                                    activeEntries.set(indexOf, null);
                                    animationScheduler2.needsCompaction = true;
                                }
                                animationCallbackEntry.lastTime = 0L;
                                animationCallbackEntry.scheduled = false;
                                // Each non-null listener is cast to ProgressEndListener and acts
                                // only when its bar's drawable is at level 10000. A bar that isn't
                                // visible just loses its pending show task. A visible bar hides
                                // now if minShowTime has passed, otherwise after the remainder.
                                // Example: a bar shown for 200 ms with minShowTime 500 has its
                                // hide posted 300 ms later.
                                for (int listenerIndex = 0; listenerIndex < listeners.size(); listenerIndex++) {
                                    if (listeners.get(listenerIndex) != null) {
                                        DelayedProgressBar progressBar = ((ProgressEndListener) listeners.get(listenerIndex)).progressView;
                                        if (progressBar.getProgressDrawable() != null && progressBar.getProgressDrawable().getLevel() == 10000) {
                                            HideProgressRunnable hideTask = progressBar.hideTask;
                                            if (progressBar.getVisibility() != 0) {
                                                progressBar.removeCallbacks(progressBar.showTask);
                                            } else {
                                                progressBar.removeCallbacks(hideTask);
                                                long shownFor = SystemClock.uptimeMillis() - progressBar.startTime;
                                                long minShowTime = progressBar.minShowTime;
                                                if (shownFor >= minShowTime) {
                                                    hideTask.run();
                                                } else {
                                                    progressBar.postDelayed(hideTask, minShowTime - shownFor);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Null listeners are removed from back to front, so each removal
                                // leaves the lower, unvisited indexes unchanged.
                                for (int size = listeners.size() - 1; size >= 0; size--) {
                                    if (listeners.get(size) == null) {
                                        listeners.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Nulls are removed only after the loop, so indexes stay stable while entries are
                // stepped. On API 33 and up, an emptied list also calls the listener's onAllDone.
                if (animationScheduler.needsCompaction) {
                    for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                        if (arrayList.get(size2) == null) {
                            arrayList.remove(size2);
                        }
                    }
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        animationScheduler.listener.onAllDone();
                    }
                    animationScheduler.needsCompaction = false;
                }
                // While any entry remains, frameTask is posted as the next choreographer frame
                // callback through FrameCallbackAdapter mode 0, which keeps the frames coming. An
                // empty list ends the chain.
                if (arrayList.size() > 0) {
                    ChoreographerHolder choreographerHolder = animationScheduler.choreographerHolder;
                    DispatchRunnable frameTask = animationScheduler.frameTask;
                    ((Choreographer) choreographerHolder.choreographer).postFrameCallback(new FrameCallbackAdapter(frameTask, (byte) 0));
                }
                return;
            }
            case 7: {
                // Kind 7 publishes new badge counts only when they differ from the current map,
                // then refreshes. An empty map is stored as the shared empty map; otherwise the
                // stored value is an unmodifiable view over this same HashMap, so later writes to
                // that HashMap show through BadgeStore.counts.
                HashMap hashMap = (HashMap) this.owner;
                if (!hashMap.equals(BadgeStore.counts)) {
                    BadgeStore.counts = hashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(hashMap);
                    BadgeStore.refresh();
                }
                return;
            }
            case 8:
                ((CarouselLayoutManager) this.owner).q0();
                return;
            case 9:
                ((MainActivity) ((MainActivityHolder) this.owner).activity).applySystemUiMode();
                return;
            case 10:
                ((ViewAnimator2) this.owner).setRunning(true);
                return;
            case 11:
                ((ClockWidgetDrawable) this.owner).invalidateSelf();
                return;
            case 12: {
                // Kind 12 runs the pending action at most once, since the field is cleared after
                // it runs. An exception from run() leaves the field set.
                PendingActionHolder pendingActionHolder = (PendingActionHolder) this.owner;
                Runnable runnable = pendingActionHolder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    pendingActionHolder.pendingAction = null;
                }
                return;
            }
            case 13:
                ViewHolderUpdater.update((ViewHolderUpdater) this.owner);
                return;
            case 14:
                // Kind 14 calls IllegalStateHandler.handle() only while the weak reference still
                // holds its object.
                if (((WeakReference) ((ContextHolder) this.owner).holder.reference).get() != null) {
                    IllegalStateHandler.handle();
                }
                return;
            case 15: {
                // Kind 15 shakes the icon through rotation keyframes of 0, -16, 14, -10, 6 and 0
                // degrees, one at each fifth of a 480 ms run (96 ms apart), after a 60 ms delay. A
                // null image view does nothing.
                ImageView imageView = ((RotatingIconHolder) this.owner).imageView;
                ShakeAnimatorCompanion companion = ShakeAnimator.COMPANION;
                if (imageView != null) {
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.2f, -16.0f), Keyframe.ofFloat(0.4f, 14.0f), Keyframe.ofFloat(0.6f, -10.0f), Keyframe.ofFloat(0.8f, 6.0f), Keyframe.ofFloat(1.0f, 0.0f)));
                    ofPropertyValuesHolder.setDuration(480L);
                    ofPropertyValuesHolder.setStartDelay(60L);
                    ofPropertyValuesHolder.start();
                }
                return;
            }
            case 16: {
                DailyCheckinActivity dailyCheckinActivity = (DailyCheckinActivity) this.owner;
                int defaultCount = DailyCheckinActivity.DEFAULT_COUNT;
                // Kind 16 turns canClaim off before refreshUi, so the redraw sees the new value.
                dailyCheckinActivity.canClaim = false;
                dailyCheckinActivity.refreshUi();
                return;
            }
            case 17: {
                DepthPreviewActivity depthPreviewActivity = (DepthPreviewActivity) this.owner;
                ThreadPoolExecutor threadPoolExecutor = DepthPreviewActivity.threadPool;
                // Kind 17 acts as a tap on the apply button, so that button's click listener does
                // the work.
                depthPreviewActivity.applyButton.performClick();
                return;
            }
            case 18:
                ((DepthWallpaperView) this.owner).invalidate();
                return;
            case 19: {
                DropdownIconController dropdownIconController = (DropdownIconController) this.owner;
                // Kind 19 animates the end icon to match whether the popup is showing right now,
                // and stores the same value so the two stay in step.
                boolean popupShowing = dropdownIconController.autoCompleteView.isPopupShowing();
                dropdownIconController.animateEndIcon(popupShowing);
                dropdownIconController.dropdownShowing = popupShowing;
                return;
            }
            case 20:
                ((DisconnectTask) this.owner).run();
                return;
            case 21: {
                FontItem fontItem = (FontItem) this.owner;
                try {
                    // Kind 21 POSTs the font id as a one-field JSON body. JSONObject.quote adds
                    // quotes and escapes, so id 42 sends {"id":"42"}.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.theme-store.example/fonts-api").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setDoOutput(true);
                    String str = "{\"id\":" + JSONObject.quote(String.valueOf(fontItem.id)) + "}";
                    try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                        outputStream.write(bytes, 0, bytes.length);
                    }
                    // getResponseCode sends the request and waits for the reply. Its value is
                    // ignored, and any failure along the way is logged and never rethrown.
                    httpURLConnection.getResponseCode();
                } catch (Exception e) {
                    Logger2.error("FontAdapter", e);
                }
                return;
            }
            case 22: {
                EmojiFontLoader emojiFontLoader = (EmojiFontLoader) this.owner;
                // Kind 22 gives up at once if no callback is registered. Only this check holds the
                // lock; the loading below runs outside it.
                synchronized (emojiFontLoader.lock) {
                    if (emojiFontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontEntry fontEntry = emojiFontLoader.fontInfo();
                    int resultCode = fontEntry.resultCode;
                    if (resultCode == 2) {
                        synchronized (emojiFontLoader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the catch
                    // below reports to the callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata emojiMetadata;
                    Method traceMethod = TraceCompatHelper.traceMethod;
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        Context context = emojiFontLoader.context;
                        FontEntry[] fontEntries = {fontEntry};
                        PlatformUtils typefaceImpl = TypefaceCompatHolder.impl;
                        Trace.beginSection(TraceCompatHelper.traceTag("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompatHolder.impl.createFromFontInfo(context, fontEntries, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFileUtils.mapFile(emojiFontLoader.context, fontEntry.uri);
                        // Both the typeface and the mapped font buffer are required; a null in
                        // either fails the load the same way.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            emojiMetadata = new EmojiMetadata(typeface, MetadataParser.parse(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // callback is read again under the lock, and delivery skips it if it is null.
                    // clearState runs after both success and failure.
                    synchronized (emojiFontLoader.lock) {
                        EmojiMetadataCallback launcherUtils = emojiFontLoader.callback;
                        if (launcherUtils != null) {
                            launcherUtils.dispatchEvent(emojiMetadata);
                        }
                    }
                    emojiFontLoader.clearState();
                } catch (Throwable th) {
                    synchronized (emojiFontLoader.lock) {
                        EmojiMetadataCallback launcherUtils2 = emojiFontLoader.callback;
                        if (launcherUtils2 != null) {
                            launcherUtils2.handleError(th);
                        }
                    }
                    emojiFontLoader.clearState();
                }
                return;
            }
            case 23: {
                // Kind 23 restores the saved bundle into the owner's controller once, then drops
                // the bundle.
                StatefulComponent statefulComponent = (StatefulComponent) this.owner;
                ViewStateOwner viewOwner = statefulComponent.viewOwner;
                Bundle savedState = statefulComponent.savedState;
                viewOwner.savedStateController.performRestore(savedState);
                statefulComponent.savedState = null;
                return;
            }
            case 24: {
                // Kind 24 moves the lifted dock item to the hovered slot. hoverIndex is reset to
                // -1 before anything else, so each hover is used once even when nothing moves.
                HomeDock homeDock = (HomeDock) this.owner;
                Object syncObject = HomeDock.SYNC_OBJECT;
                int hoverIndex = homeDock.hoverIndex;
                homeDock.hoverIndex = -1;
                DockItem liftedItem = homeDock.liftedItem;
                if (liftedItem == null || hoverIndex < 0) {
                    return;
                }
                int indexOfItem = homeDock.indexOfItem(liftedItem);
                // The move runs only when both indexes are valid and differing visible positions,
                // and the child count minus the apps button equals the visible count, so each
                // child view lines up with one item.
                if (indexOfItem >= 0 && indexOfItem != hoverIndex && indexOfItem < homeDock.getVisibleCount() && hoverIndex < homeDock.getVisibleCount() && homeDock.getChildCount() - (homeDock.appsButtonShown ? 1 : 0) == homeDock.getVisibleCount()) {
                    ArrayList items = homeDock.items;
                    // Remove, then insert: moving index 1 to 3 in [A, B, C, D] gives [A, C, D, B].
                    items.add(hoverIndex, (DockItem) items.remove(indexOfItem));
                    // The layout transition is cleared before any view moves. DockReorderAnimator
                    // mode 0 then gets the old positions on the next pre-draw.
                    homeDock.setLayoutTransition(null);
                    // remember the current positions so the reorder can be animated
                    IdentityHashMap identityHashMap = new IdentityHashMap();
                    for (int childIndex = 0; childIndex < homeDock.getChildCount(); childIndex++) {
                        View childAt = homeDock.getChildAt(childIndex);
                        identityHashMap.put(childAt, Float.valueOf(childAt.getLeft() + childAt.getTranslationX()));
                    }
                    homeDock.getViewTreeObserver().addOnPreDrawListener(new DockReorderAnimator(homeDock, identityHashMap, (byte) 0));
                    // Child views are shifted one at a time to mirror the list. With index 1 and
                    // hover 3, C moves to 1 and then D to 2, leaving the dragged view at 3. The
                    // backward loop instead shifts the views between the two positions one place
                    // right.
                    if (hoverIndex > indexOfItem) {
                        for (int childIndex = indexOfItem + 1; childIndex <= hoverIndex; childIndex++) {
                            View childAt2 = homeDock.getChildAt(childIndex);
                            homeDock.removeViewAt(childIndex);
                            homeDock.addView(childAt2, childIndex - 1);
                        }
                    } else {
                        for (int childIndex = indexOfItem - 1; childIndex >= hoverIndex; childIndex--) {
                            View childAt3 = homeDock.getChildAt(childIndex);
                            homeDock.removeViewAt(childIndex);
                            homeDock.addView(childAt3, childIndex + 1);
                        }
                    }
                }
                return;
            }
            case 25: {
                // Kind 25 checks a pending drop cell, clearing pendingCell first so each value is
                // checked once. It goes on only with a source item, no pending event, no cancel,
                // and the cell equal to the anchor cell.
                DragController2 dragController2 = (DragController2) this.owner;
                GridCell pendingCell = dragController2.pendingCell;
                dragController2.pendingCell = null;
                if (pendingCell != null && dragController2.sourceItem != null && dragController2.pendingEvent == null && !dragController2.cancelled && pendingCell.equals(dragController2.anchorCell)) {
                    DragTracker dragTracker = dragController2.tracker;
                    if (dragTracker != null) {
                        ViewPager viewPager = dragTracker.getPager();
                        // If the pager shows a page other than the tracked host's, the swap is
                        // skipped.
                        if (viewPager != null && viewPager.getCurrentItem() != ((HomeScreenView) dragTracker.host).getPage()) {
                            return;
                        }
                    }
                    Rect rect = dragController2.bounds;
                    HomeScreenView homeScreenView = dragController2.screen;
                    // reset() runs before the swap, and sourceItem is checked again afterwards, so
                    // the swap continues only if it is still set.
                    dragController2.reset();
                    if (dragController2.sourceItem != null) {
                        HomeItem itemAt = homeScreenView.getItemAt(pendingCell.col, pendingCell.row);
                        if (itemAt != null) {
                            HomeItem homeItem = dragController2.sourceItem;
                            if (itemAt != homeItem) {
                                // only single-cell items swap places
                                GridCell sourceSize = homeItem.size;
                                if (sourceSize.cols <= 1 && sourceSize.rows <= 1) {
                                    GridCell targetSize = itemAt.size;
                                    if (targetSize.cols <= 1 && targetSize.rows <= 1) {
                                        // The occupant slides over 250 ms by the offset from its
                                        // current left and top to the rectangle written into
                                        // bounds. ItemActionRunnable mode 27 runs when the slide
                                        // ends, and animatingView records the moving view.
                                        FolderTileView itemView = homeScreenView.getItemView(itemAt);
                                        if (itemView != null) {
                                            homeScreenView.getGrid().cellRect(dragController2.sourceItem.size, rect);
                                            itemView.animate().translationX(rect.left - itemView.getLeft()).translationY(rect.top - itemView.getTop()).setDuration(250L).setInterpolator(Interpolators.STANDARD).withEndAction(new ItemActionRunnable(dragController2, itemView, (byte) 27)).start();
                                            dragController2.animatingView = itemView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 26:
                ((GridLayoutHolder) this.owner).layout();
                return;
            case 27:
                // Kind 27 takes owner as an array of row ids and skips negative ones. Each
                // remaining id gets its own DatabaseUtils.execute call with RowActionFunction mode
                // 10, so a failure is logged for that id and the rest still run.
                for (long rowId : (long[]) this.owner) {
                    if (rowId >= 0) {
                        try {
                            DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getHomeDao().database, false, true, new RowActionFunction((int) rowId, (byte) 10));
                        } catch (Exception e) {
                            ErrorLogger.logError(e, new StringBuilder("could not delete row ").append(rowId).append(": "), "HomeRepository");
                        }
                    }
                }
                return;
            case 28:
                ((RefreshTask) this.owner).refresh();
                return;
            default:
                ((PendingUpdate) this.owner).apply();
                return;
        }
    }
}
