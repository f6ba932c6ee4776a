/*
 * One-method interface: true shows the whole host, false hides it.
 */
package unnamed;

/** Something shown or hidden as a whole (BackgroundTask3 kind 4 shows it). */
public interface VisibilityHost {
    void setVisibleState(boolean visible);
}
