/*
 * An immutable pair of a source and its LoadInfo; source is typed Object, so any sender fits.
 */
package unnamed;

/** A load event to send to listeners: the source it came from and the load's info. */
public final class LoadErrorEvent {
    public final Object source;
    public final LoadInfo info;

    public LoadErrorEvent(Object source, LoadInfo info) {
        this.source = source;
        this.info = info;
    }
}
