/*
 * A service connection that holds its ConnectionHolder through a WeakReference, so the binding
 * does not keep the holder alive, and does nothing once the holder is collected. On connect it
 * stores the client and warms it up. If a launch is pending, it builds a tab intent with the
 * owner's session and starts it. It then unbinds and clears the owner's client, session and
 * connection. On disconnect it clears the holder's client and session.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class WeakServiceConnection extends ClientServiceConnection {
    public final WeakReference target;

    public WeakServiceConnection(ConnectionHolder holder) {
        this.target = new WeakReference(holder);
    }

    @Override
    public final void onServiceConnected(ServiceClient client) {
        TabSession session;
        ConnectionHolder holder = (ConnectionHolder) this.target.get();
        if (holder != null) {
            holder.customTabsHelper = client;
            // A RemoteException from warmup is ignored, so a pending launch still goes ahead.
            try {
                ((ClientService) client.service).warmup();
            } catch (RemoteException ignored) {
            }
            PendingLaunch pending = holder.pending;
            if (pending != null) {
                // The owner is the pending launch's target, which need not be this holder; the
                // session comes from the owner's client.
                ConnectionHolder owner = (ConnectionHolder) pending.target;
                ServiceClient ownerClient = owner.customTabsHelper;
                // With no client on the owner, the intent is built without a session.
                if (ownerClient == null) {
                    owner.session = null;
                    session = null;
                } else {
                    // reuse the existing session or open a new one
                    if (owner.session == null) {
                        // An existing session is reused; a new one is opened only when none is
                        // stored.
                        owner.session = ownerClient.newSession(null);
                    }
                    session = owner.session;
                }
                ActionHandler actionHandler = new ActionHandler(session);
                LaunchOptionsUtils.applyOptions(actionHandler, (Bundle) pending.options);
                TabIntent builtIntent = actionHandler.buildIntent();
                Intent intent = (Intent) builtIntent.intent;
                Context context = (Context) pending.context;
                // The package is set from PermissionUtils and the data URI from the pending launch
                // before starting.
                intent.setPackage(PermissionUtils.getPackageName(context));
                intent.setData((Uri) pending.data);
                context.startActivity(intent, (Bundle) builtIntent.options);
                // pending.context must be an Activity, since it is cast here to unbind the
                // service.
                Activity activity = (Activity) context;
                WeakServiceConnection connection = owner.connection;
                // Unbinds only when the owner still has a connection, and clears its fields so
                // they no longer refer to the released binding.
                if (connection != null) {
                    activity.unbindService(connection);
                    owner.customTabsHelper = null;
                    owner.session = null;
                    owner.connection = null;
                }
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // A collected holder is skipped; otherwise its client and session are cleared, while its
        // connection is left set.
        ConnectionHolder holder = (ConnectionHolder) this.target.get();
        if (holder != null) {
            holder.customTabsHelper = null;
            holder.session = null;
        }
    }
}
