/*
 * Abstract base holding only three fields. They are volatile so field updaters can change them
 * atomically and every thread sees the latest value.
 */
package unnamed;

/**
 * The state of a future: its value once done, the listeners to run then and the threads waiting
 * for it. WaiterUpdaters changes the fields atomically (AppPrefs' FutureAtomics methods).
 */
public abstract class ChannelState {
    public volatile Object value;
    public volatile StateNode listeners;
    public volatile WaiterNode waiters;
}
