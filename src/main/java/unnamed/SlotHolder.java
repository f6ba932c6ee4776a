/*
 * Holds a one-byte kind and two untyped slots, first and second, and serves many unrelated roles
 * through them. Each constructor fills the slots with what one role needs, and each method casts
 * them back to the types that role expects. The roles include bottom-sheet inset handling,
 * lifecycle forwarding to a parent fragment, Open-Meteo weather and air-quality requests over
 * OkHttp with kotlinx JSON decoding, a pass-through data source that remembers a URI, batches of
 * text edits, offline ping storage, purchase parameter checks, mediation ad failure reporting, and
 * crash-report or settings task steps chosen by kind. A method works only on an instance built by
 * the constructor that put matching types into the slots; any other pairing fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils;

import com.google.android.gms.common.api.Status;
import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces at once, so one instance can be handed to whichever API
 * its kind serves; a given instance answers correctly only for the interface that matches its slot
 * contents.
 */
public class SlotHolder implements OnApplyWindowInsetsListener, Response.Listener, ObserverSlot, StreamHolder, DataSource, TaskListener {
    /**
     * Set once by every constructor; only handleSettingsOrReports branches on it, treating 3 as
     * the crash-report case and every other value as the settings case.
     */
    public final byte kind;
    /**
     * Untyped slot whose meaning depends on the constructor used; methods cast it without checking
     * kind first.
     */
    public Object first;
    /**
     * Second untyped slot; the constructor taking (obj, obj2, byte) fills the slots in reverse,
     * putting obj here and obj2 in first.
     */
    public Object second;

    /**
     * Both slots must hold String or null; any other value fails the cast before the consumer
     * runs.
     */
    @Override
    public void applyPair(Object obj) {
        ((StringPairConsumer) obj).accept((String) this.first, (String) this.second);
    }

    /**
     * Stores obj in second and obj2 in first, which is the reverse of the four-argument overload
     * below.
     */
    public SlotHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * The boolean only picks this overload and is not stored; obj goes to first and obj2 to
     * second, in argument order.
     */
    public SlotHolder(Object obj, Object obj2, byte b, boolean z) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 24 keeps only the binding, in second; first stays null.
     */
    public SlotHolder(ThemesBinding q) {
        this.kind = (byte) 24;
        this.second = q;
    }

    /**
     * Kind 17 pairs the tracker in second with a new, empty HashMap in first.
     */
    public SlotHolder(TimingTracker q) {
        this.kind = (byte) 17;
        this.second = q;
        this.first = new HashMap<>();
    }

    /**
     * Kind 19 wires a provider graph from the component's providers and puts a derived provider in
     * first and a session provider in second.
     */
    public SlotHolder(AdComponent component, Context context, String str) {
        this.kind = (byte) 19;
        // The context is wrapped once and shared by the composite, the loader and the session
        // provider, so all three see the same instance.
        InstanceValue contextValue = InstanceValue.of(context);
        SingletonProvider configProvider = component.adConfigProvider;
        SingletonProvider settingsProvider = component.adSettingsProvider;
        CompositeProvider composite = new CompositeProvider(contextValue, configProvider, settingsProvider, (byte) 1);
        // wrapped, constant and loader are each created once here and handed to both the first and
        // the second provider, so the two slot values draw on the same provider objects.
        SingletonProvider wrapped = SingletonProvider.of(new WrappedProvider(configProvider, (byte) 13));
        SingletonProvider constant = SingletonProvider.of(ConstantProviders.DEFAULT);
        SingletonProvider loader =
                SingletonProvider.of(
                        new LoaderProvider(
                                contextValue, component.appContextProvider, component.versionInfo, composite, wrapped, constant));
        this.first =
                SingletonProvider.of(new DerivedProvider(loader, wrapped, constant, (byte) 28));
        // str may be null; ofNullable accepts that, so a missing string still builds the session
        // provider.
        InstanceValue strValue = InstanceValue.ofNullable(str);
        AdModule module = component.module;
        SingletonProvider executorProvider = component.executorProvider;
        SingletonProvider clockProvider = component.clockProvider;
        this.second =
                SingletonProvider.of(
                        new SessionProvider(
                                strValue, loader, contextValue, wrapped, constant, module, executorProvider, clockProvider));
    }

    /**
     * Kind 21 keeps the string and callback that onQueryComplete passes on; g is only checked for
     * null and is not stored.
     */
    public SlotHolder(RequestFactory g, String str, RequestCallback callback) {
        this.kind = (byte) 21;
        this.first = str;
        this.second = callback;
        Objects.requireNonNull(g);
    }

