package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's remote media view (no ads SDK in this build): keeps the image scale
 * type it is given, as there is no remote view to apply it to.
 */
public final class MediaViewDelegate {
    public WrappedObject scaleType;

    public void setMediaViewImageScaleType(WrappedObject scaleType) throws RemoteException {
        this.scaleType = scaleType;
    }
}
