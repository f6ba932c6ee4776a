/*
 * Holds a mutable int state with a plain setter that checks no values.
 */
package unnamed;

/** The ad client's setup step; a native ad load moves it to state 1 (JsonParser2.loadNativeAd). */
public final class AdSetup {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
