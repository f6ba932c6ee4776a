/*
 * An immutable pair of references set only by the constructor; neither is checked for null.
 */
package unnamed;

/** A saved state's source and the binding it belongs to (MenuActionListener.createStateBundle). */
public final class StateBundle {
    public final StateSource source;
    public final ThemesBinding binding;

    public StateBundle(StateSource source, ThemesBinding binding) {
        this.source = source;
        this.binding = binding;
    }
}
