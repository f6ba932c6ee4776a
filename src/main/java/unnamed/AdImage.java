/*
 * Snapshots an image's drawable, URI, scale, orientation and sample from a ComponentState. Each
 * value is read in its own try block, so a RemoteException on one read is logged and replaced by a
 * default while the remaining values are still read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class AdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int orientation;
    public final int sample;
    public final ComponentState source;

    public AdImage(ComponentState state) {
        Drawable drawable;
        ComponentState componentState = state;
        this.source = componentState;
        Uri uri = null;
        try {
            Callback wrapper = componentState.getDrawableWrapper();
            if (wrapper != null) {
                // The drawable is unwrapped from the callback only when one exists; a null wrapper
                // yields a null drawable.
                drawable = (Drawable) WrapperUtil.unwrap(wrapper);
            } else {
                drawable = null;
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
            drawable = null;
        }
        this.drawable = drawable;
        try {
            uri = componentState.getUri();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        this.uri = uri;
        // Defaults when a read fails: scale 1.0, orientation and sample -1, uri and drawable null.
        double scale = 1.0d;
        try {
            scale = componentState.getScale();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        this.scale = scale;
        int orientation = -1;
        try {
            orientation = this.source.getOrientation();
        } catch (RemoteException e) {
            AdLog.error("", e);
            orientation = -1;
        }
        this.orientation = orientation;
        int sample = -1;
        try {
            sample = this.source.getSample();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        this.sample = sample;
    }
}
