/*
 * Interface to reset, get a span for a start and end, and set a listener.
 */
package unnamed;

public interface PanelCallbacks {
    PanelDefaults DEFAULT = new PanelDefaults((byte) 22);

    void reset();

    TrackOutput getSpan(int start, int end);

    void setListener(SeekInfo panelListener);
}
