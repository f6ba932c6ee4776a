/*
 * Pairs an observer with the channel whose reads it watches; both references are fixed at
 * construction.
 */
package unnamed;

/** One observer of the reads made in a channel. */
public final class Subscription {
    public final Object observer;
    public final Channel channel;

    public Subscription(Object observer, Channel channel) {
        this.observer = observer;
        this.channel = channel;
    }
}
