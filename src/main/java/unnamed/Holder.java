/*
 * Generic seeker contract: searchForTimestamp is called for each step of the binary search, then
 * onSeekFinished once when the seek ends.
 */
package unnamed;

import java.io.IOException;

/**
 * Timestamp seeker of a binary search over a stream: reports where a target timestamp lies
 * relative to the data read from input. I is the input type, R the result type of the seeker.
 */
public interface Holder<I, R> {

    R searchForTimestamp(I input, long targetTimestamp) throws IOException;

    /** Called once a seek has finished; seekers that keep no buffer have nothing to release. */
    default void onSeekFinished() {
    }
}