    /**
     * Kind 26 wraps another DataSource in first; second starts as Uri.EMPTY and is replaced with a
     * request URI by open.
     */
    public SlotHolder(DataSource p) {
        this.kind = (byte) 26;
        this.first = p;
        this.second = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * Kind 0 keeps the database in first for loadAllEntities; second gets a new EntityAdapter of
     * kind 4.
     */
    public SlotHolder(AppDatabase_Impl p) {
        this.kind = 0;
        this.first = p;
        this.second = new EntityAdapter((byte) 4);
    }

    /**
     * Kind 6 turns the policy into a state object in second, which getStateValue reads back on
     * every call.
     */
    public SlotHolder(UiNode p, SlotMeasurePolicy la) {
        this.kind = 6;
        this.first = p;
        this.second = StateFactory.create(la);
    }

    /**
     * Sets only the kind; both slots stay null until a caller assigns them.
     */
    public SlotHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Kind 9 is the weather client: fetchJsonBody sends requests with the OkHttp client in first,
     * and both fetch methods decode bodies with the default Json instance in second.
     */
    public SlotHolder(OkHttpClient p) {
        this.kind = 9;
        this.first = p;
        this.second = Json.Default;
    }

    /**
     * Kind 7 keeps one DrawParams in first, which fillRecord overwrites on every call, and the
     * target in second, which getSource returns.
     */
    public SlotHolder(DrawTarget q) {
        this.kind = (byte) 7;
        this.first = new DrawParams(0);
        this.second = q;
    }

    /**
     * Kind 5 keeps the listener list in first; iterating a CopyOnWriteArrayList walks a snapshot,
     * so adding a listener during a notify call does not disturb that loop.
     */
    public SlotHolder(FragmentHost q) {
        this.kind = (byte) 5;
        this.first = new CopyOnWriteArrayList<>();
        this.second = q;
    }

    /**
     * Kind 1 keeps the scroll handler in second and a ScrollDelegate built on the same handler in
     * first.
     */
    public SlotHolder(ScrollHandler q) {
        this.kind = (byte) 1;
        this.second = q;
        this.first = new ScrollDelegate(q, (byte) 0);
    }

    /**
     * Picks the slot contents from the kind alone; kinds 8, 11, 15 and 16 get their own pairs, and
     * any other kind falls through to the default.
     */
    public SlotHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 8:
                this.first = new AtomicReference<>();
                this.second = new TaskQueue(0);
                return;
            // Kind 11 gets two LinkedHashMaps, which iterate in insertion order.
            case 11:
                this.first = new LinkedHashMap<>();
                this.second = new LinkedHashMap<>();
                return;
            // Kind 15 gets two synchronized weak-key maps; dispatchResults copies each one while
            // holding its lock, and an entry whose key is no longer reachable elsewhere can vanish
            // on its own.
            case 15:
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 16:
                // The buffer starts at 512 bytes and grows as needed.
                ByteArrayOutputStream byteArrayOutputStream =
                        new ByteArrayOutputStream(512);
                this.first = byteArrayOutputStream;
                // Bytes written through the DataOutputStream in second land in the buffer in
                // first, so the encoded bytes are read back from first.
                this.second =
                        new DataOutputStream(byteArrayOutputStream);
                return;
            // Any unlisted kind gets a fresh DrawParams and a null second slot.
            default:
                this.first = new DrawParams(0);
                this.second = null;
                return;
        }
    }

    /**
     * Reads params[key][index] as an int. Missing key, an index past the end (getOrNull) or a
     * non-integer value all give 0; for {"weather_code":[3,61]}, index 1 gives 61 and index 2
     * gives 0. params must be non-null here, and a value that is not an array throws from
     * getJsonArray instead of returning 0.
     */
    public static int readIntValue(JsonObject params, String key, int index) {
        JsonElement indexer = (JsonElement) params.get(key);
        if (indexer != null) {
            JsonElement v = (JsonElement) CollectionsKt.getOrNull(JsonElementKt.getJsonArray(indexer), index);
            if (v != null) {
                Integer i = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(v));
                if (i != null) {
                    return i.intValue();
                }
            }
        }
        return 0;
    }

    /**
     * Like readIntValue, but also accepts a null params. getLong throws NumberFormatException for
     * content such as "7.5", which is caught so the result becomes 0; [42] at index 0 gives 42.
     */
    public static long readLongValue(JsonObject params, String key, int index) {
        if (params != null) {
            JsonElement indexer = (JsonElement) params.get(key);
            if (indexer != null) {
                JsonElement v = (JsonElement) CollectionsKt.getOrNull(JsonElementKt.getJsonArray(indexer), index);
                if (v != null) {
                    JsonPrimitive prim = JsonElementKt.getJsonPrimitive(v);
                    Long t = null;
                    try {
                        t = JsonElementKt.getLong(prim);
                    } catch (NumberFormatException unused) {
                    }
                    if (t != null) {
                        return t.longValue();
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Parses the primitive's text content, so 12.5 and "12.5" both give 12.5f. A JSON null has
     * content "null", which does not parse, so it gives 0.0f, as does a missing key or a null
     * params.
     */
    public static float readFloatValue(JsonObject params, String key) {
        if (params != null) {
            JsonElement indexer = (JsonElement) params.get(key);
            if (indexer != null) {
                Float value = StringsKt.toFloatOrNull(JsonElementKt.getJsonPrimitive(indexer).getContent());
                if (value != null) {
                    return value.floatValue();
                }
            }
        }
        return 0.0f;
    }

    /**
     * Combines the array lookup of readIntValue with the text parsing of readFloatValue; any miss
     * along the way gives 0.0f.
     */
    public static float readFloatValueAt(JsonObject params, String key, int index) {
        if (params != null) {
            JsonElement indexer = (JsonElement) params.get(key);
            if (indexer != null) {
                JsonElement v = (JsonElement) CollectionsKt.getOrNull(JsonElementKt.getJsonArray(indexer), index);
                if (v != null) {
                    Float value = StringsKt.toFloatOrNull(JsonElementKt.getJsonPrimitive(v).getContent());
                    if (value != null) {
                        return value.floatValue();
                    }
                }
            }
        }
        return 0.0f;
    }

    /**
     * Recomputes sheet padding and margins each time insets arrive. first holds the callback with
     * the behavior and its flags; second holds the padding captured before any insets were
     * applied.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean z;
        SheetInsetsCallback p = (SheetInsetsCallback) this.first;
        // Padding is always rebuilt from this saved starting padding, so repeated inset passes do
        // not pile up; with a starting bottom of 16 and an inset of 48, every pass sets 64.
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.second;
        int initialPaddingLeft = initialPadding.start;
        int initialPaddingRight = initialPadding.end;
        int initialPaddingBottom = initialPadding.bottom;
        WindowInsetsCompat insetsImpl = windowInsetsCompat;
        // placeSystemBarsInsets supplies the top, left and right values used below, and catchesIme
        // supplies only the bottom gesture inset.
        Insets placeSystemBarsInsets = insetsImpl.getInsets(519);
        Insets catchesIme = insetsImpl.getInsets(32);
        SheetInsets bottomSheetBehavior = p.behavior;
        // The top inset is stored on the behavior every time, whatever the flags say.
        bottomSheetBehavior.insetTop = placeSystemBarsInsets.top;
        // Layout direction 1 is right-to-left, which swaps which saved side feeds the left and
        // right edges.
        boolean isRtl = view.getLayoutDirection() == 1;
        // Starts from the view's current padding, so any side whose flag is off keeps the value it
        // already has.
        int newPaddingBottom = view.getPaddingBottom();
        int newPaddingLeft = view.getPaddingLeft();
        int initialPaddingEnd = view.getPaddingRight();
        boolean paddingBottomInsets = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        if (paddingBottomInsets) {
            // Bottom padding comes from the system window inset, not from placeSystemBarsInsets,
            // and the same value is stored as insetBottom.
            int b = windowInsetsCompat.getSystemWindowInsetBottom();
            bottomSheetBehavior.insetBottom = b;
            newPaddingBottom = b + initialPaddingBottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In right-to-left layout the left edge is the end side; for example, start 8, end 24
            // and a left inset of 10 give 34 in RTL and 18 in LTR.
            newPaddingLeft = (isRtl ? initialPaddingRight : initialPaddingLeft) + placeSystemBarsInsets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            // initialPaddingLeft is reused to hold the saved padding of the right-hand side: end
            // in LTR, start in RTL.
            if (!isRtl) {
                initialPaddingLeft = initialPaddingRight;
            }
            // With LTR, end 24 and a right inset of 10, the right padding becomes 34.
            initialPaddingEnd = placeSystemBarsInsets.right + initialPaddingLeft;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are replaced by the inset values, not added to them, and z records whether any
        // of the three changed.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != placeSystemBarsInsets.left) {
            marginLayoutParams.leftMargin = placeSystemBarsInsets.left;
            z = true;
        } else {
            z = false;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != placeSystemBarsInsets.right) {
            marginLayoutParams.rightMargin = placeSystemBarsInsets.right;
            z = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != placeSystemBarsInsets.top) {
            marginLayoutParams.topMargin = placeSystemBarsInsets.top;
            z = true;
        }
        // setLayoutParams runs only when a margin actually changed, which avoids an extra layout
        // pass on every inset dispatch.
        if (z) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is left as it is; only left, right and bottom follow the insets.
        view.setPadding(newPaddingLeft, view.getPaddingTop(), initialPaddingEnd, newPaddingBottom);
        // The gesture bottom inset is stored only when the callback asks for gesture handling.
        boolean handleGestureInsets = p.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = catchesIme.bottom;
        }
        // Peek height is recalculated only when one of the bottom values it uses may have just
        // changed.
        if (paddingBottomInsets || handleGestureInsets) {
            bottomSheetBehavior.updatePeekHeight(false);
        }
        // Hands back the same insets object it received, unchanged.
        return windowInsetsCompat;
    }

    /**
     * The task argument is not used; the task whose listeners are edited comes from first, and the
     * listener to remove comes from second.
     */
    @Override
    public void removeListener(TaskImpl task) {
        TaskImpl p = (TaskImpl) this.first;
        TaskSource listener = (TaskSource) this.second;
        // Removes the listener while holding the task's own lock.
        synchronized (p.lock) {
            p.listeners.remove(listener);
        }
    }

    /**
     * Forwards the paused event to the parent fragment's host callbacks when a parent exists; the
     * parent always receives true, whatever z is.
     */
    public void notifyPausedChanged(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyPausedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Same forwarding as the paused event, for visibility changes: a parent, if present, gets true
     * regardless of z.
     */
    public void notifyVisibilityChanged(boolean z) {
        FragmentHost host = (FragmentHost) this.second;
        ContainerCallbacks hostCallbacks = host.container.callbacks;
        BaseFragment modalFragment = host.parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyVisibilityChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the started event to the parent fragment's host callbacks with true, when there is
     * a parent.
     */
    public void notifyStarted(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyStarted(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the stopped event to the parent with true, when there is a parent.
     */
    public void notifyStopped(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyStopped(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the attached event to the parent with true, when there is a parent.
     */
    public void notifyAttached(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the detached event to the parent with true, when there is a parent.
     */
    public void notifyDetached(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyDetached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the resumed event to the parent with true, when there is a parent.
     */
    public void notifyResumed(boolean z) {
        FragmentHost host = (FragmentHost) this.second;
        ContainerCallbacks hostCallbacks = host.container.callbacks;
        BaseFragment modalFragment = host.parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyResumed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the focus change to the parent with true, when there is a parent.
     */
    public void notifyFocusChanged(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyFocusChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the connected event to the parent with true, when there is a parent.
     */
    public void notifyConnected(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyConnected(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the disconnected event to the parent with true, when there is a parent.
     */
    public void notifyDisconnected(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyDisconnected(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the enabled event to the parent with true, when there is a parent.
     */
    public void notifyEnabled(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyEnabled(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the disabled event to the parent with true, when there is a parent.
     */
    public void notifyDisabled(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyDisabled(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the selected event to the parent with true, when there is a parent.
     */
    public void notifySelected(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifySelected(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Forwards the deselected event to the parent with true, when there is a parent.
     */
    public void notifyDeselected(boolean z) {
        BaseFragment modalFragment = ((FragmentHost) this.second).parentFragment;
        if (modalFragment != null) {
            modalFragment.getFragmentHost().lifecycleCallbacks.notifyDeselected(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Failures.unexpectedType();
        }
    }

    /**
     * Builds an Open-Meteo forecast URL, fetches and decodes it, and fills a WeatherForecast from
     * the current, daily and hourly sections. Missing sections or fields become defaults instead
     * of errors, and only HTTP or network failures and a non-object root throw.
     */
    public WeatherForecast fetchWeatherForecast(double lat, double lon) throws IOException {
        // With a key (the weather screen's weather_keys), the keyed host of the same API.
        String apiKey = WeatherRepository.apiKey;
        HttpUrl.Builder baseBuilder = HttpUrl.get(apiKey == null ? "https://api.open-meteo.com/" : "https://customer-api.open-meteo.com/").newBuilder();
        JsonObject hourly = null;
        // Building and then calling newBuilder again gives a fresh builder on the chosen host, to
        // which the path is added.
        HttpUrl.Builder builder = baseBuilder.build().newBuilder();
        int i = 0;
        // Adds the "v1/forecast" path one segment at a time.
        do {
            // delimiterOffset returns the position of the first '/' or '\\' between i and 11, or
            // 11 when there is none.
            int end = Util.delimiterOffset("v1/forecast", i, 11, "/\\");
            // For this path the segments are "v1" (end 2) and "forecast" (end 11).
            builder.addPathSegment("v1/forecast".substring(i, end));
            // Steps past the delimiter: i becomes 3 after "v1" and 12 after "forecast", and 12
            // ends the loop.
            i = end + 1;
        } while (i <= 11);
        builder.addQueryParameter("latitude", String.valueOf(lat));
        builder.addQueryParameter("longitude", String.valueOf(lon));
        builder.addQueryParameter("current", "temperature_2m,relative_humidity_2m,apparent_temperature,is_day,weather_code,wind_speed_10m,wind_direction_10m");
        builder.addQueryParameter("daily", "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset");
        builder.addQueryParameter("hourly", "temperature_2m,weather_code,is_day");
        // The hourly list built below takes its length from the returned hourly time array, not
        // from this value.
        builder.addQueryParameter("forecast_hours", "62");
        builder.addQueryParameter("wind_speed_unit", "ms");
        // Unix-time format returns times as seconds, which is why daily times are multiplied by
        // 1000 below while hourly times are kept as they are.
        builder.addQueryParameter("timeformat", "unixtime");
        builder.addQueryParameter("timezone", "auto");
        // coerceIn keeps the value within 1..16; for the constant 5 the result is 5.
        builder.addQueryParameter("forecast_days", String.valueOf(RangesKt.coerceIn(5, 1, 16)));
        // The key travels as a query parameter only when one is set, which pairs with the keyed
        // host chosen above.
        if (apiKey != null) builder.addQueryParameter("apikey", apiKey);
        HttpUrl url = builder.build();
        // Requires the kind-9 layout: the Json instance in second and the OkHttp client in first,
        // which fetchJsonBody uses.
        Json parser = (Json) this.second;
        // fetchJsonBody throws IOException for a non-2xx reply, so decoding only ever sees a
        // successful body.
        String body = fetchJsonBody(url.toString());
        // getJsonObject throws if the decoded root is not a JSON object.
        JsonObject root = JsonElementKt.getJsonObject((JsonElement) parser.decodeFromString(JsonElement.Companion.serializer(), body));
        JsonElement currentNode = (JsonElement) root.get("current");
        // Each of the three sections is optional; when one is null, the readers below return their
        // defaults for it.
        JsonObject current = currentNode != null ? JsonElementKt.getJsonObject(currentNode) : null;
        JsonElement dailyNode = (JsonElement) root.get("daily");
        JsonObject daily = dailyNode != null ? JsonElementKt.getJsonObject(dailyNode) : null;
        JsonElement hourlyNode = (JsonElement) root.get("hourly");
        if (hourlyNode != null) {
            hourly = JsonElementKt.getJsonObject(hourlyNode);
        }
        JsonElement codeNode;
        Integer code;
        int intValue;
        // A missing or non-integer weather code becomes 0, which the switch below maps to "Clear".
        if (current != null && (codeNode = (JsonElement) current.get("weather_code")) != null
                && (code = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(codeNode))) != null) {
            intValue = code.intValue();
        } else {
            intValue = 0;
        }
        JsonElement dayNode;
        Integer day;
        int dayValue;
        // A missing is_day value defaults to 1, so the icon shows day unless the API says
        // otherwise.
        if (current != null && (dayNode = (JsonElement) current.get("is_day")) != null
                && (day = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(dayNode))) != null) {
            dayValue = day.intValue();
        } else {
            dayValue = 1;
        }
        boolean isDay = dayValue == 1;
        // Current temperature and feels-like temperature come from the current section, and 0.0f
        // stands for a missing value.
        float readFloatValue = readFloatValue(current, "temperature_2m");
        float readFloatValue2 = readFloatValue(current, "apparent_temperature");
        // Today's minimum and maximum are element 0 of the daily arrays.
        float readFloatValueAt = readFloatValueAt(daily, "temperature_2m_min", 0);
        float readFloatValueAt2 = readFloatValueAt(daily, "temperature_2m_max", 0);
        int intValue2;
        JsonElement humidityNode;
        Integer humidity;
        // Humidity is read as an int and becomes 0 when missing or not an integer.
        if (current != null && (humidityNode = (JsonElement) current.get("relative_humidity_2m")) != null
                && (humidity = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(humidityNode))) != null) {
            intValue2 = humidity.intValue();
        } else {
            intValue2 = 0;
        }
        float readFloatValue3 = readFloatValue(current, "wind_speed_10m");
        float windDirection = readFloatValue(current, "wind_direction_10m");
        String condition;
        // Groups weather codes into coarse conditions: 0 and 1 give "Clear", 63 gives "Rain", 73
        // gives "Snow", and any code not listed, such as 2 or 3, gives "Clouds".
        switch (intValue) {
            case 0:
            case 1:
                condition = "Clear";
                break;
            case 45:
            case 48:
                condition = "Fog";
                break;
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
                condition = "Drizzle";
                break;
            case 61:
            case 63:
            case 65:
            case 66:
            case 67:
            case 80:
            case 81:
            case 82:
                condition = "Rain";
                break;
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                condition = "Snow";
                break;
            case 95:
            case 96:
            case 99:
                condition = "Thunderstorm";
                break;
            default:
                condition = "Clouds";
                break;
        }
        // Description and icon come from WeatherCodes for the same code; the icon also depends on
        // whether it is day.
        String description = WeatherCodes.describe(intValue);
        String icon = WeatherCodes.iconFor(intValue, isDay);
        // Sunrise and sunset are element 0 of the daily arrays and stay in seconds, unlike the
        // daily entry times below.
        long readLongValue = readLongValue(daily, "sunrise", 0);
        long readLongValue2 = readLongValue(daily, "sunset", 0);
        // One shared empty list stands in for either series when its section or its time array is
        // missing.
        List emptyList = CollectionsKt.emptyList();
        JsonElement dailyTime;
        List dailyList;
        // The daily list has one entry per element of daily.time; the other daily arrays are read
        // at the same index and give 0 wherever they are shorter.
        if (daily != null && (dailyTime = (JsonElement) daily.get("time")) != null) {
            IntRange indices = CollectionsKt.getIndices(JsonElementKt.getJsonArray(dailyTime));
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (true) {
                IntProgressionIterator indexIterator = (IntProgressionIterator) it;
                if (!indexIterator.hasNext()) {
                    break;
                }
                int nextInt = indexIterator.nextInt();
                // Converts seconds to milliseconds, for example 86400 to 86400000.
                long readLongValue3 = readLongValue(daily, "time", nextInt) * 1000L;
                float readFloatValueAt3 = readFloatValueAt(daily, "temperature_2m_min", nextInt);
                float readFloatValueAt4 = readFloatValueAt(daily, "temperature_2m_max", nextInt);
                // Daily icons always use the day variant, because true is passed for isDay.
                String dailyIcon = WeatherCodes.iconFor(readIntValue(daily, "weather_code", nextInt), true);
                arrayList.add(new DailyForecast(readLongValue3, readFloatValueAt3, readFloatValueAt4, dailyIcon));
            }
            dailyList = arrayList;
        } else {
            dailyList = emptyList;
        }
        JsonElement hourlyTime;
        List hourlyList;
        // The hourly list likewise follows hourly.time, with each value read at the same index.
        if (hourly != null && (hourlyTime = (JsonElement) hourly.get("time")) != null) {
            IntRange indices = CollectionsKt.getIndices(JsonElementKt.getJsonArray(hourlyTime));
            ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator it2 = indices.iterator();
            while (true) {
                IntProgressionIterator indexIterator = (IntProgressionIterator) it2;
                if (!indexIterator.hasNext()) {
                    break;
                }
                int nextInt2 = indexIterator.nextInt();
                // Hourly times stay in seconds, unlike the daily times above.
                long readLongValue4 = readLongValue(hourly, "time", nextInt2);
                float temperature = readFloatValueAt(hourly, "temperature_2m", nextInt2);
                // The icon picks the night variant when that hour's is_day is not 1.
                String hourlyIcon = WeatherCodes.iconFor(readIntValue(hourly, "weather_code", nextInt2), readIntValue(hourly, "is_day", nextInt2) == 1);
                // The weather code is read a second time so the entry also stores the raw code
                // next to its icon.
                int weatherCode = readIntValue(hourly, "weather_code", nextInt2);
                arrayList3.add(new HourlyForecast(temperature, weatherCode, readLongValue4, hourlyIcon));
            }
            hourlyList = arrayList3;
        } else {
            hourlyList = emptyList;
        }
        // Arguments follow the WeatherForecast constructor's order: current values, today's range,
        // humidity, wind, condition text, icon, sun times, then the two lists.
        return new WeatherForecast(readFloatValue, readFloatValue2, readFloatValueAt, readFloatValueAt2, intValue2, readFloatValue3, windDirection, condition, description, icon, readLongValue, readLongValue2, dailyList, hourlyList);
    }

    /**
     * Runs a blocking GET with the OkHttp client in first and returns the whole body as a string,
     * or throws IOException; the response is closed on both the success and the failure path.
     */
    public String fetchJsonBody(String urlStr) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlStr);
        requestBuilder.get();
        Request request = requestBuilder.build();
        OkHttpClient client = (OkHttpClient) this.first;
        okhttp3.Response response = client.newCall(request).execute();
        String body;
        try {
            // The body is read before the status check, so the error message can quote the start
            // of it.
            body = response.body().string();
            if (!response.isSuccessful()) {
                // For example, a 404 with body "not found" throws "Open-Meteo HTTP 404: not
                // found"; longer bodies are cut to their first 200 characters.
                throw new IOException("Open-Meteo HTTP " + response.code() + ": " + StringsKt.take(body, 200));
            }
        } catch (Throwable e) {
            // Closes the response with the failure attached, then rethrows it.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(response, e);
            }
        }
        // The success path closes the response after the body string has been read in full.
        response.close();
        return body;
    }

    /**
     * Runs DbQueryTask kind 8 through DatabaseUtils.execute against the kind-0 database in first
     * and returns its result as a List.
     */
    public List loadAllEntities() {
        return (List) DatabaseUtils.execute((AppDatabase_Impl) this.first, true, false, new DbQueryTask((byte) 8));
    }

    /**
     * Reads the state's current value on each call, so it reflects the latest value set after
     * construction.
     */
    public SlotMeasurePolicy getStateValue() {
        return (SlotMeasurePolicy) ((ValueState) this.second).getValue();
    }

    /**
     * Ignores params and always returns the target stored in second.
     */
    public Object getSource(DrawParams params) {
        return (DrawTarget) this.second;
    }

    /**
     * Writes the seven values into the one DrawParams held in first and returns the target from
     * second.
     */
    public Object fillRecord(float firstValue, float secondValue, Object firstObject, Object secondObject, float thirdValue, float fourthValue, float fifthValue) {
        // The same DrawParams object is overwritten on every call, so a caller that keeps it sees
        // the values of the latest call.
        DrawParams drawParams = (DrawParams) this.first;
        drawParams.firstValue = firstValue;
        drawParams.secondValue = secondValue;
        drawParams.firstObject = firstObject;
        drawParams.secondObject = secondObject;
        drawParams.thirdValue = thirdValue;
        drawParams.fourthValue = fourthValue;
        drawParams.fifthValue = fifthValue;
        return getSource(drawParams);
    }

    /**
     * Runs a scroll block built from this holder and the event on the handler in second, at
     * user-input priority.
     */
    @Override
    public Object transform(ScrollEvent event, Continuation continuation) {
        ScrollHandler handler = (ScrollHandler) this.second;
        ScrollBlock block = new ScrollBlock(this, event, null);
        Object obj = handler.scroll(InputPriority.UserInput, block, continuation);
        // Passes the suspension marker straight back so the coroutine can resume later; otherwise
        // the scroll completed at once and Unit is returned.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void addTransferListener(TransferObserver ck) {
        // getClass throws NullPointerException for a null observer before anything is passed to
        // the wrapped source.
        ck.getClass();
        ((DataSource) this.first).addTransferListener(ck);
    }

    /**
     * Opens the wrapped source and records a URI in second: first the request's URI, then, in the
     * finally block, the source's own URI whenever it reports a non-null one.
     */
    @Override
    public long open(DataRequest request) throws SourceOpenException {
        DataSource p = (DataSource) this.first;
        this.second = request.uri;
        Map http = Collections.EMPTY_MAP;
        try {
            return p.open(request);
        } finally {
            // Runs even when open throws, so second holds the latest URI known from either the
            // request or the source.
            Uri uri = p.getUri();
            if (uri != null) {
                this.second = uri;
            }
            p.getResponseHeaders();
        }
    }

    /**
     * Fails pending task sources with a StatusException built from status. When z is false, only
     * entries whose value is true are acted on; when z is true, every entry is.
     */
    public void dispatchResults(boolean z, Status status) {
        Map p = (Map) this.first;
        HashMap pendingCopy;
        // Each map is copied while its own lock is held, and the loops then run on the copies with
        // no lock held, so callbacks fired by setError cannot block the maps.
        synchronized (p) {
            pendingCopy = new HashMap<>(p);
        }

        Map q = (Map) this.second;
        HashMap sourcesCopy;
        synchronized (q) {
            sourcesCopy = new HashMap<>(q);
        }

        for (Map.Entry entry : (Set<Map.Entry>) pendingCopy.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            entry.getKey().getClass();
            Failures.unexpectedType();
            return;
        }

        // For example, with z false and sources {a: true, b: false}, only a is failed; with z
        // true, both are.
        for (Map.Entry entry2 : (Set<Map.Entry>) sourcesCopy.entrySet()) {
            if (!z && !(Boolean) entry2.getValue()) {
                continue;
            }
            ((TaskSource) entry2.getKey()).setError(new StatusException(status));
        }
    }

    /**
     * Passes the read straight to the wrapped source, so the return value follows that source's
     * rules for counts and end of input.
     */
    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        return ((DataSource) this.first).read(bArr, i, i2);
    }

    /**
     * Dismisses the loading dialog only on the first page, caches the JSON under the key in first
     * with a "_timestamp" entry, then shows the themes.
     */
    @Override
    public void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // second must hold the theme screen for this response listener; its page and activity
        // drive the steps below.
        ThemeFragment2 q = (ThemeFragment2) this.second;
        try {
            if (q.page == 1) {
                MaterialProgressDialog loadingDialog = q.progressDialog;
                // A failure while dismissing the dialog is logged and does not stop the caching
                // and parsing that follow.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    FileUtils.dismissDialog(q.progressDialog);
                }
            }
        } catch (Exception e) {
            Logger2.logError("ThemeFragment", e);
        }
        // first holds the cache key; for a key such as "themes_p1", the time of the save goes
        // under "themes_p1_timestamp".
        String str = (String) this.first;
        String string = jSONObject.toString();
        String str2 = ThemeFragment2.ACTIVITY_KEY;
        try {
            // Mode 0 opens the preferences file as private to the app; apply saves in the
            // background, and a failure here is only logged.
            SharedPreferences.Editor edit = q.activity.getSharedPreferences("theme_api_cache", 0).edit();
            edit.putString(str, string);
            edit.putLong(str.concat("_timestamp"), System.currentTimeMillis());
            edit.apply();
        } catch (Exception e2) {
            Logger2.logError("ThemeFragment", e2);
        }
        // Parses the response whether or not caching succeeded, then clears the loading flag.
        q.parseResponse(jSONObject.toString());
        q.loading = false;
    }

    /**
     * Fetches the current US AQI and PM2.5 for a point from the Open-Meteo air-quality endpoint,
     * without any API key, using the same client and decoder as the weather fetch.
     */
    public AirQuality fetchAirQuality(double lat, double lon) throws IOException {
        HttpUrl.Builder baseBuilder = HttpUrl.get("https://air-quality-api.open-meteo.com/v1/air-quality").newBuilder();
        Float pm25 = null;
        HttpUrl.Builder builder = baseBuilder.build().newBuilder();
        builder.addQueryParameter("latitude", String.valueOf(lat));
        builder.addQueryParameter("longitude", String.valueOf(lon));
        // Only these two current fields are requested.
        builder.addQueryParameter("current", "us_aqi,pm2_5");
        builder.addQueryParameter("timezone", "auto");
        HttpUrl url = builder.build();
        Json parser = (Json) this.second;
        String body = fetchJsonBody(url.toString());
        // getJsonObject throws if the decoded root is not a JSON object; a missing "current"
        // section leaves both values null.
        JsonElement currentNode = (JsonElement) JsonElementKt.getJsonObject((JsonElement) parser.decodeFromString(JsonElement.Companion.serializer(), body)).get("current");
        JsonObject current = currentNode != null ? JsonElementKt.getJsonObject(currentNode) : null;
        JsonElement aqiNode;
        Integer usAqi;
        // Unlike the weather readers, missing values stay null instead of becoming 0, so callers
        // can tell "not reported" apart from zero.
        if (current != null && (aqiNode = (JsonElement) current.get("us_aqi")) != null) {
            usAqi = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(aqiNode));
        } else {
            usAqi = null;
        }

        if (current != null) {
            JsonElement pmNode = (JsonElement) current.get("pm2_5");
            if (pmNode != null) {
                // PM2.5 is parsed from its text content, so a JSON null or unparseable text gives
                // null.
                pm25 = StringsKt.toFloatOrNull(JsonElementKt.getJsonPrimitive(pmNode).getContent());
            }
        }

        return new AirQuality(usAqi, pm25);
    }

    /**
     * Reports the wrapped source's URI, not the one kept in second.
     */
    @Override
    public Uri getUri() {
        return ((DataSource) this.first).getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return ((DataSource) this.first).getResponseHeaders();
    }

    /**
     * Applies each edit command in order to the buffer in second, then builds a new EditResult
     * from the buffer's text, selection and composition and stores it in first for the next call.
     */
    public EditResult applyEditCommands(List list) {
        TextSpan keptSelection = null;
        EditOperation toPositiveTextPart = null;
        try {
            int size = list.size();
            toPositiveTextPart = null;
            // Commands run in list order on the same buffer, so each one sees the changes made by
            // those before it.
            for (int positionInformation = 0; positionInformation < size; positionInformation++) {
                toPositiveTextPart = (EditOperation) list.get(positionInformation);
                toPositiveTextPart.applyTo((EditBuffer) this.second);
            }
        } catch (Exception e10) {
            // On any failure, the exception is wrapped in a RuntimeException whose message gives
            // the buffer length, composition and selection, followed by the formatted command
            // list; the formatter is handed the command that was running when it failed.
            StringBuilder result = new StringBuilder();
            int length = ((GapText) ((EditBuffer) this.second).text).length();
            TextSpan composition = ((EditBuffer) this.second).composition();
            EditBuffer q2 = (EditBuffer) this.second;
            String textRange2 = TextSpan.format(RangePacking.pack(q2.selectionStart, q2.selectionEnd));
            result.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + textRange2 + "):");
            result.append('\n');
            ListUtils.joinTo(list, result, new CommandFormatter(toPositiveTextPart, this), 60);
            throw new RuntimeException(result.toString(), e10);
        }
        // Reached only when every command applied; the text is copied out of the buffer into a new
        // StyledText.
        EditBuffer q = (EditBuffer) this.second;
        q.getClass();
        String text = ((GapText) q.text).toString();
        StyledText styledText = new StyledText(text);
        EditBuffer posWithLimit = (EditBuffer) this.second;
        // Packs the buffer's selection start and end into a single long.
        long range = RangePacking.pack(posWithLimit.selectionStart, posWithLimit.selectionEnd);
        TextSpan textRange = new TextSpan(range);
        // Keeps a reversed selection reversed in the new value.
        if (!TextSpan.isReversed(((EditResult) this.first).selection)) {
            keptSelection = textRange;
        }
        // If the previous result's selection was reversed, start and end are swapped; for example,
        // buffer selection 2..5 becomes start 5, end 2.
        long selection = keptSelection != null ? keptSelection.packed : RangePacking.pack(TextSpan.endOf(range), TextSpan.startOf(range));
        TextSpan composition = ((EditBuffer) this.second).composition();
        EditResult editResult = new EditResult(styledText, selection, composition);
        // Storing the result is what lets the next call check whether the selection was reversed.
        this.first = editResult;
        return editResult;
    }

    /**
     * Stores a ping row through the SQLiteDatabase passed in as obj, then asks the ad service to
     * schedule sending of buffered pings; it always returns null.
     */
    @Override
    public Object insertPingRecord(Object obj) {
        OfflinePingStore store = (OfflinePingStore) this.first;
        PingRecord record = (PingRecord) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        store.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(record.timestamp));
        contentValues.put("gws_query_id", (String) record.queryId);
        contentValues.put("url", (String) record.url);
        // event_state is stored one lower than the record's value, for example 1 is stored as 0.
        contentValues.put("event_state", Integer.valueOf(record.eventState - 1));
        sQLiteDatabase.insert("offline_buffered_pings", null, contentValues);
        ServiceUtils serviceUtils = AdRuntime.instance.serviceUtils;
        Context context = store.context;
        // Scheduling happens only when a service is available; the row is inserted either way.
        AdService service = ServiceUtils.getAdService(context);
        if (service != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                service.schedulePingSender(new WrappedContext(context));
                return null;
            } catch (RemoteException e) {
                // A RemoteException during scheduling is logged, and the inserted row stays in the
                // table.
                AdLogger.logError("Failed to schedule offline ping sender.", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Checks the product list in first and builds purchase flow parameters from it and the update
     * settings in second; each failed check goes to ArgumentChecks.fail and returns null.
     */
    public PurchaseFlowParams buildProductDetails() {
        ArrayList list = (ArrayList) this.first;
        // A null or empty product list fails with the message at the end of the method.
        if (list != null && !list.isEmpty()) {
            ArrayList list2 = (ArrayList) this.first;
            boolean contains = false;
            if (list2 != null) {
                int size = list2.size();
                int index = 0;
                // Any null entry in the list fails the whole build.
                while (index < size) {
                    Object item = list2.get(index);
                    index++;
                    if ((ProductParams) item == null) {
                        ArgumentChecks.fail("ProductDetailsParams cannot be null.");
                        return null;
                    }
                }
            }
            PurchaseFlowParams params = new PurchaseFlowParams((byte) 0);
            // optString returns an empty string for a missing key, so fromPackage is true only
            // when the first product's details JSON has a non-empty packageName.
            params.fromPackage = !((ProductParams) ((ArrayList) this.first).get(0)).details.json.optString("packageName").isEmpty();

            UpdateParams updateParams = (UpdateParams) this.second;
            updateParams.getClass();
            if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                contains = true;
            }
            boolean z = TextUtils.isEmpty(null);
            if (contains && !z) {
                ArgumentChecks.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return null;
            }
            if (!updateParams.optional && !contains && z) {
                ArgumentChecks.fail("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                return null;
            }
            // Filled only after every check has passed.
            params.updateConfig = new UpdateConfig((byte) 16);
            params.extras = new ArrayList<>();
            ArrayList list3 = (ArrayList) this.first;
            ImmutableItems contentInternal;
            if (list3 != null) {
                contentInternal = ImmutableItems.copyOf(list3);
            } else {
                ItemIterator emptyIterator = ImmutableItems.EMPTY_ITR;
                contentInternal = ImmutableItems.EMPTY;
            }
            // The products are handed on as ImmutableItems built from the list in first.
            params.productParams = contentInternal;
            return params;
        }
        ArgumentChecks.fail("Details of the products must be provided.");
        return null;
    }

    /**
     * Passes any pending error of the wrapped source to the caller unchanged.
     */
    @Override
    public void checkForErrors() throws SourceErrorException {
        ((DataSource) this.first).checkForErrors();
    }

    /**
     * Logs a mediation load failure with the adapter's class name and the error's code, message
     * and domain, then reports it to the callback in first.
     */
    @Override
    public void onAdLoadFailed(AdError nw) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
            int code = nw.code;
            String message = (String) nw.message;
            String domain = (String) nw.domain;
            // Sizes the builder to the exact message length: 41, 17 and 16 are the lengths of the
            // three literal pieces appended below, and String.valueOf turns a null into "null",
            // matching what append writes.
            int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                    + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
            AdLogger.logInfo(new StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
            MediationCallback callback = (MediationCallback) this.first;
            // Reports the same failure three ways, in this order: as error info, as a code with a
            // message, and as a bare code.
            callback.reportError(nw.toInfo());
            callback.reportFailure(code, message);
            callback.reportErrorCode(code);
        } catch (RemoteException e10) {
            // A RemoteException from any report call is logged as a warning with an empty message,
            // and the remaining calls are skipped.
            AdLogger.logWarning("", e10);
        }
    }

    /**
     * Passes the string and callback stored by the kind-21 constructor to the remote service's
     * token query.
     */
    @Override
    public void onQueryComplete(Object obj) throws RemoteException {
        ((RemoteRequestService) obj).queryToken((String) this.first, (RequestCallback) this.second);
    }

    /**
     * Runs one task step chosen by kind: kind 3 handles cached crash reports based on a Boolean,
     * and any other kind fetches and caches crash-reporting settings.
     */
    @Override
    public TaskImpl handleSettingsOrReports(Object obj) throws InterruptedException, ExecutionException, JSONException {
        try {
            FileWriter fileWriter = null;
            TaskImpl task = null;
            switch (this.kind) {
                case 3: {
                    Boolean enabled = (Boolean) obj;
                    CrashController controller = (CrashController) this.second;
                    // When reporting is off, deletes cached report files, marks the reports as
                    // handled, and returns a task that is already complete.
                    if (!enabled) {
                        // Level 2 is Log.VERBOSE and level 3 below is Log.DEBUG, so these messages
                        // appear only when that level is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        CrashFileStore fileStore = controller.fileStore;
                        ReportFileFilter filter = CrashController.REPORT_FILTER;
                        // Deletes the files in the base directory that pass the report filter,
                        // then every file in the session, report and archive directories.
                        for (File file : (List<File>) CrashFileStore.toList(((File) fileStore.baseDir).listFiles(filter))) {
                            file.delete();
                        }
                        CrashFileStore reportFiles = controller.coordinator.reportStore.files;
                        FileCleanup.deleteAll(CrashFileStore.toList(((File) reportFiles.sessionDir).listFiles()));
                        FileCleanup.deleteAll(CrashFileStore.toList(((File) reportFiles.reportDir).listFiles()));
                        FileCleanup.deleteAll(CrashFileStore.toList(((File) reportFiles.archiveDir).listFiles()));
                        controller.reportsHandled.setResult(null);
                        task = TaskImpl.forResult(null);
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                        }
                        boolean booleanValue = enabled;
                        // When reporting is on, completes the data-collection token source and
                        // returns the task that runs ReportSendStep after the task in first, on
                        // the controller's worker.
                        DataCollection dataCollection = controller.dataCollection;
                        if (booleanValue) {
                            ((TaskSource) dataCollection.tokenSource).setResult(null);
                            task = ((TaskImpl) this.first).thenOnSuccess(controller.worker, new ReportSendStep(this, (byte) 7));
                        } else {
                            ArgumentChecks.warnInvalid("An invalid data collection token was used.");
                        }
                    }
                    return task;
                }
                default: {
                    Void unused = (Void) obj;
                    SettingsController controller = (SettingsController) this.second;
                    // Submits the settings fetch to the worker executor and blocks on get;
                    // interruption or a failure inside the fetch propagates from here.
                    JSONObject settingsJson = (JSONObject) ((ExecutorService) ((WorkerExecutor) ((SettingsFetch) this.first).worker).executor)
                            .submit(new SettingsFetchCall(this, (byte) 6)).get();
                    // A null result caches nothing, and the step still returns a completed task.
                    if (settingsJson != null) {
                        CrashSettings settings = ((SettingsParser) controller.parser).parse(settingsJson);
                        SettingsCache cache = (SettingsCache) controller.cache;
                        long expiresAt = settings.expiresAt;
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                        }
                        try {
                            // The expiry time is added to the JSON before writing, so the cache
                            // file carries its own expiry.
                            settingsJson.put("expires_at", expiresAt);
                            // A failed write is only logged; the finally block closes the writer
                            // even when it was never opened.
                            fileWriter = new FileWriter(cache.file);
                            fileWriter.write(settingsJson.toString());
                            fileWriter.flush();
                        } catch (Exception e) {
                            Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                        } finally {
                            IoCleanup.closeQuietly(fileWriter, "Failed to close settings writer.");
                        }
                        SettingsController.logSettings("Loaded settings: ", settingsJson);
                        // Saves the instance identifier to preferences, then stores the settings
                        // in settingsRef before completing the task source in taskSourceRef, so
                        // anything woken by that task already finds the settings stored.
                        String f = ((InstallInfo) controller.installInfo).instanceIdentifier;
                        SharedPreferences.Editor edit = ((Context) controller.context)
                                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                        edit.putString("existing_instance_identifier", f);
                        edit.apply();
                        ((AtomicReference) controller.settingsRef).set(settings);
                        ((TaskSource) ((AtomicReference) controller.taskSourceRef).get()).setResult(settings);
                    }
                    return TaskImpl.forResult(null);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught unchanged, checked exceptions included, even where the
            // signature does not declare them.
            throw sneakyRethrow(undeclared);
        }
    }

    /**
     * Errors delivered to this listener are ignored.
     */
    @Override
    public void onError(Throwable th) {
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
     * is; the declared RuntimeException return only lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
