package unnamed;

/** Stand-in for the ad SDK's native ad view (no ads SDK in this build): holds its media view delegate. */
public final class NativeAdHolder {
    public MediaViewDelegate delegate;
}
