/*
 * Binder stub that serves one native content ad to a remote caller. onTransact switches on the
 * transaction code. Asset reads go to the NativeAdAssets delegate, while destroy, click,
 * impression and touch calls go to the AdData. Each handled code writes the no-exception header
 * and then its result into the reply. Codes outside 2 to 17 return false, which leaves the
 * transaction unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends BinderStubBase implements IInterface {
    public final String mediationAdapterClassName;
    public final AdData contentAdListener;
    public final NativeAdAssets contentAdDelegate;

    /**
     * The descriptor identifies this interface to remote callers.
     */
    public NativeContentAdStub(String mediationAdapterClassName, AdData contentAdListener, NativeAdAssets contentAdDelegate) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.contentAdListener = contentAdListener;
        this.contentAdDelegate = contentAdDelegate;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 2:
                AdData adData = this.contentAdListener;
                // Code 2 sends the AdData itself, wrapped in a WrappedObject and written as an
                // interface reference.
                WrappedObject wrapped = new WrappedObject(adData);
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, wrapped);
                return true;
            case 3:
                String headline = this.contentAdDelegate.getHeadline();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 4:
                NativeAdAssets imageSource = this.contentAdDelegate;
                List images;
                // images, logo and adView are read while holding the delegate's monitor, so they
                // stay consistent with writers that synchronize on the same object. The reply is
                // written only after the lock is released.
                synchronized (imageSource) {
                    images = imageSource.images;
                }
                parcel2.writeNoException();
                // writeList requires every element of images to be a type that Parcel can write.
                parcel2.writeList(images);
                return true;
            case 5:
                String body = this.contentAdDelegate.getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 6:
                NativeAdAssets logoSource = this.contentAdDelegate;
                ImageHandle logo;
                synchronized (logoSource) {
                    logo = logoSource.logo;
                }
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, logo);
                return true;
            case 7:
                String callToAction = this.contentAdDelegate.getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            case 8:
                String advertiser = this.contentAdDelegate.getAdvertiser();
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                return true;
            case 9:
                Bundle extras = this.contentAdDelegate.getExtras();
                parcel2.writeNoException();
                ParcelUtils.writeParcelableResult(parcel2, extras);
                return true;
            case 10:
                // Code 10 destroys through the AdData, not through the asset delegate.
                this.contentAdListener.destroy();
                parcel2.writeNoException();
                return true;
            case 11:
                // Code 11 passes the delegate's video controller back as an interface reference.
                VideoControllerHandle videoController = this.contentAdDelegate.getVideoController();
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, videoController);
                return true;
            case 12:
                // Codes 12 to 14 each read one Bundle argument and call enforceNoDataAvail before
                // acting, so that check runs before any click, impression or touch side effect.
                Bundle bundle = (Bundle) ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                AdData adData2 = this.contentAdListener;
                synchronized (adData2) {
                    // The click runs under the AdData monitor, the same lock code 14 takes for
                    // touch events, so the two never run at once.
                    adData2.controller.performClick(bundle);
                }
                parcel2.writeNoException();
                return true;
            case 13:
                Bundle bundle2 = (Bundle) ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                boolean recorded = this.contentAdListener.recordImpression(bundle2);
                parcel2.writeNoException();
                // The boolean result goes back as an int: 1 for true and 0 for false.
                parcel2.writeInt(recorded ? 1 : 0);
                return true;
            case 14:
                Bundle bundle3 = (Bundle) ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                AdData adData3 = this.contentAdListener;
                synchronized (adData3) {
                    adData3.controller.reportTouchEvent(bundle3);
                }
                parcel2.writeNoException();
                return true;
            case 15:
                // Code 15 returns the delegate's ad choices attribution object.
                AttributionHandle attribution = this.contentAdDelegate.getAdChoicesInfo();
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, attribution);
                return true;
            case 16:
                NativeAdAssets viewSource = this.contentAdDelegate;
                ViewWrapper adView;
                synchronized (viewSource) {
                    adView = viewSource.adView;
                }
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, adView);
                return true;
            case 17:
                // Code 17 returns the adapter class name fixed at construction.
                String str = this.mediationAdapterClassName;
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            default:
                return false;
        }
    }
}
