/*
 * A checked exception that wraps the cause of a failed rewarded video show.
 */
package unnamed;

/** A rewarded video could not be shown; the cause says why. */
public final class RewardShowException extends Exception {
    public RewardShowException(Throwable cause) {
        super(cause);
    }
}
