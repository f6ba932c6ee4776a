/*
 * Sends ad lifecycle callbacks across a Binder to a remote listener. Each method takes a fresh
 * data parcel from obtainData, writes its arguments if it has any, and passes the parcel to
 * sendTransaction with a fixed code. The codes here must match the ones the remote side dispatches
 * on.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends BinderProxyBase implements AdEventListener {
    public AdListenerProxy(IBinder iBinder) {
        // The descriptor must be the same string the remote listener checks.
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", (byte) 4);
    }

    @Override // unnamed.AdEventListener
    public final void onAdFailedToLoadWithError(AdErrorInfo error) {
        Parcel parcel = obtainData();
        // The error is written through ParcelUtils as a parcelable and sent under code 8, apart
        // from the int-only failure on code 2.
        ParcelUtils.writeParcelable(parcel, error);
        sendTransaction(parcel, 8);
    }

    @Override // unnamed.AdEventListener
    public final void onAdLoaded() {
        sendTransaction(obtainData(), 4);
    }

    @Override // unnamed.AdEventListener
    public final void onAdOpened() {
        sendTransaction(obtainData(), 5);
    }

    @Override // unnamed.AdEventListener
    public final void onAdImpression() {
        sendTransaction(obtainData(), 9);
    }

    @Override // unnamed.AdEventListener
    public final void onAdClicked() {
        sendTransaction(obtainData(), 6);
    }

    @Override // unnamed.AdEventListener
    public final void onAdSwipeGestureClicked() {
        sendTransaction(obtainData(), 7);
    }

    @Override // unnamed.AdEventListener
    public final void onAdLeftApplication() {
        sendTransaction(obtainData(), 3);
    }

    @Override // unnamed.AdEventListener
    public final void onAdClosed() {
        sendTransaction(obtainData(), 1);
    }

    @Override // unnamed.AdEventListener
    public final void onAdFailedToLoad(int i) {
        Parcel parcel = obtainData();
        parcel.writeInt(i);
        sendTransaction(parcel, 2);
    }
}
