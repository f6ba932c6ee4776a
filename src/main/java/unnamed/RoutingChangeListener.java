/*
 * Forwards each audio routing change for its owner to the shared single-thread background
 * executor, and ignores changes once the owner's routing listener field is null.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioOutput owner;

    public RoutingChangeListener(AudioOutput owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        AudioOutput owner = this.owner;
        if (((RoutingChangeListener) owner.routingListener) == null) {
            return;
        }
        ListUtil.getBackgroundExecutor().execute(new RoutingChangeTask(owner, audioRouting, (byte) 0));
    }
}
