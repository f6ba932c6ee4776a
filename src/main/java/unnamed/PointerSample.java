/*
 * An immutable record of one pointer in one input event; the constructor fills every field once,
 * and nothing here changes them afterwards.
 */
package unnamed;

import java.util.List;

/**
 * One pointer of an input event: its id, time, position (x and y packed as float bits, high and
 * low 32 bits), position on screen, whether it is down, and the rest of what the event carries.
 */
public final class PointerSample {
    public final long id;
    public final long uptime;
    /**
     * Unpack x with Float.intBitsToFloat((int) (position >>> 32)) and y with
     * Float.intBitsToFloat((int) position).
     */
    public final long position;
    public final long screenPosition;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean issuesEnterExit;
    /**
     * A raw List stored as given, so the earlier samples are shared with the caller.
     */
    public final List historical;
    public final long scrollDelta;
    public final long originalPosition;
    public final int classification;

    public PointerSample(long id, long uptime, long position, long screenPosition, boolean down, float pressure, int type,
                         boolean issuesEnterExit, List historical, long scrollDelta, long originalPosition, int classification) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.screenPosition = screenPosition;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.issuesEnterExit = issuesEnterExit;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.classification = classification;
    }
}
