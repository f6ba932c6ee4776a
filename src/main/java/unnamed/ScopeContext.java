package unnamed;

/** The scope a component is bound to (ActionModeCallbackHolder.get); no member is read yet. */
public interface ScopeContext {
}
