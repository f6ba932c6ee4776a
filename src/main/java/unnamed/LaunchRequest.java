/*
 * All three fields are untyped and final. Trying primary before secondary is up to the code that
 * reads them.
 */
package unnamed;

/** What to launch and from which activity: the first choice and the one tried after it. */
public final class LaunchRequest {
    public final Object activity;
    public final Object primary;
    public final Object secondary;

    public LaunchRequest(Object activity, Object primary, Object secondary) {
        this.activity = activity;
        this.primary = primary;
        this.secondary = secondary;
    }
}
