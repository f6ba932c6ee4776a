/*
 * Immutable pair of slot and provider ids; WatchComplicationSerializer reads and writes it, and
 * providerId may be null.
 */
package unnamed;

/** A complication slot of a watch face design and the data provider that fills it. */
public final class WatchComplication {
    public final String slotId;
    public final String providerId;

    public WatchComplication(String slotId, String providerId) {
        this.slotId = slotId;
        this.providerId = providerId;
    }
}
