/*
 * Immutable record of one pointer's last uptime, its screen position held in a single long, and
 * whether it was down.
 */
package unnamed;

/** The last state kept of a pointer that is down: its time, screen position and down flag. */
public final class PreviousPointer {
    public final long uptime;
    public final long screenPosition;
    public final boolean down;

    public PreviousPointer(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
