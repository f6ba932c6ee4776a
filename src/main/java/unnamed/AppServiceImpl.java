/*
 * An immutable pairing, set in the constructor, of the application with the RuntimeConfig it runs
 * with.
 */
package unnamed;

import android.app.Application;

/** The app service a factory builds: the application it serves and the settings it runs with. */
public final class AppServiceImpl {
    public final Application application;
    public final RuntimeConfig config;

    public AppServiceImpl(Application application, RuntimeConfig config) {
        this.application = application;
        this.config = config;
    }
}
