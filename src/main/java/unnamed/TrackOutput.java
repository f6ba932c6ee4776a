package unnamed;

/** The output a PanelCallbacks hands out for one track id and kind (getSpan). */
public interface TrackOutput {
}
