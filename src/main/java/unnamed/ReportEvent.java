/*
 * An event whose type is fixed at construction, with the other fields filled in afterwards.
 */
package unnamed;

/**
 * An event to report: its type ("rewarded" for a rewarded ad's callbacks), the ad it concerns,
 * the callback's name and an error code. ReportPersistence writes it as its toString.
 */
public final class ReportEvent {
    public final String type;
    public Object adId;
    public String eventName;
    public int errorCode;

    public ReportEvent(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds one JSON-style line by concatenation: errorCode is unquoted, and a field never
        // set appears as "null" in quotes.
        return "{\"type\":\"" + type + "\",\"adId\":\"" + adId + "\",\"eventName\":\"" + eventName
                + "\",\"errorCode\":" + errorCode + "}";
    }
}
