package unnamed;

/** The track selector whose candidates ActionHandler kind 8 builds (held in its primary field). */
public final class TrackSelectorImpl {
}
