/*
 * One class serves as a family of small callbacks, selected by a kind byte. dispatch switches on
 * that byte and calls one listener method on the target it is given, casting the target to the
 * type that case needs. The other interface methods either pass their value through or do nothing.
 * Shared instances exist for kinds 15 and 17 to 29. Two static helpers sit alongside: one reads an
 * optional JSON string array, and the other validates a CSI reporter, fills it from a builder and
 * starts its background work.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommandDispatcher implements TargetCallback, JsonResultParser, JsonResultWriter, ErrorReporter, FailureReporter, DoneListener, HandlerFactory, ListenerAction {

    public static final CommandDispatcher TYPE_SESSION_CLEANUP = new CommandDispatcher((byte) 15);

    public static final CommandDispatcher TYPE_NOTIFY = new CommandDispatcher((byte) 17);

    public static final CommandDispatcher TYPE_BANNER_ERROR = new CommandDispatcher((byte) 18);

    public static final CommandDispatcher TYPE_SHOW_BANNER = new CommandDispatcher((byte) 19);

    public static final CommandDispatcher TYPE_HIDE_BANNER = new CommandDispatcher((byte) 20);

    public static final CommandDispatcher TYPE_FIRST_SHOW = new CommandDispatcher((byte) 21);

    public static final CommandDispatcher TYPE_GOT_BANNER = new CommandDispatcher((byte) 22);

    public static final CommandDispatcher TYPE_SUBSCRIBE = new CommandDispatcher((byte) 23);

    public static final CommandDispatcher TYPE_ENTER = new CommandDispatcher((byte) 24);

    public static final CommandDispatcher TYPE_EXIT = new CommandDispatcher((byte) 25);

    public static final CommandDispatcher TYPE_REFRESH = new CommandDispatcher((byte) 26);

    public static final CommandDispatcher TYPE_RESUME = new CommandDispatcher((byte) 27);

    public static final CommandDispatcher TYPE_PAUSE = new CommandDispatcher((byte) 28);

    public static final CommandDispatcher TYPE_DESTROY = new CommandDispatcher((byte) 29);
    /**
     * Picks the dispatch branch. It is fixed at construction, so an instance always takes the same
     * branch.
     */
    public final byte kind;

    public CommandDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * If the key is missing or its value is not an array, optJSONArray gives null and nothing
     * happens. An element that getString cannot read throws JSONException to the caller. The list
     * is sized to the array length up front.
     */
    public static final void readStringList(String key, JSONObject jsonBody) throws JSONException {
        JSONArray array = jsonBody.optJSONArray(key);
        if (array != null) {
            ArrayList str = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                str.add(array.getString(i));
            }
            Collections.unmodifiableList(str);
        }
    }

    /**
     * The context is checked first and afmaVersion second, so a builder missing both reports the
     * context through ExceptionThrower.throwIllegalArgument. On success it copies the context,
     * version, tag and params into the reporter, queues the ReporterRunnable on the background
     * executor, and registers the mergers only after that.
     */
    public static final void configureCsi(CsiReporter csiConfig, ActionModeListener builder) {
        Context context = (Context) builder.context;
        String s = (String) builder.afmaVersion;
        if (context != null) {
            if (!TextUtils.isEmpty(s)) {
                String s2 = (String) builder.tag;
                LinkedHashMap linkedHashMap = (LinkedHashMap) builder.params;
                csiConfig.context = context;
                csiConfig.afmaVersion = s;
                csiConfig.tag = s2;
                // writeToFile is a new AtomicBoolean on each call, set from the loading flag.
                // outputFile is set only when that flag is true and external storage returns a
                // directory; it points to sdk_csi_data.txt in that directory.
                csiConfig.writeToFile = new AtomicBoolean(false);
                ((AtomicBoolean) csiConfig.writeToFile).set(((Boolean) LoadingFlags.writeCsiToFileFlag.getValue()).booleanValue());
                if (((AtomicBoolean) csiConfig.writeToFile).get()) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    if (externalStorageDirectory != null) {
                        csiConfig.outputFile = new File(new File(externalStorageDirectory, "sdk_csi_data.txt").getPath());
                    }
                }
                // Params are added entry by entry into the reporter's own LinkedHashMap, which
                // overwrites any equal key already there.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    ((LinkedHashMap) csiConfig.params).put((String) entry.getKey(), (String) entry.getValue());
                }
                AdExecutors.backgroundExecutor.execute(new ReporterRunnable(csiConfig, (byte) 24));
                HashMap hashMap = (HashMap) csiConfig.mergers;
                ParamMerger defaultMerger = ParamMerger.DEFAULT;
                hashMap.put("action", defaultMerger);
                hashMap.put("ad_format", defaultMerger);
                hashMap.put("e", ParamMerger.ALTERNATE);
                return;
            }
            ExceptionThrower.throwIllegalArgument("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
            return;
        }
        ExceptionThrower.throwIllegalArgument("Context can't be null. Please set up context in CsiConfiguration.");
    }

    /**
     * Returns a new array on every call, holding three handlers in this order: default, fallback,
     * and a configured handler built from HandlerConfigs.DEFAULT, 32 and an empty track selection
     * array.
     */
    @Override
    public final RequestHandler[] createRequestHandlers() {
        AtomicInteger counter = Counters.instanceCount;
        DefaultRequestHandler defaultHandler = new DefaultRequestHandler();
        FallbackRequestHandler fallbackHandler = new FallbackRequestHandler();
        Object defaults = ConfiguredRequestHandler.DEFAULTS;
        TrackListBuilder trackListBuilder = TrackList.BUILDER;
        TrackSelectionArray trackSelectionArray = TrackSelectionArray.EMPTY;
        HandlerConfig config = HandlerConfigs.DEFAULT;
        return new RequestHandler[]{defaultHandler, fallbackHandler, new ConfiguredRequestHandler(config, 32, trackSelectionArray)};
    }

    /**
     * Errors are dropped here, and onDone and onFailure below do nothing for any kind either.
     */
    @Override
    public final void onError(String str, Throwable e) {
    }

    /**
     * Identity conversion: the parsed JSON object itself is the result.
     */
    @Override
    public final Object toJsonResult(JSONObject json) {
        return json;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onFailure(Throwable th, String str, float f) {
    }

    /**
     * A target of the wrong type for its case throws ClassCastException. Kinds 15 and 29 have
     * shared instances but no case of their own, so they reach the default branch, as does any
     * other kind without a case.
     */
    @Override
    public final void dispatch(Object target) {
        int i = this.kind;
        switch (i) {
            // Handlers are removed from the engine one at a time, and the set is cleared only
            // after the loop. Removing from the HashSet while iterating over it would throw
            // ConcurrentModificationException.
            case 3:
                JsSession session = (JsSession) target;
                AdLog.debug("Ending javascript session.");
                JsSessionImpl sessionImpl = (JsSessionImpl) session;
                HashSet hashSet = sessionImpl.handlers;
                for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) hashSet) {
                    AdLog.debug("Unregistering eventhandler: ".concat(String.valueOf(((JsEventHandler) entry.getValue()).toString())));
                    sessionImpl.engine.removeHandler((String) entry.getKey(), (JsEventHandler) entry.getValue());
                }
                hashSet.clear();
                return;
            case 17:
                ((LifecycleListener) target).notifyListener();
                return;
            case 18:
                ((AdErrorListener) target).onAdFailed(NodeTraversal.create(11, null, null));
                return;
            case 19:
                ((BannerListener) target).onShow();
                return;
            case 20:
                ((BannerListener) target).onHide();
                return;
            case 21:
                ((BannerListener) target).onFirstShow();
                return;
            case 22:
                ((BannerReceiver) target).onGotBanner();
                return;
            case 23:
                ((AdStateListener) target).onSubscribe();
                return;
            case 24:
                ((AdStateListener) target).onEnter();
                return;
            case 25:
                ((AdStateListener) target).onExit();
                return;
            case 26:
                ((AdStateListener) target).onRefresh();
                return;
            case 27:
                ((AdStateListener) target).onResume();
                return;
            case 28:
                ((PauseListener) target).onPause();
                return;
            default:
                // Refreshes the banner when the loader is ready, otherwise reports the last error code.
                BannerAdManager manager = (BannerAdManager) target;
                // The whole refresh or error report runs while holding the manager's monitor. The
                // inner block on the same manager re-enters that monitor without blocking.
                synchronized (manager) {
                    if (manager.loader.isReady()) {
                        BannerState state = manager.state;
                        AdSizeParcel adSize = state.adSize;
                        AdSizeHolder sizeHolder = manager.pendingSize;
                        // A pending size replaces the current one only when the state is
                        // multi-size; otherwise the existing adSize is written back unchanged.
                        if (sizeHolder != null && state.multiSize) {
                            adSize = EventNames.adSizeFor(manager.owner, Collections.singletonList(sizeHolder.size));
                        }
                        synchronized (manager) {
                            manager.state.adSize = adSize;
                            manager.state.multiSize = manager.config.multiSize;
                        }
                        // refreshing is true only while loadAd runs. A RemoteException is logged
                        // and swallowed, so the flag is reset whether the load succeeds or fails.
                        state.refreshing = true;
                        try {
                            manager.loadAd(state.request);
                        } catch (RemoteException unused) {
                            int level = AdLog.level;
                            AdLog.warn("Failed to refresh the banner ad.");
                        }
                        manager.state.refreshing = false;
                    } else {
                        AdLoader loader = manager.loader;
                        ErrorCodeHolder errorHolder = loader.errorHolder;
                        AdEventSink eventSink = loader.eventSink;
                        int errorCode;
                        // The error code is read under the holder's lock and reported only after
                        // the lock is released.
                        synchronized (errorHolder) {
                            errorCode = errorHolder.errorCode;
                        }
                        eventSink.onFailedToLoad(errorCode);
                    }
                }
                return;
        }
    }

    /**
     * Casts the value back to JSONObject, so any other object throws ClassCastException.
     */
    @Override
    public final JSONObject toJson(Object json) {
        return (JSONObject) json;
    }
}
