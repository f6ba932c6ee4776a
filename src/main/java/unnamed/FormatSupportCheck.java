/*
 * Bundles a track selector with the selection parameters it applies, so track candidates can check
 * formats against both.
 */
package unnamed;

/** Checks a track's format against a selector and its parameters; given to each TrackCandidate. */
public final class FormatSupportCheck {
    public final TrackSelectorImpl selector;
    public final SelectionParameters parameters;

    public FormatSupportCheck(TrackSelectorImpl selector, SelectionParameters parameters) {
        this.selector = selector;
        this.parameters = parameters;
    }
}
