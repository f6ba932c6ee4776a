/*
 * An immutable key made of a period uid and a window sequence number; the constructor stores both
 * unchanged.
 */
package unnamed;

/** Which media period a load belongs to: the period's uid and the window sequence it plays in. */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
