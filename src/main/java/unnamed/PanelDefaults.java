/*
 * Every method throws UnsupportedOperationException, whatever its arguments, so any use before a
 * real PanelCallbacks is set fails at once instead of acting on nothing.
 */
package unnamed;

/**
 * PanelCallbacks.DEFAULT (kind 22): the output that stands until a real one is set; it takes no
 * tracks, so each call fails.
 */
public final class PanelDefaults implements PanelCallbacks {
    public final byte kind;

    public PanelDefaults(byte kind) {
        this.kind = kind;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("no output set");
    }

    @Override
    public TrackOutput getSpan(int start, int end) {
        // Throws for any start and end, even an empty span.
        throw new UnsupportedOperationException("no output set");
    }

    @Override
    public void setListener(SeekInfo panelListener) {
        throw new UnsupportedOperationException("no output set");
    }
}
