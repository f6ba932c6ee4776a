/*
 * Immutable record of one pointer's change between two events; the constructor only stores its
 * fourteen arguments. position and previousPosition each pack two coordinates into one long, so
 * they must be unpacked before use, not read as plain numbers. The previous fields let a consumer
 * compare against the last event. For example, down true with previousDown false marks a press.
 */
package unnamed;

import java.util.List;

/**
 * One pointer's change between two touch events: its id, current and previous uptime, position
 * (packed x/y) and down state, pressure, tool type and the historical samples between them.
 */
public final class ChannelSource {
    public final long id;
    public final long uptime;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final long previousUptime;
    public final long previousPosition;
    public final boolean previousDown;
    public final int type;
    public final boolean issuesEnterExit;
    /**
     * Raw list of the samples recorded between previousUptime and uptime.
     */
    public final List historical;
    public final long scrollDelta;
    public final long originalPosition;
    public final int classification;

    public ChannelSource(long id, long uptime, long position, boolean down, float pressure, long previousUptime, long previousPosition, boolean previousDown, int type, boolean issuesEnterExit, List historical, long scrollDelta, long originalPosition, int classification) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousDown = previousDown;
        this.type = type;
        this.issuesEnterExit = issuesEnterExit;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalPosition = originalPosition;
        this.classification = classification;
    }
}
