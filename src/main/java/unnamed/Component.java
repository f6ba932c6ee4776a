package unnamed;

/** A component a supplier provides (ActionModeCallbackHolder.get); no member is read yet. */
public interface Component {
}
