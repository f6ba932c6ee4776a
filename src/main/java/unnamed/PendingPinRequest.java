/*
 * An immutable snapshot of one outstanding widget pin request. Every field is stored as given, and
 * knownIds is kept by reference, not copied.
 */
package unnamed;

import java.util.Set;

/**
 * A widget pin the launcher asked for and is waiting on (widget preferences "pending_pin_*"): the
 * provider class and name, the request's version, the widget ids known before it, its fit mode.
 */
public final class PendingPinRequest {
    public final String targetClass;
    public final int version;
    public final String providerName;
    public final Set knownIds;
    public final FitMode fitMode;

    public PendingPinRequest(String targetClass, int version, String providerName, Set knownIds, FitMode fitMode) {
        this.targetClass = targetClass;
        this.version = version;
        this.providerName = providerName;
        this.knownIds = knownIds;
        this.fitMode = fitMode;
    }
}
