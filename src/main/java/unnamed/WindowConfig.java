/*
 * An immutable set of five telemetry settings that can be passed in a Parcel. writeToParcel and
 * CREATOR must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Telemetry settings of a window state: version, batch period, call limit and two switches. */
public final class WindowConfig implements Parcelable {
    public final int version;
    public final int batchPeriod;
    public final int maxCalls;
    public final boolean callTelemetryEnabled;
    public final boolean timingTelemetryEnabled;

    public WindowConfig(int version, int batchPeriod, int maxCalls, boolean callTelemetryEnabled, boolean timingTelemetryEnabled) {
        this.version = version;
        this.batchPeriod = batchPeriod;
        this.maxCalls = maxCalls;
        this.callTelemetryEnabled = callTelemetryEnabled;
        this.timingTelemetryEnabled = timingTelemetryEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeInt(batchPeriod);
        parcel.writeInt(maxCalls);
        // The booleans travel as ints, 1 or 0.
        parcel.writeInt(callTelemetryEnabled ? 1 : 0);
        parcel.writeInt(timingTelemetryEnabled ? 1 : 0);
    }

    public static final Parcelable.Creator<WindowConfig> CREATOR = new Parcelable.Creator<WindowConfig>() {
        @Override
        public WindowConfig createFromParcel(Parcel parcel) {
            // Java evaluates arguments from left to right, so these reads follow writeToParcel's
            // order. Any value other than 0 reads as true.
            return new WindowConfig(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public WindowConfig[] newArray(int size) {
            return new WindowConfig[size];
        }
    };
}
