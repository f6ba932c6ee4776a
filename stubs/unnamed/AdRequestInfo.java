package unnamed;

/** Stand-in for the ads SDK's query-info request: the ad format and the request data. */
public final class AdRequestInfo {
    public final Object first;
    public final String format;
    public final Object third;
    public final AdRequestData requestData;

    public AdRequestInfo(Object first, String format, Object third, AdRequestData requestData) {
        this.first = first;
        this.format = format;
        this.third = third;
        this.requestData = requestData;
    }
}
