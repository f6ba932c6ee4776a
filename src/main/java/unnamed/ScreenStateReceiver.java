/*
 * One class serves several roles, and the constructor used decides what the untyped fields state,
 * handler and target hold. In the no-argument form, register listens for screen on, screen off and
 * user present broadcasts through a TimeTickReceiver, and unregister either drops a receiver from
 * the WeakHashMap or unregisters it. In the service form, a ServiceClient connects, onConnected
 * sends the request payload once as a one-way binder call, and disconnect closes the client. The
 * two-looper form holds a worker executor and a main-looper executor for notifyStateChanged. Each
 * method casts the fields to one role's types, so it must be called on an instance built by the
 * matching constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenStateReceiver implements ClientConnectionListener, ConnectionFailureListener {

    /**
     * True once register has added the broadcast receiver; later register calls then do nothing.
     */
    public boolean active;

    /**
     * A WeakHashMap, a plain lock object, an AlertDialogBase or the main-looper executor,
     * depending on the constructor.
     */
    public final Object state;

    /**
     * The TimeTickReceiver, the ClientRequestInfo, a String or the worker-looper executor,
     * depending on the constructor.
     */
    public final Object handler;

    /**
     * The Context, the ServiceClient or a ContextHolder, depending on the constructor; register
     * overwrites it with a Context.
     */
    public Object target;

    /**
     * In register it holds the screen-state flag, and in the service form it marks that
     * onConnected has already sent its request.
     */
    public boolean enabled;

    public ScreenStateReceiver() {
        this.active = false;
        this.state = new WeakHashMap<>();
        this.handler = new TimeTickReceiver(this, (byte) 9);
    }

    public ScreenStateReceiver(Context context, Looper looper, ClientRequestInfo request) {
        this.state = new Object();
        this.active = false;
        this.enabled = false;
        this.handler = request;
        // This object is passed as both the connection listener and the failure listener, so the
        // client's callbacks arrive at onConnected and the other overrides here.
        this.target = new ServiceClient(12800000, this, this, context, looper);
    }

    public ScreenStateReceiver(Context context, String str, AlertDialogBase jauVar, boolean z, boolean z2) {
        // getClass() is called only for its null check: a null context or dialog throws
        // NullPointerException before any field is set.
        context.getClass();
        jauVar.getClass();
        this.target = context;
        this.handler = str;
        this.state = jauVar;
        this.active = z;
        this.enabled = z2;
    }

    public ScreenStateReceiver(Context context, Looper looper) {
        this.target = new ContextHolder(context.getApplicationContext());
        this.handler = new HandlerExecutor(new Handler(looper, null));
        Looper mainLooper = Looper.getMainLooper();
        // handler runs work on the given looper while state posts to the main looper, where
        // notifyStateChanged arms its one-second timeout.
        this.state = new HandlerExecutor(new Handler(mainLooper, null));
    }

    @Override
    public void forwardEvent(ConnectionStatus status) {
    }

    public synchronized void register(Context context) {
        if (!this.active) {
            // Prefers the application context and falls back to the given context when it is null;
            // whichever is chosen is used for config setup and for registration.
            Context applicationContext = context.getApplicationContext();
            this.target = applicationContext;
            if (applicationContext == null) {
                this.target = context;
            } else {
                context = applicationContext;
            }
            AdConfigKeys.initialize(context);
            this.enabled = ((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SCREEN_STATE_ENABLED)).booleanValue();
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.intent.action.SCREEN_ON");
            intentFilter2.addAction("android.intent.action.SCREEN_OFF");
            intentFilter2.addAction("android.intent.action.USER_PRESENT");
            // The overload with a flags argument is used only when the register flag is on and the
            // device runs API level 33 or newer; otherwise the two-argument overload is used.
            if (((Boolean) RemoteConfigHolder.instance.flags.get(AdConfigKeys.SCREEN_REGISTER_FLAG)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
                ((Context) this.target).registerReceiver((TimeTickReceiver) this.handler, intentFilter2, 4);
            } else {
                ((Context) this.target).registerReceiver((TimeTickReceiver) this.handler, intentFilter2);
            }
            // Set only after registerReceiver returns, so if registration throws, active stays
            // false and a later call tries again.
            this.active = true;
        }
    }

    public void setEnabled(boolean enabled) {
        // Only a real change does anything, and notifyStateChanged runs only after register has
        // set active.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (this.active) {
                notifyStateChanged(true, enabled);
            }
        }
    }

    public void disconnect() {
        // Shares the lock with onConnected, which calls this from its finally block while still
        // holding the lock; the lock is reentrant.
        synchronized (this.state) {
            ServiceClient client = (ServiceClient) this.target;
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
            // Flushes binder commands queued by this thread, including the one-way call from
            // onConnected.
            Binder.flushPendingCommands();
        }
    }

    public synchronized void unregister(Context context, TimeTickReceiver receiver) {
        // When enabled, the receiver is only dropped from the WeakHashMap and stays registered
        // with the context; otherwise it is unregistered from the context.
        if (this.enabled) {
            ((WeakHashMap) this.state).remove(receiver);
            return;
        }
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    public void notifyStateChanged(boolean changed, boolean value) {
        HandlerExecutor worker = (HandlerExecutor) this.handler;
        // Only a change to true goes straight to the worker; every other pair, such as (true,
        // false), also arms the one-second timeout on the main looper.
        if (changed && value) {
            worker.execute(new StateUpdateTask(this, changed, value, (byte) 1));
            return;
        }
        // The flag is cleared by whichever of the timeout or the worker task runs first.
        AtomicBoolean pending = new AtomicBoolean(true);
        HandlerExecutor main = (HandlerExecutor) this.state;
        TimeoutTask timeout = new TimeoutTask(this, pending, (byte) 12);
        main.handler.postDelayed(timeout, 1000L);
        worker.execute(new StateChangeTask(this, pending, changed, value));
    }

    @Override
    public void onConnected() {
        synchronized (this.state) {
            // enabled makes the send happen only once: any later onConnected returns without
            // sending.
            if (!this.enabled) {
                this.enabled = true;
                try {
                    BinderProxyBase proxy = (BinderProxyBase) ((ServiceClient) this.target).getService();
                    ServiceRequest request = new ServiceRequest(1, ((ClientRequestInfo) this.handler).getPayload());
                    Parcel parcel = proxy.obtainData();
                    ParcelHelper.writeParcelable(parcel, request);
                    proxy.transactOneway(parcel, 2);
                } catch (Exception e) {
                    // Failures are ignored; the client is disconnected either way.
                } finally {
                    disconnect();
                }
                return;
            }
        }
    }
}
