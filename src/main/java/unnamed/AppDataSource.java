/*
 * Holds the application that a data source was created for; it carries no other state and does no
 * work.
 */
package unnamed;

import android.app.Application;

/** The data source a component reads from, made for the application (LauncherAndCacheHelper.createDataSource). */
public final class AppDataSource {
    public final Application application;

    public AppDataSource(Application application) {
        this.application = application;
    }
}
