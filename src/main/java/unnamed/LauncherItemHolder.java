/*
 * One holder class serves several roles, and its constructor decides what its loosely typed fields
 * hold. As a media clock, it switches position and playback parameters between a standalone clock
 * and one renderer's clock. As a value provider, it creates an RTB adapter and returns a future
 * that is resolved with collected signals or an error object. For the launcher, it builds an app's
 * popup menu and shows a PIN entry dialog. Each method casts the fields to the types of its own
 * role, so calling a method on a holder built for another role fails with a ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherItemHolder implements ValueProvider, MediaClock {
    /**
     * Holds the playback listener, the network name string, the MainActivity or SharedPreferences,
     * depending on the constructor.
     */
    public final Object owner;
    /**
     * Holds the enabled renderer, the signal bundles list, the current menu item or the toggle
     * button, depending on the role.
     */
    public Object payload;
    /**
     * Holds the standalone clock, the signal collector, the desktop view or the settings activity.
     */
    public final Object source;
    /**
     * In the signal role, this flag decides whether the adapter is asked for signals at all. In
     * the clock role, it makes position queries use the standalone clock.
     */
    public boolean useStandaloneClock;
    /**
     * When set in the signal role, the adapter comes from the collector's cache, unless the
     * adapterCacheDisabled flag is on.
     */
    public boolean rtbEnabled;
    /**
     * Holds the renderer's clock, the request bundle, the pending dialog or the PIN dialog message
     * text.
     */
    public Object mediaClock;

    /**
     * Clock role. It starts on a standalone clock at default playback parameters, with no renderer
     * clock yet.
     */
    public LauncherItemHolder(PlaybackParametersListener listener) {
        this.owner = listener;
        StandaloneClock standaloneClock = new StandaloneClock();
        standaloneClock.playbackParameters = PlaybackParameters.DEFAULT;
        this.source = standaloneClock;
        this.useStandaloneClock = true;
    }

    @Override // unnamed.ValueProvider
    public final ListenableFuture provide() {
        RtbSignalCollector signalCollector = (RtbSignalCollector) this.source;
        String str = (String) this.owner;
        List list = (List) this.payload;
        Bundle bundle = (Bundle) this.mediaClock;
        boolean z = this.useStandaloneClock;
        boolean z2 = this.rtbEnabled;
        SignalFuture signalFuture = new SignalFuture();
        RtbAdapter rtbAdapter = null;
        // With rtbEnabled on and the cache not disabled, the adapter goes through adapterCache.
        // Every other case falls through to the uncached path further down.
        if (z2) {
            ConfigKey configFlag = AdConfigKeys.adapterCacheDisabled;
            if (!((Boolean) RemoteConfigHolder.INSTANCE.flags.get(configFlag)).booleanValue()) {
                // Create the adapter and keep it cached by network name
                ListenerHolder listenerHolder = signalCollector.adapterCache;
                listenerHolder.getClass();
                try {
                    rtbAdapter = listenerHolder.parent.createAdapter(str);
                    listenerHolder.entries.put(str, rtbAdapter);
                } catch (RemoteException e) {
                    AdLog.error("Couldn't create RTB adapter : ", e);
                }
                // The entry is read back after the put, so if creation threw, an adapter cached
                // earlier under the same name is still used.
                ConcurrentHashMap concurrentHashMap = listenerHolder.entries;
                if (concurrentHashMap.containsKey(str)) {
                    rtbAdapter = (RtbAdapter) concurrentHashMap.get(str);
                }
                // With no adapter, the future resolves to an error object holding the name, the
                // error text and, when its flag is on, error code 1, instead of signals.
                if (rtbAdapter == null) {
                    ConfigKey configFlag2 = AdConfigKeys.reportAdapterFailure;
                    RemoteConfigHolder remoteConfigHolder = RemoteConfigHolder.INSTANCE;
                    if (((Boolean) remoteConfigHolder.flags.get(configFlag2)).booleanValue()) {
                        int i = SignalCallback.instanceCount;
                        synchronized (SignalCallback.class) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("name", str);
                                jSONObject.put("signal_error", "Adapter failed to instantiate");
                                ConfigKey configFlag3 = AdConfigKeys.includeSignalErrorCode;
                                if (((Boolean) remoteConfigHolder.flags.get(configFlag3)).booleanValue()) {
                                    jSONObject.put("signal_error_code", 1);
                                }
                                signalFuture.set(jSONObject);
                            } catch (JSONException unused) {
                            }
                        }
                    } else {
                        throw null;
                    }
                } else {
                    ServiceRegistry.INSTANCE.getClass();
                    // The callback records the start time with elapsedRealtime, and it owns the
                    // future that the outcome is delivered to.
                    SignalCallback signalCallback = new SignalCallback(str, rtbAdapter, signalFuture, SystemClock.elapsedRealtime());
                    ConfigKey configFlag4 = AdConfigKeys.signalTimeoutEnabled;
                    RemoteConfigHolder remoteConfigHolder2 = RemoteConfigHolder.INSTANCE;
                    // The timeout task is scheduled first, so a slow adapter still ends with the
                    // future resolved after signalTimeoutMs.
                    if (((Boolean) remoteConfigHolder2.flags.get(configFlag4)).booleanValue()) {
                        signalCollector.scheduler.schedule(new TimeoutTask(signalCallback, (byte) 5), ((Long) remoteConfigHolder2.flags.get(AdConfigKeys.signalTimeoutMs)).longValue(), TimeUnit.MILLISECONDS);
                    }
                    if (z) {
                        ConfigKey configFlag5 = AdConfigKeys.collectSignalsInBackground;
                        if (((Boolean) remoteConfigHolder2.flags.get(configFlag5)).booleanValue()) {
                            signalCollector.backgroundExecutor.execute(new CollectSignalsTask(signalCollector, rtbAdapter, bundle, list, signalCallback, signalFuture));
                        } else {
                            Context context2 = signalCollector.context;
                            ContextHandle contextHandle = new ContextHandle(context2);
                            // Inline collection reads list.get(0), so the signal bundle list must
                            // be non-empty here.
                            Bundle bundle2 = (Bundle) list.get(0);
                            rtbAdapter.collectSignals(contextHandle, signalCollector.format, bundle, bundle2, signalCollector.requestConfig.adSize, signalCallback);
                        }
                    } else {
                        // With collection off, the future resolves right away with the callback's
                        // current signals and code 0. The lock and the completed flag stop this
                        // from overwriting a result that a timeout has already delivered.
                        synchronized (signalCallback) {
                            if (!signalCallback.completed) {
                                try {
                                    ConfigKey configFlag6 = AdConfigKeys.includeSignalErrorCode;
                                    if (((Boolean) remoteConfigHolder2.flags.get(configFlag6)).booleanValue()) {
                                        signalCallback.signals.put("signal_error_code", 0);
                                    }
                                } catch (JSONException unused2) {
                                }
                                signalCallback.future.set(signalCallback.signals);
                                signalCallback.completed = true;
                            }
                        }
                    }
                }
                return signalFuture;
            }
        }
        // Uncached path. It creates the adapter directly from adapterFactory, and handles a null
        // adapter, the timeout and collection the same way as the cached path.
        try {
            rtbAdapter = signalCollector.adapterFactory.createAdapter(str);
        } catch (RemoteException e2) {
            AdLog.error("Couldn't create RTB adapter : ", e2);
        }
        if (rtbAdapter == null) {
            ConfigKey configFlag7 = AdConfigKeys.reportAdapterFailure;
            RemoteConfigHolder remoteConfigHolder3 = RemoteConfigHolder.INSTANCE;
            if (((Boolean) remoteConfigHolder3.flags.get(configFlag7)).booleanValue()) {
                int i2 = SignalCallback.instanceCount;
                synchronized (SignalCallback.class) {
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("name", str);
                        jSONObject2.put("signal_error", "Adapter failed to instantiate");
                        ConfigKey configFlag8 = AdConfigKeys.includeSignalErrorCode;
                        if (((Boolean) remoteConfigHolder3.flags.get(configFlag8)).booleanValue()) {
                            jSONObject2.put("signal_error_code", 1);
                        }
                        signalFuture.set(jSONObject2);
                    } catch (JSONException unused3) {
                    }
                }
            } else {
                throw null;
            }
        } else {
            ServiceRegistry.INSTANCE.getClass();
            SignalCallback signalCallback2 = new SignalCallback(str, rtbAdapter, signalFuture, SystemClock.elapsedRealtime());
            ConfigKey configFlag9 = AdConfigKeys.signalTimeoutEnabled;
            RemoteConfigHolder remoteConfigHolder4 = RemoteConfigHolder.INSTANCE;
            if (((Boolean) remoteConfigHolder4.flags.get(configFlag9)).booleanValue()) {
                signalCollector.scheduler.schedule(new TimeoutTask(signalCallback2, (byte) 5), ((Long) remoteConfigHolder4.flags.get(AdConfigKeys.signalTimeoutMs)).longValue(), TimeUnit.MILLISECONDS);
            }
            if (z) {
                ConfigKey configFlag10 = AdConfigKeys.collectSignalsInBackground;
                if (((Boolean) remoteConfigHolder4.flags.get(configFlag10)).booleanValue()) {
                    signalCollector.backgroundExecutor.execute(new CollectSignalsTask(signalCollector, rtbAdapter, bundle, list, signalCallback2, signalFuture));
                } else {
                    Context context3 = signalCollector.context;
                    ContextHandle contextHandle2 = new ContextHandle(context3);
                    // As on the cached path, inline collection needs at least one bundle in the
                    // list.
                    Bundle bundle3 = (Bundle) list.get(0);
                    rtbAdapter.collectSignals(contextHandle2, signalCollector.format, bundle, bundle3, signalCollector.requestConfig.adSize, signalCallback2);
                }
            } else {
                // Resolves immediately, but only if nothing has completed the callback yet.
                synchronized (signalCallback2) {
                    if (!signalCallback2.completed) {
                        try {
                            ConfigKey configFlag11 = AdConfigKeys.includeSignalErrorCode;
                            if (((Boolean) remoteConfigHolder4.flags.get(configFlag11)).booleanValue()) {
                                signalCallback2.signals.put("signal_error_code", 0);
                            }
                        } catch (JSONException unused4) {
                        }
                        signalCallback2.future.set(signalCallback2.signals);
                        signalCallback2.completed = true;
                    }
                }
            }
        }
        return signalFuture;
    }

    @Override // unnamed.MediaClock
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock2 = (MediaClock) this.mediaClock;
        if (mediaClock2 != null) {
            mediaClock2.setPlaybackParameters(playbackParameters);
            playbackParameters = ((MediaClock) this.mediaClock).getPlaybackParameters();
        }
        ((StandaloneClock) this.source).setPlaybackParameters(playbackParameters);
    }

    /**
     * Launcher role, using the MainActivity constructor. The item is stored in payload before the
     * menu actions are created, and each action is handed this holder.
     */
    public PopupMenuLayout buildAppMenu(ViewItem viewItem) {
        this.payload = viewItem;
        MainActivity mainActivity = (MainActivity) this.owner;
        UserHandle userHandle = null;
        // With a null userId, or no matching entry, the user handle stays null when shortcuts are
        // loaded.
        ShortcutIconSource shortcutIconSource = viewItem.userId != null ? (ShortcutIconSource) mainActivity.launcherApps.get(viewItem.userId) : null;
        if (shortcutIconSource != null) {
            userHandle = shortcutIconSource.getUserHandle();
        }
        ShortcutMenuPopup shortcutMenuPopup = new ShortcutMenuPopup(mainActivity);
        shortcutMenuPopup.isDark = LauncherUtils.isDarkMode(mainActivity);
        String str = viewItem.rename;
        // A non-empty rename takes priority over the app label as the menu title.
        shortcutMenuPopup.setTitle((str == null || str.isEmpty()) ? viewItem.label : viewItem.rename);
        SwitchRunnable switchRunnable = new SwitchRunnable(this, viewItem, (byte) 2);
        String string = mainActivity.getString(R.string.properties);
        shortcutMenuPopup.onInfoClick = switchRunnable;
        shortcutMenuPopup.infoDescription = string;
        // Action byte 0 handles dismissal. Bytes 1 to 4 are bound to the rename, remove, uninstall
        // and icon items below.
        shortcutMenuPopup.onDismiss = new AppMenuAction(this, (byte) 0);
        shortcutMenuPopup.loadShortcuts(viewItem.pkg, userHandle);
        shortcutMenuPopup.addItem(R.drawable.appmenu_ic_rename, mainActivity.getString(R.string.rename), new AppMenuAction(this, (byte) 1));
        shortcutMenuPopup.addItem(R.drawable.appmenu_ic_remove, mainActivity.getString(R.string.remove), new AppMenuAction(this, (byte) 2));
        shortcutMenuPopup.addItem(R.drawable.appmenu_ic_uninstall, mainActivity.getString(R.string.uninstall), new AppMenuAction(this, (byte) 3));
        shortcutMenuPopup.addItem(R.drawable.appmenu_ic_icon, mainActivity.getString(R.string.change_foler_icon), new AppMenuAction(this, (byte) 4));
        return shortcutMenuPopup.buildContent();
    }

    /**
     * Settings role, using the constructor that takes the settings activity. The activity comes
     * from source, and the dialog message is the string held in mediaClock.
     */
    public void showPinDialog() {
        Activity activity = (Activity) this.source;
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.PinDialogTheme));
        String string = activity.getString(R.string.enter_pin);
        DialogParams dialogParams = (DialogParams) alertDialogBuilder.params;
        dialogParams.title = string;
        dialogParams.message = (String) this.mediaClock;
        View inflate = Analytics.inflateView(alertDialogBuilder, R.layout.pin_entry_dialog_layout);
        TextInputLayout[] textInputLayoutArr = new TextInputLayout[1];
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.til_pin);
        textInputLayoutArr[0] = textInputLayout;
        final EditText editText = (EditText) inflate.findViewById(R.id.et_pin);
        Analytics.styleInputLayouts(textInputLayoutArr);
        // Input type 18 is TYPE_CLASS_NUMBER combined with TYPE_NUMBER_VARIATION_PASSWORD, which
        // gives a masked numeric entry.
        editText.setInputType(18);
        // Limits the PIN to at most 5 characters.
        final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(5);
        editText.setFilters(new InputFilter[]{lengthFilter});
        dialogParams.customView = inflate;
        // The dialog is not cancelable, so it can only be closed through its buttons.
        dialogParams.cancelable = false;
        PinValidator pinValidator = new PinValidator(this, editText, (byte) 2);
        Context context = dialogParams.context;
        // The positive button gets a null listener here. Its real handler is attached after show,
        // because getButton only returns a view once the dialog is shown.
        alertDialogBuilder.setPositiveButton(context.getString(17039370), null);
        alertDialogBuilder.setNegativeButton(context.getString(R.string.cancel), new PinDialogCancel(this, (byte) 3));
        AlertDialog create = alertDialogBuilder.create();
        Analytics.showKeyboard(create, editText);
        create.show();
        // The positive button validates the PIN itself so the dialog stays open on a wrong entry
        View button = create.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(new DepthDialogClickListener(textInputLayout, create, pinValidator, R.string.pin_incorrect));
        }
    }

    @Override // unnamed.MediaClock
    public final boolean hasSkippedSilenceSinceLastCall() {
        if (this.useStandaloneClock) {
            return false;
        }
        MediaClock mediaClock2 = (MediaClock) this.mediaClock;
        mediaClock2.getClass();
        return mediaClock2.hasSkippedSilenceSinceLastCall();
    }

    @Override // unnamed.MediaClock
    public final long getPositionUs() {
        if (this.useStandaloneClock) {
            return ((StandaloneClock) this.source).getPositionUs();
        }
        MediaClock mediaClock2 = (MediaClock) this.mediaClock;
        mediaClock2.getClass();
        return mediaClock2.getPositionUs();
    }

    /**
     * A null renderer clock, or the one already held, changes nothing. The first new clock is
     * adopted along with its renderer and gets the standalone clock's parameters. A different
     * second clock raises a RendererException.
     */
    public void enableRenderer(RendererSource renderer) {
        try {
            MediaClock rendererClock = renderer.getMediaClock();
            if (rendererClock != null && rendererClock != ((MediaClock) this.mediaClock)) {
                if (((MediaClock) this.mediaClock) == null) {
                    this.mediaClock = rendererClock;
                    this.payload = renderer;
                    ((RendererMediaClock) rendererClock).setPlaybackParameters((PlaybackParameters) ((StandaloneClock) this.source).playbackParameters);
                    return;
                }
                throw new RendererException(2, new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
            }
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, including checked ones, without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    @Override // unnamed.MediaClock
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock2 = (MediaClock) this.mediaClock;
        return mediaClock2 != null ? mediaClock2.getPlaybackParameters() : (PlaybackParameters) ((StandaloneClock) this.source).playbackParameters;
    }

    /**
     * Desktop role. It holds the activity, two flags, the desktop view and a pending dialog.
     */
    public LauncherItemHolder(MainActivity mainActivity, boolean z, boolean z2, DesktopView desktopView, PendingDialog pendingDialog) {
        this.owner = mainActivity;
        this.rtbEnabled = z;
        this.useStandaloneClock = z2;
        this.source = desktopView;
        this.mediaClock = pendingDialog;
    }

    /**
     * Settings role. The final string is the PIN dialog message that showPinDialog uses.
     */
    public LauncherItemHolder(LauncherSettingsActivity launcherSettingsActivity, SharedPreferences sharedPreferences, ToggleButton toggleButton, boolean z, String str, boolean z2) {
        this.source = launcherSettingsActivity;
        this.owner = sharedPreferences;
        this.payload = toggleButton;
        this.useStandaloneClock = z;
        this.rtbEnabled = z2;
        this.mediaClock = str;
    }

    /**
     * Signal role, which provide() reads. The fields hold the collector, the network name, the
     * signal bundles, the request bundle and the two collection flags.
     */
    public LauncherItemHolder(RtbSignalCollector signalCollector, String str, List list, Bundle bundle, boolean z, boolean z2) {
        this.source = signalCollector;
        this.owner = str;
        this.payload = list;
        this.mediaClock = bundle;
        this.useStandaloneClock = z;
        this.rtbEnabled = z2;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
