/*
 * Broadcast receiver that forwards every intent it receives to
 * DeviceStateTracker.dispatchBatteryIntent, whatever its kind.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Battery broadcasts for the shared device state (kind 0). */
public final class BatteryReceiver extends BroadcastReceiver {
    public final byte kind;

    public BatteryReceiver(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceStateTracker.dispatchBatteryIntent(intent);
    }
}
