package unnamed;

/** The size asked of an ad load; NativeAdSize is the one a native loader takes (JsonParser2.loadNativeAd). */
public class AdSize {
}
