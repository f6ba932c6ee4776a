/*
 * Holds capacity codes. Zero and the negative values name special modes rather than buffer sizes,
 * and the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/** Capacity constants of a channel: unlimited, rendezvous, conflated, buffered. */
public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int UNLIMITED = Integer.MAX_VALUE;
    public static final int RENDEZVOUS = 0;
    public static final int CONFLATED = -1;
    public static final int BUFFERED = -2;

    private ChannelDefaults() {
    }
}
