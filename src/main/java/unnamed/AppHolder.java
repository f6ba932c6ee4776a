/*
 * Keeps a reference to the application, typed only as Object, for the ad loaders to reach.
 */
package unnamed;

/** Holds the application (an android.app.Application) for the ad loaders. */
public final class AppHolder {
    public final Object application;

    public AppHolder(Object application) {
        this.application = application;
    }
}
