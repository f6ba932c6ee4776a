/*
 * Immutable value pairing a user-agent string with a list of used dates, with equality, hashing
 * and text form built over both fields. The constructor rejects a null userAgent; usedDates is
 * stored as given.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent == null) {
            MultiPurposeHandler.throwNullPointer("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof HeartBeatResult) {
                HeartBeatResult that = (HeartBeatResult) obj;
                if (this.userAgent.equals(that.userAgent) && this.usedDates.equals(that.usedDates)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the 1000003 multiplier and XOR. Objects equal under
        // equals therefore get equal hashes.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
