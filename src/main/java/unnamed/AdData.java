/*
 * Plain holder with public mutable fields; getScaleType is its only accessor and returns the field
 * as is.
 */
package unnamed;

import android.widget.ImageView;

/** A loaded native ad: the ad view it is shown in (null until attached), its click recorder and image scale type. */
public final class AdData {
    public AdView adView;
    public ClickRecorder clickRecorder;
    public ImageView.ScaleType scaleType;

    public final ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }
}
