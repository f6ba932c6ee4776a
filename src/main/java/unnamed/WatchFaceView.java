/*
 * Draws a watch face design in a view and turns taps on it into app launches. setInstance picks
 * the face, refreshWatchFace loads its design (from DesignRepository's cache or a coroutine), and
 * setDesign builds the renderer, layer groups and feature flags. updateActive switches the view on
 * only while it is attached, window-visible, on screen, with the screen on and a design loaded.
 * While on, it registers device-data and time listeners and schedules redraws through a frame
 * callback, a per-second tick and an idle timeout. onDraw composes an optional frame bitmap, a
 * clipped face, device data sampled at most once a second, and cached layer bitmaps, and records
 * the hit areas that onTouchEvent later searches to choose an intent.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import androidx.core.content.ContextCompat;

public final class WatchFaceView extends View {
   public WatchFace watchFace;
   public WatchDesign design;
   public DesignLayout layout;
   public Bitmap background;
   public kotlinx.coroutines.CoroutineScope scope;
   public kotlinx.coroutines.Job job;
   public boolean interactive = true;
   public kotlin.jvm.functions.Function0 tapGuard;
   /**
    * Tap targets in design units, rebuilt on every draw that reaches the renderer; onTouchEvent
    * searches it from the end, so later entries count as being on top.
    */
   public final ArrayList hitAreas = new ArrayList();
   /**
    * Layer groups from the design; null unless the design asks for smooth motion or seconds, which
    * forces onDraw into its single-pass path.
    */
   public LayerList layers;
   /**
    * Data-source and provider flags built in setDesign; onDraw uses them to decide which device
    * readings to refresh.
    */
   public FeatureFlags features;
   public StepListener stepListener;
   public Calendar calendar;
   /**
    * Time zone and locale the cached calendar was built for; a mismatch makes onDraw build a new
    * calendar.
    */
   public Pair calendarKey;
   public final int touchSlop;
   /**
    * Position and uptime of the current press, used to tell a tap from a drag or a long press.
    */
   public float downX;
   public float downY;
   public long downTime;
   /**
    * True from a press until it is released, cancelled or dragged past touchSlop; only a press
    * still set on release counts as a tap.
    */
   public boolean pressed;
   public final ScrollListener scrollListener;
   public final LayoutListener layoutListener;
   public final ScreenReceiver screenReceiver;
   public final ScreenReceiver timeReceiver;
   /**
    * Guards the time receiver against double registration and keeps unregistering to cases where
    * it was registered.
    */
   public boolean timeReceiverRegistered;
   public final DataListener dataListener;
   /**
    * Device readings last passed to the renderer; complicationDataTime holds the uptime at which
    * they were taken, and onDraw reuses them for under a second.
    */
   public ComplicationData complicationData;
   public long complicationDataTime;
   public boolean is24Hour;
   /**
    * The same callback and runnable instances are posted and later removed by identity, so they
    * are created once and never replaced.
    */
   public final FrameCallback frameCallback;
   public final DelayedTick delayedTick;
   public final Handler handler;
   /**
    * Posted at the moment the idle delay runs out so a redraw can start the fade-out.
    */
   public final DelayedTick idleTimeout;
   public final DelayedTick timeChangeListener;
   /**
    * Built from bitmap size, theme id and design version; while it matches, the layer bitmaps in
    * bitmapCache are reused. Null forces a rebuild.
    */
   public String cacheKey;
   public DesignRenderer renderer;
   /**
    * Current face opacity from updateFade, between 0 and 1.
    */
   public float alpha;
   /**
    * Uptime at which the current fade-out began, or -1 when no fade is running.
    */
   public long animStart;
   /**
    * Uptime of the last activation; together with WatchFaceManager.lastInteraction it starts the
    * idle countdown.
    */
   public long lastUpdateTime;
   public boolean screenOn;
   /**
    * Whether listeners and redraw scheduling are registered; changed only through setActive.
    */
   public boolean active;
   /**
    * Prerendered layer bitmaps keyed by group index; complicationCache holds the hit areas
    * captured while drawing each of them, under the same index.
    */
   public final HashMap bitmapCache;
   public final HashMap complicationCache;
   public final Paint bitmapPaint;
   public final Paint fillPaint;
   public final Rect visibleRect;
   public final RectF layerRect;
   /**
    * Rounded face square the view outline was last set for; outlineClipped records whether outline
    * clipping was on. Both let onDraw skip outline updates when nothing changed.
    */
   public final Rect outlineRect;
   public boolean outlineClipped;
   /**
    * Reused each frame to clip the face to an oval or rounded rectangle.
    */
   public final Path clipPath;
   public final OutlineProvider outlineProvider;

   public WatchFaceView(Context context) {
      super(context, null);
      // The scaled touch slop is read once; a move farther than this from the press point cancels
      // the tap.
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      this.scrollListener = new ScrollListener(this, (byte)3);
      this.layoutListener = new LayoutListener(this, (byte)2);
      this.screenReceiver = new ScreenReceiver(this, (byte)0);
      this.timeReceiver = new ScreenReceiver(this, (byte)1);
      this.dataListener = new DataListener(this, (byte)6);
      this.frameCallback = new FrameCallback(this, (byte)3);
      this.delayedTick = new DelayedTick(this, (byte)1);
      this.handler = new Handler(Looper.getMainLooper());
      this.idleTimeout = new DelayedTick(this, (byte)2);
      this.timeChangeListener = new DelayedTick(this, (byte)3);
      this.alpha = 1.0F;
      this.animStart = -1L;
      this.screenOn = true;
      this.bitmapCache = new HashMap();
      this.complicationCache = new HashMap();
      this.bitmapPaint = new Paint(3);
      this.fillPaint = new Paint(1);
      this.visibleRect = new Rect();
      this.layerRect = new RectF();
      this.outlineRect = new Rect();
      this.clipPath = new Path();
      this.outlineProvider = new OutlineProvider(this, (byte)2);
   }

   /**
    * Turns the view off first so listeners registered with the old flags are released, then builds
    * the renderer and layer groups. Feature flags combine the design's data sources with each
    * complication provider id and each defaultSystemProvider found on defaultproviderpolicy nodes.
    * Clearing cacheKey forces layer bitmaps to be redrawn, and updateActive turns the view back on
    * with the new flags if it is still visible.
    */
   private final void setDesign(WatchDesign design) {
      if (this.active) {
         this.setActive(false);
      }

      this.design = design;
      WatchFaceInfo detail = design.detail;
      DesignDetail source = design.source;
      this.renderer = new DesignRenderer(detail, new ImageResolver(design, (byte)11));
      this.layers = !source.smoothMotion && !source.needsSeconds ? null : new LayerList(detail);
      List dataSources = source.dataSources;
      ArrayList providerIds = new ArrayList();
      for (WatchComplication complication : (Iterable<WatchComplication>) source.complications) {
         String providerId = complication.providerId;
         if (providerId != null) {
            providerIds.add(providerId);
         }
      }

      ArrayList policies = new ArrayList();
      detail.root.findAll(new String[]{"defaultproviderpolicy"}, policies);
      ArrayList defaultProviders = new ArrayList();
      int size = policies.size();
      int i = 0;
      while (i < size) {
         Object policy = policies.get(i);
         i++;
         String provider = (String) ((XmlNode) policy).attributes.get("defaultSystemProvider");
         if (provider != null) {
            defaultProviders.add(provider);
         }
      }

      this.features = new FeatureFlags(dataSources, kotlin.collections.CollectionsKt.plus(providerIds, defaultProviders));
      this.cacheKey = null;
      this.setContentDescription(source.designName);
      this.updateActive();
   }

   /**
    * With both a layout and a background, the layout is fitted into the view and its normalized
    * face bounds are scaled into it. For a 1080x1200 view and a 500x600 layout: fit = min(2.16,
    * 2.0) = 2.0, giving 1000x1200 at left 40, top 0. Face bounds of left 0.1, width 0.8, top 0.1,
    * height 0.5 give a face at (140, 120), 800x600, with a square side of 600. Otherwise the face
    * is the largest centered square with no rects, e.g. side 1080 at (0, 60) for the same view.
    */
   public final FaceBounds computeLayout() {
      float width = (float) this.getWidth();
      float height = (float) this.getHeight();
      DesignLayout layout = this.layout;
      if (layout != null) {
         int layoutHeight = layout.height;
         int layoutWidth = layout.width;
         if (this.background != null) {
            float fit = Math.min(width / (float) layoutWidth, height / (float) layoutHeight);
            float scaledWidth = (float) layoutWidth * fit;
            float scaledHeight = (float) layoutHeight * fit;
            float left = (width - scaledWidth) / 2.0F;
            float top = (height - scaledHeight) / 2.0F;
            NormalizedBounds bounds = layout.bounds;
            float faceLeft = (float) (bounds.left * (double) scaledWidth) + left;
            float faceTop = (float) (bounds.top * (double) scaledHeight) + top;
            float faceWidth = (float) (bounds.width * (double) scaledWidth);
            float faceHeight = (float) (bounds.height * (double) scaledHeight);
            float size = Math.min(faceWidth, faceHeight);
            // The first rect covers the whole scaled layout and is where the background bitmap
            // goes; the second is the face area that onDraw clips and fills.
            return new FaceBounds(StringUtil.centeredStart(faceWidth, size, 2.0F, faceLeft), StringUtil.centeredStart(faceHeight, size, 2.0F, faceTop), size, new RectF(left, top, scaledWidth + left, scaledHeight + top), new RectF(faceLeft, faceTop, faceWidth + faceLeft, faceHeight + faceTop));
         }
      }

      float size = Math.min(width, height);
      return new FaceBounds((width - size) / 2.0F, (height - size) / 2.0F, size, null, null);
   }

   public final boolean isVisibleOnScreen() {
      // Requires a nonzero size and some part of the view inside the visible area of the window;
      // visibleRect is reused as scratch space.
      return this.isShown() && this.getWidth() > 0 && this.getHeight() > 0 && this.getGlobalVisibleRect(this.visibleRect);
   }

   public final WatchFace getInstance() {
      return this.watchFace;
   }

   public final boolean getInteractive() {
      return this.interactive;
   }

   public final kotlin.jvm.functions.Function0 getTapGuard() {
      return this.tapGuard;
   }

   /**
    * Acts only when the face actually changes. The loaded design is kept only if both design id
    * and layout id match; otherwise design, renderer, layout and background are dropped, so onDraw
    * shows the placeholder until a new design loads.
    */
   public final void setInstance(WatchFace watchFace) {
      if (!ObjectUtil.areEqual(this.watchFace, watchFace)) {
         WatchFace previous = this.watchFace;
         boolean sameLayout;
         if (ObjectUtil.areEqual(previous != null ? previous.designId : null, watchFace != null ? watchFace.designId : null)) {
            WatchFace current = this.watchFace;
            sameLayout = ObjectUtil.areEqual(current != null ? current.layoutId : null, watchFace != null ? watchFace.layoutId : null);
         } else {
            sameLayout = false;
         }

         this.watchFace = watchFace;
         // Cleared even when the layout is kept, because the new face may use another theme.
         this.cacheKey = null;
         if (!sameLayout) {
            this.design = null;
            this.renderer = null;
            this.layout = null;
            this.background = null;
         }

         this.setContentDescription(watchFace != null ? WatchFaceManager.formatDescription(watchFace.title()) : null);
         // refreshWatchFace needs the coroutine scope, which exists only between attach and
         // detach.
         if (this.isAttachedToWindow()) {
            this.refreshWatchFace();
         }

         // Resetting animStart restarts any running fade from full opacity.
         this.animStart = -1L;
         if (this.active) {
            this.scheduleFrames();
         }

         this.invalidate();
      }
   }

   public final void setInteractive(boolean interactive) {
      this.interactive = interactive;
   }

   /**
    * Sets alpha from the face state, given the current uptime. The first state is always opaque
    * and the second always hidden. The third stays opaque until idleSeconds after the later of the
    * last interaction and the last activation, then fades linearly over 600 ms from the first call
    * past that deadline. With 10 s idle and a last event at 50,000, alpha stays 1 up to 60,000; if
    * the first later call is at 60,000, then at 60,300 alpha = 1 - 300/600 = 0.5, and from 60,600
    * on it is 0.
    */
   public final void updateFade(long now) {
      switch (this.getState().ordinal()) {
         case 0:
            this.alpha = 1.0F;
            this.animStart = -1L;
            break;
         case 1:
            this.alpha = 0.0F;
            this.animStart = -1L;
            break;
         case 2:
            // stays fully visible until the idle delay has passed, then fades out over 600 ms
            WatchFace watchFace = this.watchFace;
            // A face with no instance uses a 10 second idle delay.
            int idleSeconds = watchFace != null ? watchFace.idleSeconds : 10;
            if (now < (long) idleSeconds * 1000L + Math.max(WatchFaceManager.lastInteraction, this.lastUpdateTime)) {
               this.alpha = 1.0F;
               this.animStart = -1L;
               return;
            }

            long start = this.animStart;
            if (start < 0L) {
               this.animStart = now;
               start = now;
            }

            this.alpha = kotlin.ranges.RangesKt.coerceIn(1.0F - (float) (now - start) / 600.0F, 0.0F, 1.0F);
            return;
         default:
            ActionHelper.fail();
      }
   }

   /**
    * No instance or no state counts as SHOW, and a non-interactive view never reports IDLE, so it
    * never fades out.
    */
   public final FaceState getState() {
      FaceState show = FaceState.SHOW;
      WatchFace watchFace = this.watchFace;
      FaceState state;
      if (watchFace == null || (state = watchFace.state) == null) {
         state = show;
      }

      return !this.interactive && state == FaceState.IDLE ? show : state;
   }

   /**
    * Does nothing without a face or a scope. If the loaded design is ready, has the same design
    * id, and the face names no layout or the same layout, only the active state is refreshed.
    * Otherwise a design already in DesignRepository.designs is applied at once, so a known design
    * appears without waiting, and a new DesignLoadTask replaces any load still running.
    */
   public final void refreshWatchFace() {
      WatchFace watchFace = this.watchFace;
      if (watchFace != null) {
         kotlinx.coroutines.CoroutineScope scope = this.scope;
         if (scope != null) {
            List designIds = kotlin.collections.CollectionsKt.listOf(watchFace.designId);
            long now = System.currentTimeMillis();
            // The prefetch timestamp is static, so all views together launch at most one prefetch
            // per 60 seconds.
            if (now - DesignRepository.lastPrefetch >= 60000L) {
               DesignRepository.lastPrefetch = now;
               kotlinx.coroutines.BuildersKt.launch(DesignRepository.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DesignPrefetchTask(designIds, null));
            }

            WatchDesign design = this.design;
            if (design != null && design.isReady() && ObjectUtil.areEqual(design.source.designId, watchFace.designId)) {
               String layoutId = watchFace.layoutId;
               if (layoutId == null) {
                  this.updateActive();
                  return;
               }

               DesignLayout layout = this.layout;
               if (ObjectUtil.areEqual(layout != null ? layout.id : null, layoutId)) {
                  this.updateActive();
                  return;
               }
            }

            String designId = watchFace.designId;
            WatchDesign cached = (WatchDesign) DesignRepository.designs.get(designId);
            if (cached != null) {
               this.setDesign(cached);
            }

            kotlinx.coroutines.Job job = this.job;
            if (job != null) {
               job.cancel(null);
            }

            this.job = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DesignLoadTask(watchFace, this, null));
         }
      }
   }

   /**
    * Does nothing when the value is unchanged. Switching on registers a StepListener for the
    * current flags, adds dataListener to DeviceStateTracker.pending, joins the time listeners,
    * registers the time receiver once and starts redraws. Switching off undoes each registration
    * and drops any pending frame callback and tick, so an inactive view never schedules redraws.
    */
   private final void setActive(boolean active) {
      if (active != this.active) {
         this.active = active;
         WatchDesign design = this.design;
         if (active && design != null) {
            FeatureFlags features = this.features;
            if (features != null) {
               Context applicationContext = this.getContext().getApplicationContext();
               DeviceStateTracker.appContext = applicationContext;
               StepListener listener = new StepListener(features);
               DeviceStateTracker.listeners.add(listener);
               DeviceStateTracker.updateSensors(applicationContext);
               this.stepListener = listener;
            }

            DeviceStateTracker.pending.add(this.dataListener);
            // Restarts the idle countdown, so a face shown again begins fully visible.
            this.lastUpdateTime = SystemClock.uptimeMillis();
            this.animStart = -1L;
            WatchFaceManager.timeListeners.addIfAbsent(this.timeChangeListener);
            if (!this.timeReceiverRegistered) {
               IntentFilter filter = new IntentFilter();
               filter.addAction("android.intent.action.TIME_TICK");
               filter.addAction("android.intent.action.TIME_SET");
               filter.addAction("android.intent.action.TIMEZONE_CHANGED");
               filter.addAction("android.intent.action.LOCALE_CHANGED");
               ReceiverRegistrar.registerReceiver(this.getContext(), this.timeReceiver, filter, 4);
               this.timeReceiverRegistered = true;
            }

            this.invalidate();
            this.scheduleFrames();
            return;
         }

         StepListener listener = this.stepListener;
         if (listener != null) {
            // The removed flag keeps a listener from being removed twice and triggering a second
            // sensor update.
            if (!listener.removed) {
               listener.removed = true;
               DeviceStateTracker.listeners.remove(listener);
               Context appContext = DeviceStateTracker.appContext;
               if (appContext != null) {
                  DeviceStateTracker.updateSensors(appContext);
               }
            }
         }

         this.stepListener = null;
         DeviceStateTracker.pending.remove(this.dataListener);
         WatchFaceManager.timeListeners.remove(this.timeChangeListener);
         this.handler.removeCallbacks(this.idleTimeout);
         if (this.timeReceiverRegistered) {
            // Unregistering can throw if the receiver is no longer registered; the flag is reset
            // either way.
            try {
               this.getContext().unregisterReceiver(this.timeReceiver);
            } catch (Throwable ignored) {
            }

            this.timeReceiverRegistered = false;
         }

         Choreographer.getInstance().removeFrameCallback(this.frameCallback);
         this.handler.removeCallbacks(this.delayedTick);
      }
   }

   /**
    * Removes every pending frame callback, tick and idle timeout first, so at most one of each is
    * ever queued. It then schedules only for an active, animated design: nothing while fully
    * hidden, every frame while fading or with smooth motion, and otherwise one tick per second.
    */
   public final void scheduleFrames() {
      DelayedTick idleTimeout = this.idleTimeout;
      DelayedTick delayedTick = this.delayedTick;
      FrameCallback frameCallback = this.frameCallback;
      Handler handler = this.handler;
      WatchDesign design = this.design;
      if (design != null) {
         Choreographer.getInstance().removeFrameCallback(frameCallback);
         handler.removeCallbacks(delayedTick);
         handler.removeCallbacks(idleTimeout);
         if (this.active) {
            this.updateFade(SystemClock.uptimeMillis());
            if (hasAnimation(design)) {
               float alpha = this.alpha;
               if (!(alpha <= 0.0F)) {
                  if (alpha < 1.0F) {
                     Choreographer.getInstance().postFrameCallback(frameCallback);
                  } else if (design.source.smoothMotion) {
                     Choreographer.getInstance().postFrameCallback(frameCallback);
                  } else {
                     // next tick just after the start of the next second
                     handler.postDelayed(delayedTick, 1005L - System.currentTimeMillis() % 1000L);
                  }
               }

               // While fully shown in the idle state, a timeout is set for 5 ms past the moment
               // updateFade stops holding alpha at 1, so the fade can start even when nothing else
               // triggers a redraw.
               if (this.alpha >= 1.0F && this.getState() == FaceState.IDLE) {
                  WatchFace watchFace = this.watchFace;
                  int idleSeconds = watchFace != null ? watchFace.idleSeconds : 10;
                  handler.postAtTime(idleTimeout, (long) idleSeconds * 1000L + Math.max(WatchFaceManager.lastInteraction, this.lastUpdateTime) + 5L);
               }
            }
         }
      }
   }

   public final void setTapGuard(kotlin.jvm.functions.Function0 tapGuard) {
      this.tapGuard = tapGuard;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      Context context = this.getContext();
      Activity activity;
      if (context instanceof Activity) {
         activity = (Activity) context;
      } else {
         activity = null;
      }

      if (activity != null) {
         new WeakReference(activity);
      }

      // A supervisor job keeps one failing child coroutine from cancelling the others; the scope
      // runs on the main thread and is cancelled on detach.
      kotlinx.coroutines.CompletableJob parentJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
      this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(parentJob.plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
      this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
      this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.SCREEN_OFF");
      filter.addAction("android.intent.action.SCREEN_ON");
      // Screen on and off broadcasts keep screenOn current; the initial value comes from
      // PowerManager and defaults to true if the service is unavailable.
      ReceiverRegistrar.registerReceiver(this.getContext(), this.screenReceiver, filter, 4);
      Object service = this.getContext().getSystemService("power");
      PowerManager powerManager;
      if (service instanceof PowerManager) {
         powerManager = (PowerManager) service;
      } else {
         powerManager = null;
      }

      this.screenOn = powerManager != null ? powerManager.isInteractive() : true;
      // Called only after the scope exists, since refreshWatchFace does nothing without it.
      this.refreshWatchFace();
      kotlinx.coroutines.CoroutineScope scope = this.scope;
      if (scope != null) {
         kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineBlock(this, null, (byte) 20));
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      // Deactivation comes first so all global registrations are released before the scope and
      // caches go.
      this.setActive(false);
      this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
      this.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);

      try {
         this.getContext().unregisterReceiver(this.screenReceiver);
      } catch (Throwable ignored) {
      }

      kotlinx.coroutines.CoroutineScope scope = this.scope;
      if (scope != null) {
         // Cancelling the scope also cancels the load job started by refreshWatchFace; the
         // prefetch runs in DesignRepository's own scope and is not affected.
         kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
      }

      this.scope = null;
      this.job = null;
      // Layer bitmaps and cacheKey are dropped, so they are rebuilt on the next attach.
      this.bitmapCache.clear();
      this.complicationCache.clear();
      this.cacheKey = null;
      super.onDetachedFromWindow();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      WatchDesign design = this.design;
      DesignRenderer renderer = this.renderer;
      // Without both a design and a renderer, the else branch draws a plain placeholder dial.
      if (design != null && renderer != null) {
         FaceBounds bounds = this.computeLayout();
         if (!(bounds.size <= 0.0F)) {
            Rect outlineRect = this.outlineRect;
            boolean clipToOutline;
            // Without a frame mask, the view outline is clipped to the face square; with a mask,
            // outline clipping is turned off so the frame bitmap can draw outside it.
            if (bounds.maskRect == null) {
               clipToOutline = true;
            } else {
               clipToOutline = false;
            }

            int left = Math.round(bounds.gridX);
            int top = Math.round(bounds.gridY);
            int size = Math.round(bounds.size);
            // Only width is compared because the outline rect is always square; the outline is
            // reset only when the mode or square changes, not on every frame.
            if (clipToOutline != this.outlineClipped || outlineRect.left != left || outlineRect.top != top || outlineRect.width() != size) {
               outlineRect.set(left, top, left + size, size + top);
               if (clipToOutline) {
                  this.setOutlineProvider(this.outlineProvider);
                  this.setClipToOutline(true);
                  this.invalidateOutline();
               } else {
                  this.setClipToOutline(false);
                  this.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
               }

               this.outlineClipped = clipToOutline;
            }

            DesignLayout layout = this.layout;
            Bitmap background = this.background;
            // A frame zone of "under" draws the background before the face; any other value draws
            // it over the face at the end of onDraw.
            if (layout != null && background != null && bounds.maskRect != null && kotlin.jvm.internal.Intrinsics.areEqual(layout.frameZone, "under")) {
               canvas.drawBitmap(background, null, bounds.maskRect, this.bitmapPaint);
            }

            RectF faceRect = bounds.faceRect;
            // The face rect is clipped to a rounded rectangle, whose radius is cornerRadius times
            // the shorter side (0.2 on 800x600 gives 120), or else to an oval, then filled with
            // the design's backgroundColor or the fallback color constant. This save is balanced
            // by the second restore after drawing.
            if (layout != null && faceRect != null) {
               canvas.save();
               this.clipPath.reset();
               if (kotlin.jvm.internal.Intrinsics.areEqual(layout.bounds.shape, "rounded")) {
                  float radius = (float) (layout.bounds.cornerRadius * Math.min(faceRect.width(), faceRect.height()));
                  this.clipPath.addRoundRect(faceRect, radius, radius, Path.Direction.CW);
               } else {
                  this.clipPath.addOval(faceRect, Path.Direction.CW);
               }

               canvas.clipPath(this.clipPath);
               this.fillPaint.reset();
               Paint paint = this.fillPaint;
               String backgroundColor = (String) ((XmlNode) design.detail.content.getValue()).attributes.get("backgroundColor");
               Integer parsedColor;
               int color;
               if (backgroundColor != null && (parsedColor = Bytes.parseColor(kotlin.text.StringsKt.trim((CharSequence) backgroundColor).toString())) != null) {
                  color = parsedColor;
               } else {
                  color = -16777216;
               }

               paint.setColor(color);
               canvas.drawRect(faceRect, this.fillPaint);
            }

            WatchFaceInfo detail = design.detail;
            // Design units to pixels: a 450-unit-wide design in a 900-pixel face gives scale 2.
            float scale = bounds.size / (float) detail.width;
            FeatureFlags features = this.features;
            // Falls back to the design's own data sources when setDesign has not built flags yet.
            if (features == null) {
               features = new FeatureFlags(design.source.dataSources, kotlin.collections.EmptyList.INSTANCE);
            }

            long uptime = SystemClock.uptimeMillis();
            ComplicationData data = this.complicationData;
            // device data is sampled at most once per second
            sampling: {
               if (data != null) {
                  if (uptime - this.complicationDataTime >= 1000L) {
                     data = null;
                  }

                  if (data != null) {
                     break sampling;
                  }
               }

               // Reached when no data is cached or it is a second or more old. A missing battery
               // level is filled from the sticky battery broadcast, which registering a null
               // receiver returns; a failure passes null instead.
               Context applicationContext = this.getContext().getApplicationContext();
               long now = System.currentTimeMillis();
               if (DeviceStateTracker.batteryLevel == null) {
                  Object result;
                  try {
                     result = ReceiverRegistrar.registerReceiver(applicationContext, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, null, 4);
                  } catch (Throwable e) {
                     result = ResultKt.createFailure(e);
                  }

                  DeviceStateTracker.dispatchBatteryIntent((Intent) (result instanceof Result.Failure ? null : result));
               }

               // Each refresh is throttled by a static timestamp shared by all views (60 s, 10 s
               // and 300 s) and runs on the tracker's worker, so drawing never waits for it.
               if (features.minuteRefresh && now - DeviceStateTracker.lastUpdateTime > 60000L) {
                  DeviceStateTracker.lastUpdateTime = now;
                  DeviceStateTracker.worker.execute(new ContextTask(applicationContext, (byte) 2));
               }

               if (features.sensorRefresh && now - DeviceStateTracker.lastSensorTime > 10000L) {
                  DeviceStateTracker.lastSensorTime = now;
                  DeviceStateTracker.worker.execute(new RunnableTask(applicationContext));
               }

               if (features.slowRefresh && now - DeviceStateTracker.lastStepTime > 300000L) {
                  DeviceStateTracker.lastStepTime = now;
                  DeviceStateTracker.worker.execute(new ContextTask(applicationContext, (byte) 3));
               }

               Integer batteryLevel = DeviceStateTracker.batteryLevel;
               Boolean charging = DeviceStateTracker.charging;
               Double temperature = DeviceStateTracker.temperature;
               Integer todaySteps;
               // Steps are read only with the steps flag, the activity permission on API 29 and
               // later, and the sensor present. The stored count counts only if the stored day
               // equals today's epoch day; a stored count from another day reads as 0.
               if (features.steps) {
                  if (Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACTIVITY_RECOGNITION") == 0) {
                     Object service = applicationContext.getSystemService("sensor");
                     SensorManager sensorManager;
                     if (service instanceof SensorManager) {
                        sensorManager = (SensorManager) service;
                     } else {
                        sensorManager = null;
                     }

                     if ((sensorManager != null ? sensorManager.getDefaultSensor(19) : null) != null) {
                        SharedPreferences prefs = applicationContext.getSharedPreferences("watchfacekit_steps", 0);
                        todaySteps = prefs.getLong("day", -1L) != LocalDate.now().toEpochDay() ? Integer.valueOf(0) : Integer.valueOf(prefs.getInt("today", 0));
                     } else {
                        todaySteps = null;
                     }
                  } else {
                     todaySteps = null;
                  }
               } else {
                  todaySteps = null;
               }

               data = new ComplicationData(batteryLevel, charging, temperature, todaySteps, DeviceStateTracker.lastLevel, DeviceStateTracker.sensorSample, DeviceStateTracker.stepsRegistered, DeviceStateTracker.sensorValues, DeviceStateTracker.stepState);
               this.complicationData = data;
               this.complicationDataTime = uptime;
               // The 24-hour setting is refreshed on the same once-a-second cycle as the device
               // data.
               this.is24Hour = DateFormat.is24HourFormat(this.getContext());
            }

            WatchFace watchFace = this.watchFace;
            String themeId;
            // Without a chosen theme, the design's first theme is used, or null when it has none.
            if (watchFace == null || (themeId = watchFace.themeId) == null) {
               DesignTheme firstTheme = (DesignTheme) kotlin.collections.CollectionsKt.firstOrNull(design.source.themes);
               if (firstTheme != null) {
                  themeId = firstTheme.id;
               } else {
                  themeId = null;
               }
            }

            TimeZone zone = TimeZone.getDefault();
            Locale locale = Locale.getDefault();
            Calendar calendar = this.calendar;
            calendarCheck: {
               if (calendar != null) {
                  if (!ObjectUtil.areEqual(this.calendarKey, new Pair(zone, locale))) {
                     calendar = null;
                  }

                  if (calendar != null) {
                     break calendarCheck;
                  }
               }

               calendar = Calendar.getInstance(zone, locale);
               this.calendar = calendar;
               this.calendarKey = new Pair(zone, locale);
            }

            this.updateFade(SystemClock.uptimeMillis());
            long time = System.currentTimeMillis();
            // A hidden animated face has its time floored to a whole minute since the epoch, e.g.
            // 12:34:56.789 becomes 12:34:00.000.
            if (this.alpha <= 0.0F && hasAnimation(design)) {
               // hidden animated faces only need minute precision
               time -= Math.floorMod(time, 60000L);
            }

            Integer steps = (Integer) data.steps;
            // These constants stand in when no step or heart-rate reading is available.
            int stepCount = steps != null ? steps.intValue() : 7421;
            Integer heartRate = (Integer) data.heartRate;
            int heartRateValue = heartRate != null ? heartRate.intValue() : 82;
            // Finds the chosen theme's position, or null when no theme has that id; the loop below
            // fetches the same theme to get its palette.
            Iterator themeIterator = design.source.themes.iterator();
            int themeIndex = 0;
            while (true) {
               if (!themeIterator.hasNext()) {
                  themeIndex = -1;
                  break;
               }

               if (ObjectUtil.areEqual(((DesignTheme) themeIterator.next()).id, themeId)) {
                  break;
               }

               themeIndex++;
            }

            Integer themePosition = themeIndex >= 0 ? Integer.valueOf(themeIndex) : null;
            Iterator themeSearch = design.source.themes.iterator();
            Object found;
            do {
               if (!themeSearch.hasNext()) {
                  found = null;
                  break;
               }

               found = themeSearch.next();
            } while (!ObjectUtil.areEqual(((DesignTheme) found).id, themeId));

            DesignTheme theme = (DesignTheme) found;
            List palette = theme != null ? theme.palette : null;
            // Only animated designs receive the fade; static ones are always drawn at full
            // opacity.
            float fade = hasAnimation(design) ? this.alpha : 1.0F;
            RenderContext renderContext = new RenderContext(time, zone, stepCount, heartRateValue, themePosition, themeId, Boolean.valueOf(this.is24Hour), locale, data, palette, calendar, fade);
            canvas.save();
            // After this the renderer draws in design units with the face square's top-left as
            // origin.
            canvas.translate(bounds.gridX, bounds.gridY);
            canvas.scale(scale, scale);
            renderer.scale = scale;
            // Cleared before drawing because the renderer fills the list during this frame and the
            // next tap is tested against it.
            this.hitAreas.clear();
            LayerList layers = this.layers;
            drawing: {
               // The layered path runs only when groups mix cacheable and live layers;
               // all-cacheable or all-live designs use the single pass below.
               if (layers != null && !layers.groups.isEmpty()) {
                  ArrayList groups = layers.groups;
                  boolean hasCached = false;
                  boolean hasLive = false;
                  for (int i = 0; i < groups.size(); i++) {
                     if (((LayerGroup) groups.get(i)).cacheable) {
                        hasCached = true;
                     } else {
                        hasLive = true;
                     }
                  }

                  // static groups are drawn once into bitmaps, the rest is drawn every frame
                  if (hasCached && hasLive) {
                     int bitmapSize = kotlin.math.MathKt.roundToInt(bounds.size);
                     RectF layerRect = this.layerRect;
                     ArrayList hitAreas = this.hitAreas;
                     HashMap complicationCache = this.complicationCache;
                     HashMap bitmapCache = this.bitmapCache;
                     WatchDesign current = this.design;
                     if (current == null) {
                        break drawing;
                     }

                     WatchFace face = this.watchFace;
                     String currentTheme;
                     if (face == null || (currentTheme = face.themeId) == null) {
                        DesignTheme firstTheme = (DesignTheme) kotlin.collections.CollectionsKt.firstOrNull(current.source.themes);
                        if (firstTheme != null) {
                           currentTheme = firstTheme.id;
                        } else {
                           currentTheme = null;
                        }
                     }

                     // For a 900-pixel face, theme "dark" and version 3, the key is "900|dark|3".
                     // A change in any part clears both caches and redraws up to 5 cacheable
                     // groups into bitmapSize-square bitmaps, each with its own hit areas; group 0
                     // also includes the base.
                     String key = bitmapSize + "|" + currentTheme + "|" + current.version;
                     if (!key.equals(this.cacheKey)) {
                        bitmapCache.clear();
                        complicationCache.clear();
                        Iterator iterator = layers.groups.iterator();
                        int index = 0;
                        int cachedCount = 0;
                        while (iterator.hasNext()) {
                           LayerGroup group = (LayerGroup) iterator.next();
                           if (group.cacheable && cachedCount < 5 && bitmapSize > 0) {
                              Bitmap layerBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                              Canvas layerCanvas = new Canvas(layerBitmap);
                              layerCanvas.scale(scale, scale);
                              renderer.scale = scale;
                              ArrayList layerHitAreas = new ArrayList();
                              renderer.beginFrame(layerCanvas, renderContext, layerHitAreas, true);
                              if (index == 0) {
                                 renderer.drawBase();
                              }

                              for (int layer = group.start; layer < group.end; layer++) {
                                 renderer.drawLayer(layer);
                              }

                              renderer.endFrame();
                              bitmapCache.put(index, layerBitmap);
                              complicationCache.put(index, layerHitAreas);
                              cachedCount++;
                           }

                           index++;
                        }

                        this.cacheKey = key;
                        renderer.scale = scale;
                     }

                     WatchFaceInfo currentDetail = current.detail;
                     float width = (float) currentDetail.width;
                     float height = (float) currentDetail.height;
                     // The last argument is false only when outline clipping is on and the canvas
                     // is hardware accelerated.
                     renderer.beginFrame(canvas, renderContext, hitAreas, !this.outlineClipped || !canvas.isHardwareAccelerated());
                     Iterator iterator = layers.groups.iterator();
                     int index = 0;
                     while (iterator.hasNext()) {
                        LayerGroup group = (LayerGroup) iterator.next();
                        Bitmap layerBitmap = (Bitmap) bitmapCache.get(index);
                        if (layerBitmap != null) {
                           // Each bitmap is stretched over the full design area, which the scaled
                           // canvas maps back onto the face square.
                           layerRect.set(0.0F, 0.0F, width, height);
                           canvas.drawBitmap(layerBitmap, null, layerRect, this.bitmapPaint);
                           List cachedHitAreas = (List) complicationCache.get(index);
                           if (cachedHitAreas != null) {
                              // Cached hit areas are appended in group order, keeping later groups
                              // above earlier ones for the reverse search in onTouchEvent.
                              hitAreas.addAll(cachedHitAreas);
                           }
                        } else {
                           // Groups without a bitmap, live ones or cacheable ones past the first
                           // five, are drawn directly, and group 0 adds the base.
                           if (index == 0) {
                              renderer.drawBase();
                           }

                           for (int layer = group.start; layer < group.end; layer++) {
                              renderer.drawLayer(layer);
                           }
                        }

                        index++;
                     }

                     renderer.endFrame();
                     break drawing;
                  }
               }

               // Single pass: the base, then every top-level node of the design content.
               renderer.beginFrame(canvas, renderContext, this.hitAreas, !this.outlineClipped || !canvas.isHardwareAccelerated());
               renderer.drawBase();
               ArrayList nodes = ((XmlNode) renderer.info.content.getValue()).children;
               int count = nodes.size();
               int i = 0;
               while (i < count) {
                  Object node = nodes.get(i);
                  i++;
                  renderer.drawNode((XmlNode) node, null);
               }

               renderer.endFrame();
            }

            // Undoes the translate and scale; the next restore undoes the face clip and runs under
            // the same condition as its save.
            canvas.restore();
            if (layout != null && faceRect != null) {
               canvas.restore();
            }

            // Frames not marked "under" go on top of the face, inside the same mask rect.
            if (layout != null && background != null && bounds.maskRect != null && !kotlin.jvm.internal.Intrinsics.areEqual(layout.frameZone, "under")) {
               canvas.drawBitmap(background, null, bounds.maskRect, this.bitmapPaint);
            }
         }
      } else {
         Paint paint = this.fillPaint;
         if (this.watchFace != null) {
            FaceBounds bounds = this.computeLayout();
            float radius = bounds.size / 2.0F;
            float centerX = bounds.gridX + radius;
            float centerY = radius + bounds.gridY;
            // Placeholder dial: a filled circle, a ring at 92% of the radius, and two hands at 45%
            // and 70% length. A minute value of 30 gives 30 * 6 = 180 degrees; an hour value of 3
            // gives (30/60 + 3) * 30 = 105 degrees. Sine and cosine are taken so that 0 points up.
            if (!(radius <= 0.0F)) {
               // placeholder dial while the design is loading
               paint.reset();
               paint.setAntiAlias(true);
               paint.setColor(-1728053248);
               canvas.drawCircle(centerX, centerY, radius, paint);
               paint.setStyle(Paint.Style.STROKE);
               paint.setStrokeWidth(0.03F * radius);
               paint.setColor(1728053247);
               canvas.drawCircle(centerX, centerY, 0.92F * radius, paint);
               Calendar now = Calendar.getInstance();
               double minuteAngle = Math.toRadians(now.get(12) * 6.0);
               double hour = now.get(10);
               double hourAngle = Math.toRadians((now.get(12) / 60.0 + hour) * 30.0);
               paint.setStrokeCap(Paint.Cap.ROUND);
               paint.setColor(-855638017);
               paint.setStrokeWidth(0.06F * radius);
               double length = radius;
               canvas.drawLine(centerX, centerY, (float) (Math.sin(hourAngle) * length * 0.45) + centerX, centerY - (float) (Math.cos(hourAngle) * length * 0.45), paint);
               paint.setStrokeWidth(radius * 0.04F);
               canvas.drawLine(centerX, centerY, centerX + (float) (Math.sin(minuteAngle) * length * 0.7), centerY - (float) (Math.cos(minuteAngle) * length * 0.7), paint);
            }
         }
      }
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // A new size changes the bitmap size and may change visibility, so the cache key is cleared
      // and the active state re-evaluated.
      this.cacheKey = null;
      this.updateActive();
   }

   @Override
   public final boolean performClick() {
      // Always reports the click as handled.
      super.performClick();
      return true;
   }

   /**
    * Non-interactive views ignore touches. A press records position and time; moving past
    * touchSlop or a cancel clears it. A release counts as a tap only if still pressed and released
    * within the long-press timeout. Each of these consumes the event; other actions go to View.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (!this.interactive) {
         return false;
      } else {
         switch (event.getActionMasked()) {
            case 0:
               this.downX = event.getX();
               this.downY = event.getY();
               this.downTime = SystemClock.uptimeMillis();
               this.pressed = true;
               return true;
            case 1:
               boolean tap = this.pressed && SystemClock.uptimeMillis() - this.downTime < (long) ViewConfiguration.getLongPressTimeout();
               this.pressed = false;
               if (tap) {
                  kotlin.jvm.functions.Function0 tapGuard = this.tapGuard;
                  // The guard can veto the tap; with no guard every tap goes through.
                  if (tapGuard == null || (Boolean) tapGuard.invoke()) {
                     super.performClick();
                     float x = event.getX();
                     float y = event.getY();
                     ArrayList hitAreas = this.hitAreas;
                     WatchDesign design = this.design;
                     String action;
                     hitTest: {
                        // The tap is mapped into design units and then through each hit area's
                        // matrix into that area's local box. With scale 2 and the face square at
                        // (90, 90), a tap at (290, 190) maps to (100, 50). A tap outside the face
                        // rect or not over any hit area falls back to "ALARM".
                        if (design != null) {
                           FaceBounds bounds = this.computeLayout();
                           RectF faceRect = bounds.faceRect;
                           if (faceRect == null || faceRect.contains(x, y)) {
                              float scale = bounds.size / (float) design.detail.width;
                              if (!(scale <= 0.0F)) {
                                 float[] point = new float[]{(x - bounds.gridX) / scale, (y - bounds.gridY) / scale};
                                 float[] mapped = new float[2];
                                 // topmost hit area wins
                                 for (int i = hitAreas.size() - 1; i >= 0; i--) {
                                    HitArea area = (HitArea) hitAreas.get(i);
                                    area.matrix.mapPoints(mapped, point);
                                    float mappedX = mapped[0];
                                    if (mappedX >= 0.0F) {
                                       float mappedY = mapped[1];
                                       if (mappedY >= 0.0F && mappedX < area.width && mappedY < area.height) {
                                          action = area.value;
                                          break hitTest;
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        action = "ALARM";
                     }

                     Context context = this.getContext();
                     Intent intent;
                     // Complication actions are matched on their name after the prefix; any other
                     // action is matched case-insensitively. Unknown names in both groups open the
                     // alarms screen.
                     if (kotlin.text.StringsKt.startsWith(action, "COMPLICATION:", false)) {
                        String complication = kotlin.text.StringsKt.removePrefix(action, "COMPLICATION:");
                        switch (complication) {
                           case "HEART_RATE":
                           case "STEP_COUNT":
                              intent = HealthIntents.create(context);
                              break;
                           case "DAY_AND_DATE":
                           case "DATE":
                           case "NEXT_EVENT":
                           case "DAY_OF_WEEK":
                              intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR");
                              break;
                           case "WATCH_BATTERY":
                              intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                              break;
                           default:
                              intent = new Intent("android.intent.action.SHOW_ALARMS");
                              break;
                        }
                     } else {
                        switch (action.toUpperCase(Locale.ROOT)) {
                           case "SETTINGS":
                              intent = new Intent("android.settings.SETTINGS");
                              break;
                           case "MUSIC_PLAYER":
                              intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_MUSIC");
                              break;
                           case "HEALTH_HEART_RATE":
                              intent = HealthIntents.create(context);
                              break;
                           case "BATTERY_STATUS":
                              intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                              break;
                           case "ALARM":
                              intent = new Intent("android.intent.action.SHOW_ALARMS");
                              break;
                           case "PHONE":
                              intent = new Intent("android.intent.action.DIAL");
                              break;
                           case "CALENDAR":
                              intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALENDAR");
                              break;
                           case "MESSAGE":
                              intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_MESSAGING");
                              break;
                           default:
                              intent = new Intent("android.intent.action.SHOW_ALARMS");
                              break;
                        }
                     }

                     if (intent != null) {
                        launch: {
                           // With a host set, the launch starts from this view's screen bounds
                           // with a clip-reveal animation and bumps MainActivity's counter. A
                           // missing activity or a security error drops to the plain launch below,
                           // whose own failures are ignored.
                           if (WatchFaceManager.host != null) {
                              Context launchContext = this.getContext();
                              intent.addFlags(268435456);

                              try {
                                 int[] location = new int[2];
                                 this.getLocationOnScreen(location);
                                 int left = location[0];
                                 intent.setSourceBounds(new Rect(left, location[1], this.getWidth() + left, location[1] + this.getHeight()));
                                 launchContext.startActivity(intent, ActivityOptions.makeClipRevealAnimation(this, 0, 0, this.getWidth(), this.getHeight()).toBundle());
                              } catch (ActivityNotFoundException | SecurityException e) {
                                 break launch;
                              }

                              if (launchContext instanceof MainActivity) {
                                 ((MainActivity) launchContext).bumpLaunchCounter();
                              }

                              return true;
                           }
                        }

                        try {
                           this.getContext().startActivity(intent.addFlags(268435456));
                        } catch (Throwable ignored) {
                        }
                     }
                  }
               }

               return true;
            case 2:
               if (this.pressed && (Math.abs(event.getX() - this.downX) > (float) this.touchSlop || Math.abs(event.getY() - this.downY) > (float) this.touchSlop)) {
                  this.pressed = false;
                  return true;
               }

               return true;
            case 3:
               this.pressed = false;
               return true;
            default:
               return super.onTouchEvent(event);
         }
      }
   }

   @Override
   public final void onVisibilityAggregated(boolean isVisible) {
      super.onVisibilityAggregated(isVisible);
      this.updateActive();
   }

   @Override
   public final void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      this.updateActive();
   }

   /**
    * Each condition is needed: attached, window visible, screen on, a design loaded and some part
    * of the view on screen.
    */
   public final void updateActive() {
      this.setActive(this.isAttachedToWindow() && this.getWindowVisibility() == 0 && this.screenOn && this.design != null && this.isVisibleOnScreen());
   }

   /**
    * Static access to the private setDesign for callers outside this class.
    */
   public static final void applyDesign(WatchFaceView view, WatchDesign design) {
      view.setDesign(design);
   }

   /**
    * A design animates if it needs seconds, uses smooth motion or has any animated elements; only
    * static designs get per-minute time and no scheduled redraws.
    */
   public static boolean hasAnimation(WatchDesign design) {
      DesignDetail source = design.source;
      if (!source.needsSeconds && !source.smoothMotion) {
         Object value = design.detail.animatedElements.getValue();
         if (((Set) value).isEmpty()) {
            return false;
         }
      }

      return true;
   }
}
