/*
 * adSize is fixed at construction and typed Object, so readers must cast it.
 */
package unnamed;

/**
 * The ad request that signals are collected for; adSize is the size asked for.
 */
public final class SignalRequest {
    public final Object adSize;

    public SignalRequest(Object adSize) {
        this.adSize = adSize;
    }
}
