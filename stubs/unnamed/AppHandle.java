package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the Firebase app handle that FirebaseMessaging holds (Firebase is not on Maven
 * Central): the application context, a deleted flag and the data-collection setting.
 */
public final class AppHandle {
    public final Context applicationContext;
    public final AtomicBoolean deleted = new AtomicBoolean();
    public final AtomicReference<DataCollectionConfig> dataCollectionStorage;

    public AppHandle(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.dataCollectionStorage = new AtomicReference<>(new DataCollectionConfig(true));
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
