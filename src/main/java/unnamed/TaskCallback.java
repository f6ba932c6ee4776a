/*
 * Relays a finished future's outcome to a remote RemoteResultCallback over binder and then, when
 * reporting is on, pings the resulting URIs. Variant 0 handles a click result, matching URIs
 * against the service's click host and path patterns. Every other variant goes to reportUris,
 * which uses the impression patterns. Successful lists go out as transaction 1 and errors as
 * transaction 2, and a RemoteException is logged and ends the call.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class TaskCallback implements FutureCallback {
    public final byte variant;
    public final RemoteResultCallback callback;
    public final boolean alwaysPing;
    public final SignalService service;

    public TaskCallback(SignalService service, RemoteResultCallback callback, boolean alwaysPing, byte variant) {
        this.variant = variant;
        this.callback = callback;
        this.alwaysPing = alwaysPing;
        this.service = service;
    }

    @Override
    public final void onError(Throwable th) {
        // Both variants send the same error text. A null exception message gives "Internal error:
        // null".
        switch (this.variant) {
            case 0:
                try {
                    String message = "Internal error: " + th.getMessage();
                    // The callback must be a RemoteResultCallbackProxy, or this cast throws
                    // ClassCastException.
                    BinderProxyBase proxy = (RemoteResultCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainData();
                    parcel.writeString(message);
                    proxy.sendTransaction(parcel, 2);
                } catch (RemoteException e) {
                    AdLog.log("", e);
                }
                break;
            default:
                try {
                    String message2 = "Internal error: " + th.getMessage();
                    BinderProxyBase proxy2 = (RemoteResultCallbackProxy) this.callback;
                    Parcel parcel2 = proxy2.obtainData();
                    parcel2.writeString(message2);
                    proxy2.sendTransaction(parcel2, 2);
                } catch (RemoteException e2) {
                    AdLog.log("", e2);
                }
                break;
        }
    }

    @Override
    public final void onQueryComplete(Object obj) {
        SignalService service = this.service;
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                try {
                    ArrayList pathPatterns = service.clickPathPatterns;
                    ArrayList hostPatterns = service.clickHostPatterns;
                    PingClient client = service.pingClient;
                    // matchCount rises by at most one per list, because the loop breaks on the
                    // first matching URI.
                    for (Uri uri : (List<Uri>) list) {
                        if (SignalService.matchesPatterns(uri, hostPatterns, pathPatterns)) {
                            service.matchCount.getAndIncrement();
                            break;
                        }
                    }
                    BinderProxyBase proxy = (RemoteResultCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainData();
                    // The full list is sent back before any ping, so the caller gets its result
                    // even when pinging is off.
                    parcel.writeTypedList(list);
                    proxy.sendTransaction(parcel, 1);
                    // Pings happen only when the service reports clicks or this callback was built
                    // with alwaysPing.
                    if (service.reportClicks || this.alwaysPing) {
                        for (Uri uri2 : (List<Uri>) list) {
                            if (SignalService.matchesPatterns(uri2, hostPatterns, pathPatterns)) {
                                // A matched URI is pinged with the service's query parameter set
                                // to "1". An unmatched one is pinged unchanged only when the
                                // pingUnmatchedUris flag is on, and is skipped otherwise.
                                String strUri = SignalService.appendQueryParameter(uri2, service.queryParameter, "1").toString();
                                client.ping(strUri, null, null, null);
                            } else if ((Boolean) ConfigManager.instance.flags.get(AdConfigKeys.pingUnmatchedUris)) {
                                String strUri2 = uri2.toString();
                                client.ping(strUri2, null, null, null);
                            } else {
                                continue;
                            }
                        }
                    }
                } catch (RemoteException e) {
                    // A failed send also skips every ping, since the send and the pings share this
                    // try block.
                    AdLog.log("", e);
                }
                break;
            default:
                reportUris((ArrayList) obj);
                break;
        }
    }

    private void reportUris(ArrayList list) {
        boolean enabled;
        try {
            BinderProxyBase proxy = (RemoteResultCallbackProxy) this.callback;
            Parcel parcel = proxy.obtainData();
            parcel.writeTypedList(list);
            proxy.sendTransaction(parcel, 1);
            // The impression switch is read only after the send succeeds; a failed send returns
            // before any ping.
            enabled = this.service.reportImpressions;
        } catch (RemoteException e) {
            AdLog.log("", e);
            return;
        }
        PingClient client = this.service.pingClient;
        // Pinging is skipped unless impressions are reported or alwaysPing is set.
        if (!enabled && !this.alwaysPing) {
            return;
        }
        try {
            // Every URI in the list is checked against the impression patterns, and unlike the
            // click path nothing is counted.
            for (Object item : list) {
                Uri uri = (Uri) item;
                if (SignalService.matchesPatterns(uri, this.service.impressionHostPatterns, this.service.impressionPathPatterns)) {
                    String strUri = SignalService.appendQueryParameter(uri, this.service.queryParameter, "1").toString();
                    client.ping(strUri, null, null, null);
                } else if ((Boolean) ConfigManager.instance.flags.get(AdConfigKeys.pingUnmatchedUris)) {
                    String strUri2 = uri.toString();
                    client.ping(strUri2, null, null, null);
                }
            }
        } catch (RemoteException e2) {
            // A RemoteException here stops the remaining pings, but the result was already
            // delivered.
            AdLog.log("", e2);
        }
    }
}
