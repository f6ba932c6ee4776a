/*
 * Holds an immutable set of job conditions: a network request, a required network type, charging,
 * idle, battery and storage flags, two content-trigger delays and a set of content URI triggers.
 * The no-argument constructor builds the unconstrained case that DEFAULT_CONSTRAINTS shares, the
 * full constructor takes each value as given, and the copy constructor shares the source's
 * references. equals and hashCode cover the same fields, so equal instances hash alike, while
 * toString leaves out the network request.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;

public final class NetworkConstraints {
    /**
     * Shared instance from the no-argument constructor: null network request,
     * NetworkType.NOT_REQUIRED, every flag false, both delays -1 and an empty trigger set.
     */
    public final static NetworkConstraints DEFAULT_CONSTRAINTS;
    public final NetworkRequestWrapper networkRequestWrapper;
    public final NetworkType requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    /**
     * equals and hashCode call methods on this set, so it must not be null.
     */
    public final Set contentUriTriggers;

    static {
        DEFAULT_CONSTRAINTS = new NetworkConstraints();
    }

    public NetworkConstraints(
            NetworkRequestWrapper networkRequestWrapper,
            NetworkType requiredNetworkType,
            boolean requiresCharging,
            boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow,
            boolean requiresStorageNotLow,
            long contentTriggerUpdateDelayMillis,
            long contentTriggerMaxDelayMillis,
            Set contentUriTriggers) {
        this.networkRequestWrapper = networkRequestWrapper;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public NetworkConstraints() {
        // Wraps a null request, so getNetworkRequest returns null for this instance.
        this.networkRequestWrapper = new NetworkRequestWrapper(null);
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = SetUtil.EMPTY_SET;
    }

    public NetworkConstraints(NetworkConstraints constraints) {
        // Throws NullPointerException on a null source before any field is read; the wrapper and
        // trigger set are then shared with the source, not duplicated.
        constraints.getClass();
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.networkRequestWrapper = constraints.networkRequestWrapper;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        this.contentUriTriggers = constraints.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis;
    }

    public final NetworkRequest getNetworkRequest() {
        // Unwraps and casts the stored object; yields null when the wrapper holds none.
        return (NetworkRequest) this.networkRequestWrapper.networkRequest;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Requires the exact same class, not just an assignable one.
            if (object != null && NetworkConstraints.class == object.getClass()) {
                NetworkConstraints constraints = (NetworkConstraints) object;
                if (this.requiresCharging != constraints.requiresCharging
                || this.requiresDeviceIdle != constraints.requiresDeviceIdle
                || this.requiresBatteryNotLow != constraints.requiresBatteryNotLow
                || this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
                    return false;
                } else if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) {
                    return false;
                } else if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) {
                    return false;
                } else if (!ObjectUtil.areEqual(this.getNetworkRequest(), constraints.getNetworkRequest())) {
                    return false;
                } else if (this.requiredNetworkType != constraints.requiredNetworkType) {
                    return false;
                } else {
                    return this.contentUriTriggers.equals(constraints.contentUriTriggers);
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold; each long is reduced to an int by XOR-ing its high half
        // into its low half, so a delay of -1 adds 0: -1 ^ (-1 >>> 32) is 0xFFFFFFFF00000000,
        // whose low 32 bits are zero.
        int result = (((((((this.requiredNetworkType.hashCode() * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31 + (int) (this.contentTriggerUpdateDelayMillis ^ this.contentTriggerUpdateDelayMillis >>> 32)) * 31 + (int) (this.contentTriggerMaxDelayMillis ^ this.contentTriggerMaxDelayMillis >>> 32)) * 31 + this.contentUriTriggers.hashCode()) * 31;
        NetworkRequest request = this.getNetworkRequest();
        // A null network request adds 0, so the default instance still hashes without error.
        return result + (request != null ? request.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Constraints{requiredNetworkType=" + this.requiredNetworkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }
}
