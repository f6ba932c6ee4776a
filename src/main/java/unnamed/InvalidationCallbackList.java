/*
 * Remote callback list that, when a registered callback's process dies, removes the entry keyed by
 * that callback's Integer cookie from the service's clientNames.
 */
package unnamed;

import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList<InvalidationCallback> {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(InvalidationCallback callback, Object obj) {
        this.service.clientNames.remove((Integer) obj);
    }
}
