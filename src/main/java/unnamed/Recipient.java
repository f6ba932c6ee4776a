package unnamed;

/** Who a message's bytes go to (TaggedHolder kind 19 holds one with the bytes). */
public interface Recipient {
}
