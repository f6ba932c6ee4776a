/*
 * The two constructors give two shapes: the mute one fixes kind at 23, the kind one leaves muted
 * false.
 */
package unnamed;

/**
 * Event told to a player's listeners: the mute state it changed to (DispatchRunnable2's default
 * case), or the event kind a telemetry post carries (EventRunnable kind 0).
 */
public final class MuteEvent {
    public final byte kind;
    public final boolean muted;

    public MuteEvent(boolean muted) {
        this.kind = 23;
        this.muted = muted;
    }

    public MuteEvent(byte kind) {
        this.kind = kind;
        this.muted = false;
    }
}
