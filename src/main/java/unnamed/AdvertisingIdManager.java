package unnamed;

/** The current advertising-ID request: its state and when it was asked for (0: a new one may start). */
public final class AdvertisingIdManager {
    public static volatile AdvertisingIdState state;
    public static volatile long lastRequestTime;

    public static AdvertisingIdState getState() {
        return state;
    }
}
