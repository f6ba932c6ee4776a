/*
 * A callback that receives the EventOwner which has just stopped.
 */
package unnamed;

/** Told when the owner of the events stops. */
public interface OwnerListener {
    void onStop(EventOwner owner);
}
