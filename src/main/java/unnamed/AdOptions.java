package unnamed;

/** The listener options an app passes to a native ad load (JsonParser2.loadNativeAd). */
public interface AdOptions {
}
