package unnamed;

/** The sending side a MessageChannel extends. */
public interface ChannelBase {
}
