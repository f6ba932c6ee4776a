package unnamed;

/**
 * Holds a timestamp and a channel source item.
 */
public final class ItemState extends Analytics {
    public long timestamp;
    public ChannelSource item;
}
