package unnamed;

/**
 * Holds a timestamp and a channel source item.
 */
public final class ItemState extends Analytics {
    // The span that marks an item as filling the whole line (MenuActionListener.canDrop).
    public static final ItemState MARKED = new ItemState();
    public long timestamp;
    public ChannelSource item;
}
