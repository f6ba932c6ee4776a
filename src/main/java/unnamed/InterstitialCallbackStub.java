/*
 * Binder stub for the interstitial callback interface that turns incoming transactions into calls
 * on the JsonResponseHandler held in the token's sourceInfo.
 */
package unnamed;

import android.os.Parcel;

public final class InterstitialCallbackStub extends BinderStub implements InterstitialCallback {

    public final TokenInfo tokenInfo;

    public InterstitialCallbackStub(RtbAdapter rtbAdapter, TokenInfo tokenInfo) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
        this.tokenInfo = tokenInfo;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        TokenInfo tokenInfo = this.tokenInfo;
        // Code 2 reports success, code 3 an error message string, and code 4 a typed AdError.
        if (i == 2) {
            ((JsonResponseHandler) tokenInfo.sourceInfo).onSuccess();
        } else if (i == 3) {
            // The message is read before finishRead is called on the parcel, and the error is
            // passed on with code 0.
            String string = parcel.readString();
            ParcelReader.finishRead(parcel);
            ((JsonResponseHandler) tokenInfo.sourceInfo).onError(0, string);
        } else {
            if (i != 4) {
                // Unknown codes return false and write nothing to the reply parcel.
                return false;
            }
            AdError adError = (AdError) ParcelReader.readTyped(parcel, AdError.CREATOR);
            ParcelReader.finishRead(parcel);
            onAdReady(adError);
        }
        // Only handled codes write the no-exception header to the reply and return true.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onAdReady(AdError adError) {
        ((JsonResponseHandler) this.tokenInfo.sourceInfo).onErrorInfo(adError);
    }
}
