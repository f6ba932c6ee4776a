package unnamed;

/** The parameters a track selection is made with (held in ActionHandler kind 8's secondary field). */
public final class SelectionParameters {
}
