package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Stand-in for the push-messaging SDK's binding to its messaging service (no push service in
 * this build): the delivery task fails with SERVICE_NOT_AVAILABLE.
 */
public final class PickerLauncher {
    public static TaskImpl launch(Context context, Intent intent, boolean foreground) {
        return TaskImpl.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
