package unnamed;

/** Listener a mediation adapter reports to; ActionModeCallbackHolder kind 23 keeps it as its target. */
public interface AdapterListener {
}
