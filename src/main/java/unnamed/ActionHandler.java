/*
 * A single tagged holder class that plays many unrelated roles, chosen by the byte in type and
 * fixed by the constructor. Depending on the role, the generic fields primary, secondary and extra
 * hold the parts of an OkHttp-style exchange, a disk-cache editor, a custom tabs intent, a
 * track-output wrapper, the Firebase Messaging auto-init state, a rename dialog, a home-screen tip
 * bubble or a gesture action. The boolean closed is reused in every role with a different meaning:
 * edit finished, failure seen, tip dismissed, instant apps allowed, folder rather than app, or
 * flag already loaded. Most methods cast the fields to what their own role stores, so each method
 * must be called only on a holder built by the matching constructor. The static current links
 * showTipBubble and dismiss, so that at most one tip registered through them is tracked at a time.
 */
package unnamed;

import okhttp3.internal.io.FileSystem;
import okio.Okio;
import okio.Sink;
import kotlinx.coroutines.CoroutineScope;

import android.view.ContextThemeWrapper;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder; {@link #type} selects which role the generic fields play.
 */
public final class ActionHandler implements TrackInfoFactory, PanelCallbacks {
    /**
     * The tip bubble most recently shown by showTipBubble. The next showTipBubble call dismisses
     * it first, and dismiss clears it only when the dismissed holder is still the registered one.
     */
    public static ActionHandler current;
    /**
     * Set once per constructor. Of the methods here, only abort switches on it; the others cast
     * the generic fields without checking it.
     */
    public final byte type;
    public Object primary;
    public Object extra;
    public Object secondary;
    /**
     * Role-dependent flag. Cache editors set it when the edit is committed or aborted, and a
     * second attempt throws. Exchanges set it in reportFailure, and tips set it in dismiss. For
     * custom tabs it becomes the instant-apps extra, and for the rename dialog true means folder.
     * For the track wrapper it turns true once getSpan asks for a track type other than 3 or 5.
     */
    public boolean closed;
    // Gesture actions (DispatchRunnable3 kind 26): the activity they run in, the message for a
    // shortcut that may not be started, and the status bar service with the method that expands
    // it (expandMethod, or customExpandMethod on services that only have the older "expand").
    public Object activity;
    public Object fallbackMessage;
    public boolean customStatusBar;
    public Object statusBarService;
    public Object customExpandMethod;
    public Object expandMethod;

    /**
     * Type 8 gesture holder. It resolves the status bar expand method by reflection once, here, so
     * later gesture runs only need to invoke it.
     */
    public ActionHandler(android.app.Activity activity, String fallbackMessage) {
        this.type = 8;
        this.activity = activity;
        this.fallbackMessage = fallbackMessage;
        // The platform may return null for this service name; then neither method is looked up and
        // both expand fields stay null.
        this.statusBarService = activity.getSystemService("statusbar");
        if (this.statusBarService != null) {
            try {
                // Preferred method name. If it is missing, the lookup falls back to the older
                // "expand", and customStatusBar records which of the two was found.
                this.expandMethod = this.statusBarService.getClass().getMethod("expandNotificationsPanel");
            } catch (NoSuchMethodException e) {
                try {
                    this.customExpandMethod = this.statusBarService.getClass().getMethod("expand");
                    this.customStatusBar = true;
                } catch (NoSuchMethodException e2) {
                    // When neither method exists, the failure is logged only, and both method
                    // fields stay null.
                    Logger2.error("Util", e2);
                }
            }
        }
    }

    /**
     * Only types 1 and 9 get preset fields here. Any other value leaves primary, secondary and
     * extra null and closed false.
     */
    public ActionHandler(byte b) {
        this.type = b;
        switch (this.type) {
            case 1:
                // Same start state as the TabSession constructor without a session: a VIEW intent,
                // default colour params, and instant apps allowed.
                this.primary = new Intent("android.intent.action.VIEW");
                this.secondary = new ColorSchemeParams((byte) 2);
                this.closed = true;
                break;
            case 9:
                // Type 9 state: a plain object and two empty lists.
                this.primary = new Object();
                this.extra = new ArrayList();
                this.secondary = new ArrayList();
                this.closed = true;
                break;
        }
    }

    public ActionHandler(CoroutineScope scope, SubcomposeSlots props, TaskRequest request) {
        this.type = 10;
        this.primary = scope;
        this.secondary = props;
        this.extra = request;
        this.closed = true;
    }

    /**
     * Type 1 custom tabs builder bound to a session. The intent targets the session's package and
     * carries the callback binder under the session extra key, so buildIntent will not add its
     * null placeholder.
     */
    public ActionHandler(TabSession listener) {
        this.type = 1;
        this.primary = new Intent("android.intent.action.VIEW");
        this.secondary = new ColorSchemeParams((byte) 2);
        this.closed = true;
        if (listener != null) {
            Intent intent = (Intent) this.primary;
            intent.setPackage(((ComponentName) listener.componentName).getPackageName());
            SessionCallback iCustomTabsService = (SessionCallback) listener.callback;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", iCustomTabsService);
            intent.putExtras(bundle);
        }
    }

    /**
     * Type 15 wraps another PanelCallbacks. Wrappers for tracks of type 3 are created lazily in
     * getSpan and are kept by track id in the SparseArray.
     */
    public ActionHandler(PanelCallbacks callbacks, ParserFactory parserFactory) {
        this.type = 15;
        this.primary = callbacks;
        this.secondary = parserFactory;
        this.extra = new SparseArray();
    }

    /**
     * Generic constructor that stores all three fields and the flag exactly as passed; obj3 goes
     * to extra.
     */
    public ActionHandler(byte b, Object obj, Object obj2, Object obj3, boolean z) {
        this.type = b;
        this.primary = obj;
        this.secondary = obj2;
        this.closed = z;
        this.extra = obj3;
    }

    public ActionHandler(Object obj, Object obj2, byte b) {
        this.type = b;
        this.closed = false;
        this.primary = obj;
        this.secondary = obj2;
        this.extra = null;
    }

    /**
     * Failure-carrying variant: only extra is set, to the exception, and primary and secondary
     * stay null.
     */
    public ActionHandler(Exception exception, byte b) {
        this.type = b;
        this.closed = false;
        this.primary = null;
        this.secondary = null;
        this.extra = exception;
    }

    /**
     * Type 7 tip holder. primary is the positioned wrapper view and secondary is the root it was
     * added to. extra is the auto-dismiss task that showTipBubble posts and dismiss removes.
     */
    public ActionHandler(FrameLayout tipView, FrameLayout hostView) {
        this.type = 7;
        this.primary = tipView;
        this.secondary = hostView;
        this.extra = new DismissTask(this, (byte) 1);
    }

    /**
     * Builds a themed bubble above or below anchor, adds it to the activity's content FrameLayout
     * and registers it as current. It returns false, without adding anything, when the content
     * root is not a FrameLayout or either view has zero width (not laid out yet). Type 2 shows the
     * pro variant, and any other value shows the customize variant. Any previous tip is dismissed
     * even when this call returns false.
     */
    public static boolean showTipBubble(MainActivity activity, FolderTileView anchor, int type, Runnable onOpenShop) {
        ActionHandler current = ActionHandler.current;
        if (current != null) {
            current.dismiss(false);
        }

        View rootView = activity.findViewById(android.R.id.content);
        if (!(rootView instanceof FrameLayout) || anchor.getWidth() == 0 || rootView.getWidth() == 0) {
            return false;
        }

        FrameLayout root = (FrameLayout) rootView;
        float density = activity.getResources().getDisplayMetrics().density;
        boolean isPro = type == 2;

        ShortcutMenuPopup menuThemeHelper = new ShortcutMenuPopup(activity);
        PopupMenuLayout bubble = new PopupMenuLayout(activity,
                menuThemeHelper.isDark,
                menuThemeHelper.density,
                menuThemeHelper.captureBackground());
        bubble.setOrientation(LinearLayout.VERTICAL);

        // Colours follow the bubble's dark flag so the text stays readable on either background.
        int textColor = bubble.darkTheme ? Color.WHITE : 0xFF1C1B1F;
        int secondaryTextColor = bubble.darkTheme ? 0xB3FFFFFF : 0xFF5E5D66;
        View content = LayoutInflater.from(activity).inflate(R.layout.home_tip_bubble, bubble, false);
        bubble.addView(content);

        TextView title = content.findViewById(R.id.tip_title);
        TextView text = content.findViewById(R.id.tip_text);
        TextView action = content.findViewById(R.id.tip_button);
        ImageView icon = content.findViewById(R.id.tip_icon);
        View iconBox = content.findViewById(R.id.tip_icon_box);

        title.setTextColor(textColor);
        text.setTextColor(secondaryTextColor);

        if (isPro) {
            title.setText(R.string.home_tip_pro_title);
            text.setText(R.string.home_tip_pro_text);
            action.setText(activity.getString(R.string.go_pro) + "  ›");
            action.setBackgroundResource(R.drawable.home_tip_button_pro);
            action.setTextColor(0xFF3A2400);
            iconBox.setBackgroundResource(R.drawable.home_tip_icon_box_pro);
            icon.setImageResource(R.drawable.ic_premium_crown);
        } else {
            title.setText(R.string.home_tip_customize_title);
            text.setText(R.string.home_tip_customize_text);
            action.setText(activity.getString(R.string.home_tip_customize_button) + "  ›");
        }

        // The slot's top and right padding leave room for the close button, which is added at the
        // wrapper's top-end corner over the bubble's corner. Clipping is off so the overlapping
        // parts are drawn.
        int popupPadding = Math.round(12 * density);
        FrameLayout wrapper = new FrameLayout(activity);
        wrapper.setClipChildren(false);
        wrapper.setClipToPadding(false);
        FrameLayout popupSlot = new FrameLayout(activity);
        popupSlot.setClipChildren(false);
        popupSlot.setClipToPadding(false);
        popupSlot.setPadding(0, popupPadding, popupPadding, 0);
        popupSlot.addView(bubble, new FrameLayout.LayoutParams(-1, -2));
        wrapper.addView(popupSlot, new FrameLayout.LayoutParams(-1, -2));

        ImageView close = new ImageView(activity);
        android.graphics.drawable.GradientDrawable closeBg = new android.graphics.drawable.GradientDrawable();
        closeBg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        closeBg.setColor(bubble.darkTheme ? 0xFF2A2A2F : 0xFFF4F2F8);
        // The stroke is at least 1 px, even on densities below 1.
        closeBg.setStroke(Math.max(1, Math.round(density)), bubble.darkTheme ? 0x33FFFFFF : 0x1F000000);
        close.setBackground(closeBg);
        close.setImageResource(R.drawable.home_tip_close);
        close.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setContentDescription(activity.getString(R.string.home_tip_close));
        close.setElevation(5 * density);
        int closeSize = Math.round(32 * density);
        wrapper.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.END | Gravity.TOP));

        int horizontalMargin = Math.round(12 * density);
        // Width is the root minus a 12dp margin on each side, capped at 420dp. For example, at
        // density 2 on a 1080 px root the margin is 24 px and the width is min(1032, 840) = 840
        // px.
        int width = Math.min(root.getWidth() - horizontalMargin * 2, Math.round(420 * density));
        int[] rootLocation = new int[2];
        int[] anchorLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        anchor.getLocationInWindow(anchorLocation);
        // Window coordinates of both views are subtracted, so the anchor position is relative to
        // the root that the wrapper's margins are measured in.
        int anchorLeftInRoot = anchorLocation[0] - rootLocation[0];
        int anchorTopInRoot = anchorLocation[1] - rootLocation[1];
        int anchorCenterX = anchorLeftInRoot + anchor.getWidth() / 2;

        // The bubble is placed so the anchor centre falls a third of the way in, then clamped
        // inside the margins. Example: anchor centre 900, width 840: 900 - 280 = 620, clamped to
        // 1080 - 24 - 840 = 216, so arrowX = 900 - 216 = 684.
        int desiredLeft = anchorCenterX - width / 3;
        desiredLeft = Math.max(horizontalMargin, Math.min(root.getWidth() - horizontalMargin - width, desiredLeft));
        int arrowX = anchorCenterX - desiredLeft;

        // The arrow is configured before measuring, because the side the bubble goes on depends on
        // the measured height.
        bubble.setAnchor(arrowX, true);
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = wrapper.getMeasuredHeight();
        int gap = Math.round(2 * density);
        int topMargin = Math.round(40 * density);
        // Above the anchor is tried first and kept only if the top stays at least 40dp from the
        // root top. Example at density 2: anchor top 300, height 250, gap 4 gives 46, which is
        // below 80, so the bubble goes under the anchor at anchorTop + anchorHeight + 4.
        int showAbove = anchorTopInRoot - height - gap;
        boolean bubbleAbove = showAbove >= topMargin;
        if (!bubbleAbove) {
            showAbove = anchorTopInRoot + anchor.getHeight() + gap;
        }
        bubble.setAnchor(arrowX, bubbleAbove);
        // When the bubble sits below the anchor, the close button is shifted down by the bubble's
        // arrowSize.
        if (!bubbleAbove) close.setTranslationY(bubble.arrowSize);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = desiredLeft;
        // Clamped to 0 so a bubble placed below the anchor never gets a negative top margin.
        lp.topMargin = Math.max(0, showAbove);
        root.addView(wrapper, lp);

        // Registered as current before the listeners are created, so the next showTipBubble call
        // can dismiss it.
        final ActionHandler tip = new ActionHandler(wrapper, root);
        ActionHandler.current = tip;

        // The action button and the bubble body share one handler with onOpenShop; the close
        // button has its own listener.
        ClickHandler act = new ClickHandler(tip, onOpenShop, (byte) 9);
        action.setOnClickListener(act);
        bubble.setOnClickListener(act);
        close.setOnClickListener(new ActionClickListener(tip, (byte) 6));

        // The pivot sits at the arrow point on the side facing the anchor, with the view starting
        // transparent at 86% scale, as the start state for the task posted next.
        wrapper.setPivotX(arrowX);
        wrapper.setPivotY(bubbleAbove ? height : 0);
        wrapper.setAlpha(0f);
        wrapper.setScaleX(0.86f);
        wrapper.setScaleY(0.86f);
        wrapper.post(new TaskRunnable2(tip, wrapper, (byte) 7));
        // Auto-dismiss after 15 s. dismiss removes this same task, so a tip closed earlier is not
        // dismissed twice.
        wrapper.postDelayed((DismissTask) tip.extra, 15000L);
        return true;
    }

    // Bit 4 of flags skips the response side, bit 8 skips the request side.
    public static IOException closeWithFlags(ActionHandler exchange, boolean unexpected, IOException e, int flags) {
        // Example: flags 4 gives responseDone false and requestDone true. With unexpected false,
        // messageDone receives true, false, false, false.
        boolean responseDone = (flags & 4) == 0;
        boolean requestDone = (flags & 8) == 0;

        // A non-null error is recorded first, which marks this exchange closed and reports it to
        // the connection carrier before the call is told the message finished.
        if (e != null) {
            exchange.reportFailure(e);
        }
        if (requestDone) {
            okhttp3.EventListener eventListener = ((CallFactory) exchange.primary).eventListener;
            if (e != null) {
                eventListener.getClass();
            } else {
                eventListener.getClass();
            }
        }
        if (responseDone) {
            okhttp3.EventListener eventListener2 = ((CallFactory) exchange.primary).eventListener;
            if (e != null) {
                eventListener2.getClass();
            } else {
                eventListener2.getClass();
            }
        }
        // The four booleans are passed in this order: request done normally, response done
        // normally, response done unexpectedly, request done unexpectedly. The result is whatever
        // messageDone returns for the call.
        return ((CallFactory) exchange.primary).messageDone(
                exchange,
                requestDone && !unexpected,
                responseDone && !unexpected,
                responseDone && unexpected,
                requestDone && unexpected,
                e
        );
    }

    /**
     * After the wrapped callbacks reset, every cached wrapper is told to suppress parsing errors,
     * but only once getSpan has seen a track type other than 3 or 5.
     */
    @Override
    public void reset() {
        ((PanelCallbacks) this.primary).reset();
        if (this.closed) {
            for (int i = 0; i < ((SparseArray) this.extra).size(); i++) {
                ((TranscodingTrackOutput) ((SparseArray) this.extra).valueAt(i)).suppressParsingErrors = true;
            }
        }
    }

    @Override
    public TrackOutput getSpan(int i, int i2) {
        // Any type other than 3 or 5 flips closed, which reset later reads. Type 5 is forwarded
        // without touching the flag.
        if (i2 != 3 && i2 != 5) this.closed = true;
        if (i2 != 3) return ((PanelCallbacks) this.primary).getSpan(i, i2);
        // Type 3 outputs are cached per id, so getSpan(7, 3) called twice returns the same wrapper
        // built around one upstream output.
        TranscodingTrackOutput output = (TranscodingTrackOutput) ((SparseArray) this.extra).get(i);
        if (output != null) return output;
        TranscodingTrackOutput created = new TranscodingTrackOutput(((PanelCallbacks) this.primary).getSpan(i, 3), (ParserFactory) this.secondary);
        ((SparseArray) this.extra).put(i, created);
        return created;
    }

    @Override
    public void setListener(SeekInfo seekInfo) {
        ((PanelCallbacks) this.primary).setListener(seekInfo);
    }

    /**
     * For a type 2 editor the edit is completed as a failure only while this is still the entry's
     * current editor, under the cache lock. A second commit or abort throws. Other types delegate
     * to CacheStore.commitEdit with false.
     */
    public void abort() {
        switch (this.type) {
            case 2:
                LruDiskCache this_ = (LruDiskCache) this.extra;
                synchronized (this_) {
                    if (!this.closed) {
                        if (ObjectUtil.areEqual(((LruEntry) this.primary).currentEditor, this)) this_.completeEdit(this, false);
                        this.closed = true;
                    } else {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                }
                return;
            default:
                ((CacheStore) this.extra).commitEdit(this, false);
                return;
        }
    }

    /**
     * Assembles the custom tabs launch intent from the stored intent, the instant-apps flag and
     * the optional ActivityOptions, and returns it with its start bundle.
     */
    public TabIntent buildIntent() {
        Intent intent = (Intent) this.primary;
        boolean hasExtra = intent.hasExtra("android.support.customtabs.extra.SESSION");
        Bundle startBundle = null;
        // The session extra key is always present, holding a null binder when no session was
        // attached in the constructor.
        if (!hasExtra) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.closed);
        ((ColorSchemeParams) this.secondary).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String str = LocaleHeaders.acceptLanguage();
        // Accept-Language is added only when the helper returns text and the existing header
        // bundle has not set it, so headers a caller provided are kept.
        if (!TextUtils.isEmpty(str)) {
            Bundle bundle2;
            if (intent.hasExtra("com.android.browser.headers")) {
                bundle2 = intent.getBundleExtra("com.android.browser.headers");
            } else {
                bundle2 = new Bundle();
            }
            if (!bundle2.containsKey("Accept-Language")) {
                bundle2.putString("Accept-Language", str);
                intent.putExtra("com.android.browser.headers", bundle2);
            }
        }
        // On API 34 and above, options are created if absent and share identity is turned off.
        // Below 34 with no stored options, the start bundle stays null.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityOptions activityOptions = (ActivityOptions) this.extra;
            if (activityOptions == null) {
                activityOptions = ActivityOptions.makeBasic();
                this.extra = activityOptions;
            }
            activityOptions.setShareIdentityEnabled(false);
        }
        ActivityOptions activityOptions2 = (ActivityOptions) this.extra;
        if (activityOptions2 != null) startBundle = activityOptions2.toBundle();
        return new TabIntent(intent, startBundle);
    }

    /**
     * Success counterpart of abort for type 2. It completes the edit only if this is still the
     * entry's current editor, marks the editor closed, and throws when called again.
     */
    public void commit() {
        LruDiskCache this_ = (LruDiskCache) this.extra;
        synchronized (this_) {
            if (!this.closed) {
                if (ObjectUtil.areEqual(((LruEntry) this.primary).currentEditor, this)) this_.completeEdit(this, true);
                this.closed = true;
            } else {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    /**
     * Does nothing unless this is still the entry's editor. If the cache is closed, the edit
     * completes as failed at once; otherwise the entry is only marked zombie.
     */
    public void markFailed() {
        LruEntry this_ = (LruEntry) this.primary;
        if (!ObjectUtil.areEqual(this_.currentEditor, this)) {
            return;
        }
        LruDiskCache diskCache = (LruDiskCache) this.extra;
        if (diskCache.closed) {
            diskCache.completeEdit(this, false);
        } else {
            this_.zombie = true;
        }
    }

    /**
     * Idempotent through closed. It clears current, cancels the pending auto-dismiss and any
     * running animation, then fades out over 160 ms. It removes the wrapper at once when the view
     * is detached or when animated is false.
     */
    public void dismiss(boolean animated) {
        FrameLayout bubble = (FrameLayout) this.primary;
        if (this.closed) return;
        this.closed = true;
        if (current == this) current = null;
        bubble.removeCallbacks((DismissTask) this.extra);
        bubble.animate().cancel();
        if (animated && bubble.isAttachedToWindow()) {
            bubble.animate()
                    .alpha(0f)
                    .scaleX(0.92f)
                    .scaleY(0.92f)
                    .setDuration(160L)
                    .withEndAction(new DismissTask(this, (byte) 0))
                    .start();
        } else {
            ((FrameLayout) this.secondary).removeView(bubble);
        }
    }

    /**
     * Returns the carrier only when it is a PooledConnection; otherwise it calls
     * ExceptionThrower.throwIllegalState with the CONNECT-tunnel message.
     */
    public PooledConnection getConnection() {
        ConnectionCarrier carrier = ((HttpCodec) this.extra).getCarrier();
        PooledConnection connection = carrier instanceof PooledConnection ? (PooledConnection) carrier : null;
        if (connection != null) return connection;
        ExceptionThrower.throwIllegalState("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * Under the cache lock it requires this to still be the entry's editor, records slot 0 as
     * written for an entry that was not yet readable, and creates the cache directory before
     * returning the dirty file.
     */
    public File getFile() {
        CacheStore cache = (CacheStore) this.extra;
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) this.primary;
            if (entry.currentEditor != (Object) this) throw new IllegalStateException();
            if (!entry.readable) ((boolean[]) this.secondary)[0] = true;
            File b = entry.getDirtyFile(0);
            ((CacheStore) this.extra).directory.mkdirs();
            return b;
        }
    }

    /**
     * The stored flag is read only once, with closed serving as the loaded marker, and cached in
     * secondary. If neither preferences nor the manifest set it, a subscriber is registered and
     * the answer falls back to the app's data-collection default, read under that config's lock.
     */
    public boolean isAutoInitEnabled() {
        synchronized (this) {
            synchronized (this) {
                if (!this.closed) {
                    Boolean readAutoInitFlag = readAutoInitFlag();
                    this.secondary = readAutoInitFlag;
                    if (readAutoInitFlag == null) {
                        ((EventBus) (Subscriber) this.primary).subscribe(new MultiPurposeHandler((byte) 10));
                    }
                    this.closed = true;
                }
            }
            boolean z;
            Boolean bool = (Boolean) this.secondary;
            if (bool != null) {
                return bool.booleanValue();
            }
            FirebaseMessaging this_ = (FirebaseMessaging) this.extra;
            AppHandle app = this_.a;
            app.checkNotDeleted();
            DataCollectionConfig config = (DataCollectionConfig) app.dataCollectionStorage.get();
            synchronized (config) {
                z = config.defaultEnabled;
            }
            return z;
        }
    }

    /**
     * For a live editor of the current entry, it marks slot i written on a new entry and opens a
     * sink on dirty file i. If the editor was replaced or the file cannot be opened, writes go to
     * a blackhole and are discarded. It throws once the editor is closed.
     */
    public Sink getSource(int i) {
        LruDiskCache cache = (LruDiskCache) this.extra;
        synchronized (cache) {
            if (!this.closed) {
                if (ObjectUtil.areEqual(((LruEntry) this.primary).currentEditor, this)) {
                    if (!((LruEntry) this.primary).readable) {
                        boolean[] written = (boolean[]) this.secondary;
                        written.getClass();
                        written[i] = true;
                    }
                    File file = ((LruEntry) this.primary).dirtyFiles.get(i);
                    try {
                        FileSystem fileSystem = cache.fileSystem;
                        fileSystem.getClass();
                        file.getClass();
                        return new FaultHidingSink(fileSystem.sink(file), new DispatchFunction(cache, this, (byte) 14));
                    } catch (FileNotFoundException unused) {
                        return Okio.blackhole();
                    }
                }
                return Okio.blackhole();
            } else throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Wraps the codec's body source in an ExchangeSource bounded by the reported length and
     * buffers it. An IOException is reported, which marks this exchange closed, and then rethrown.
     */
    public StreamResponseBody openResponse(HttpCall request) throws IOException {
        long contentLength;
        try {
            String contentType = request.headers.get("Content-Type");
            if (contentType == null) contentType = null;
            contentLength = ((HttpCodec) this.extra).reportedContentLength(request);
            okio.Source rawSource = ((HttpCodec) this.extra).openResponseBodySource(request);
            ExchangeSource bodySource = new ExchangeSource(this, rawSource, contentLength, false);
            return new StreamResponseBody(contentType, contentLength, Okio.buffer(bodySource));
        } catch (IOException e) {
            ((CallFactory) this.primary).eventListener.getClass();
            reportFailure(e);
            throw e;
        }
    }

    /**
     * Lookup order: the saved "auto_init" preference, then the manifest meta-data key, then null
     * when neither is set or the package info cannot be found.
     */
    public Boolean readAutoInitFlag() {
        ((FirebaseMessaging) this.extra).a.checkNotDeleted();
        Context context = ((FirebaseMessaging) this.extra).a.applicationContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return null;
    }

    // Builds one candidate per track of the group, growing the array as needed.
    @Override
    public java.util.List createSequence(int i, TrackGroupData group, int[] supports) {
        TrackSelectorImpl selector = (TrackSelectorImpl) this.primary;
        SelectionParameters parameters = (SelectionParameters) this.secondary;
        FormatSupportCheck supportCheck = new FormatSupportCheck(selector, parameters);
        int i2 = ((int[]) this.extra)[i];
        com.google.common.collect.ImmutableList empty = com.google.common.collect.ImmutableList.of();
        ArgumentChecks.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int i3 = 0;
        int i4 = 0;
        // One candidate is created per track, each with that track's support value and the shared
        // flag in closed, so the returned list always has exactly group.length entries.
        while (i3 < group.length) {
            TrackCandidate candidate = new TrackCandidate(i, group, i3, parameters, supports[i3], this.closed, supportCheck);
            int length = objArr.length;
            int i5 = i4 + 1;
            // The array grows only when the next index would not fit. The final copy trims unused
            // slots before the immutable copy.
            int capacity = CapacityHelper.expandedCapacity(length, i5);
            if (capacity > length) {
                objArr = Arrays.copyOf(objArr, capacity);
            }
            objArr[i4] = candidate;
            i3++;
            i4 = i5;
        }
        return com.google.common.collect.ImmutableList.copyOf(Arrays.copyOf(objArr, i4));
    }

    /**
     * Reads the response headers and attaches this exchange to the builder. A null builder is
     * returned unchanged. Failures are reported and rethrown like in openResponse.
     */
    public ResponseBuilder newConnection() throws IOException {
        try {
            ResponseBuilder builder = ((HttpCodec) this.extra).readResponseHeaders();
            if (builder != null) builder.exchange = this;
            return builder;
        } catch (IOException e) {
            ((CallFactory) this.primary).eventListener.getClass();
            reportFailure(e);
            throw e;
        }
    }

    /**
     * Shows a rename dialog for the item. closed chooses folder wording and text, which always
     * start from the label. Apps start from their rename value when it is non-empty, otherwise
     * from the label.
     */
    public void showRenameDialog() {
        ViewItem item = (ViewItem) this.secondary;
        MainActivity mainActivity = (MainActivity) this.primary;

        ContextThemeWrapper wrapper = new ContextThemeWrapper(mainActivity, R.style.MaterialDialogTheme_Neon);
        LayoutInflater inflater = LayoutInflater.from(wrapper);

        View dialogView = inflater.inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialogBuilder builder = new AlertDialogBuilder(wrapper);
        DialogParams p = (DialogParams) builder.params;

        EditText etUserName = dialogView.findViewById(R.id.et_userName);

        int hintRes = (this.closed ? R.string.enter_folder_name : R.string.enter_app_name);

        String hintText = etUserName.getContext().getString(hintRes);

        TextInputLayout til = null;
        // The hint goes on the nearest enclosing TextInputLayout found by walking up the parents,
        // because that layout draws the hint. Without one, it is set directly on the EditText.
        ViewParent parent = etUserName.getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                til = (TextInputLayout) parent;
                break;
            }
            parent = parent.getParent();
        }

        if (til != null) {
            til.setHint(hintText);
        } else {
            etUserName.setHint(hintText);
        }

        if (this.closed) {
            p.title = mainActivity.getString(R.string.rename_x_folder, item.label);
            etUserName.setText(item.label);
        } else {
            if (item.rename != null && !item.rename.isEmpty()) {
                p.title = mainActivity.getString(R.string.rename_x, item.rename);
                etUserName.setText(item.rename);
            } else {
                p.title = mainActivity.getString(R.string.rename_x, item.label);
                etUserName.setText(item.label);
            }
        }

        etUserName.setSelectAllOnFocus(true);
        // Not cancelable, so the dialog only closes through its buttons or its own dismissal.
        p.cancelable = false;
        p.customView = dialogView;

        builder.setPositiveButton(R.string.done, null);
        builder.setNegativeButton(R.string.cancel, new EditTextClickListener(this, etUserName, (byte) 0));

        // The positive button is only available from the dialog after it has been shown, which is
        // why its listener is attached after show().
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissHandler(this, (byte) 6));

        // Replaces the default positive-button handling so the dialog is not dismissed automatically.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionHandler(this, etUserName, dialog, (byte) 2));
    }

    /**
     * Marks this exchange as failed before the carrier records the failure against the call.
     */
    public void reportFailure(IOException e) {
        this.closed = true;
        HttpCodec callbackRouter = (HttpCodec) this.extra;
        callbackRouter.getCarrier().trackFailure((CallFactory) this.primary, e);
    }

    /**
     * Turns the exchange into raw socket streams. The call timeout is exited exactly once, and a
     * second call goes to the illegal-state helper. Under the call lock, the exchange must be
     * active with no body open, not released and still expecting exchanges, and both bodies are
     * then marked open.
     */
    public SocketStreams upgradeConnection() throws SocketException {
        CallFactory exchange = (CallFactory) this.primary;
        if (exchange.timeoutEarlyExit) {
            ExceptionThrower.throwIllegalState("Check failed.".toString());
            return null;
        }
        exchange.timeoutEarlyExit = true;
        exchange.timeout.exit();

        synchronized (exchange) {
            if (exchange.activeExchange == null) throw new IllegalStateException("Check failed.".toString());
            if (exchange.requestBodyOpen || exchange.responseBodyOpen) throw new IllegalStateException("Check failed.".toString());
            if (exchange.released) throw new IllegalStateException("Check failed.".toString());
            if (!exchange.expectMoreExchanges) throw new IllegalStateException("Check failed.".toString());
            exchange.expectMoreExchanges = false;
            exchange.requestBodyOpen = true;
            exchange.responseBodyOpen = true;
        }

        ConnectionCarrier carrier = ((HttpCodec) this.extra).getCarrier();
        carrier.getClass();
        PooledConnection connection = (PooledConnection) carrier;
        // A socket timeout of 0 means reads block without a limit. The connection also takes no
        // new exchanges after the upgrade.
        connection.socket.setSoTimeout(0);
        connection.noNewExchanges();
        SocketStreams getResponse = new SocketStreams();
        HttpCodec strategy = (HttpCodec) this.extra;
        getResponse.sink = new RequestBodySink(this, strategy.socketStreams().sink());
        // A length of -1 marks the upgraded source as having no known end.
        getResponse.source = new ExchangeSource(this, strategy.socketStreams().source(), -1L, true);
        return getResponse;
    }

    /**
     * Type 4 HTTP exchange: primary is the call, secondary the connection finder, and extra the
     * codec that every I/O method goes through.
     */
    public ActionHandler(CallFactory callFactory, ConnectionFinder connectionFinder, HttpCodec codec) {
        this.type = 4;
        connectionFinder.getClass();
        this.primary = callFactory;
        this.secondary = connectionFinder;
        this.extra = codec;
    }

    /**
     * Type 12 listener holder; extra is an OwnerHolder that points back at this object.
     */
    public ActionHandler(ValueCache cache, BooleanListener listener) {
        this.type = 12;
        this.secondary = cache;
        this.primary = listener;
        this.extra = new OwnerHolder(this, (byte) 2);
    }

    /**
     * Type 13: z picks a map holder capacity of 8192 instead of 1024 and is also kept in closed.
     * The mark of the AtomicMarkableReference starts false.
     */
    public ActionHandler(MapUpdateTask mapUpdateTask, boolean z) {
        this.type = 13;
        this.extra = mapUpdateTask;
        this.secondary = new AtomicReference(null);
        this.closed = z;
        this.primary = new AtomicMarkableReference(new MapHolder(z ? 8192 : 1024), false);
    }

    /**
     * Type 3 cache editor. Written flags exist only for entries that are not yet readable, with
     * length 1 when the cache is multiValue and 0 otherwise.
     */
    public ActionHandler(CacheStore cache, CacheEntry entry) {
        this.type = 3;
        this.extra = cache;
        this.primary = entry;
        this.secondary = entry.readable ? null : new boolean[cache.multiValue ? 1 : 0];
    }

    /**
     * Type 2 cache editor, with two written flags for a new entry and none for one that is already
     * readable.
     */
    public ActionHandler(LruDiskCache cache, LruEntry entry) {
        this.type = 2;
        this.extra = cache;
        this.primary = entry;
        this.secondary = entry.readable ? null : new boolean[2];
    }

    /**
     * Type 5: secondary stays null until isAutoInitEnabled loads and caches the flag.
     */
    public ActionHandler(FirebaseMessaging firebaseMessaging, Subscriber subscriber) {
        this.type = 5;
        this.extra = firebaseMessaging;
        this.primary = subscriber;
    }

    /**
     * Type 6 rename holder; z is the folder flag that showRenameDialog reads from closed.
     */
    public ActionHandler(MainActivity mainActivity, ViewItem itemInfo, DesktopView cellLayout, boolean z) {
        this.type = 6;
        this.primary = mainActivity;
        this.secondary = itemInfo;
        this.extra = cellLayout;
        this.closed = z;
    }
}
