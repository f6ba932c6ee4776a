/*
 * Holds the format, tracking id and tracking label of one ad load in public fields that the
 * setters fill one at a time.
 */
package unnamed;

/** Tracking data of one ad load: its format and the app's tracking id and label (JsonParser2.loadNativeAd). */
public final class AdTracker {
    public int format;
    public String trackingId;
    public String trackingLabel;

    public void setFormat(int format) {
        this.format = format;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }
}
