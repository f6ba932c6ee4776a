/*
 * Holds one gallery drag in static state, so only one can be open at a time. end always closes the
 * session and clears dragged, whatever it returns.
 */
package unnamed;

/**
 * A design lifted out of the widget gallery (WidgetPreviewLoader kind 0) until the home page takes
 * it: dragged holds it, begin() marks the session open and MainActivity's drop ends it.
 */
public final class DragSession {
    public static final ValueState dragged = new ValueState(null);
    public static boolean active;

    public static void begin() {
        active = true;
    }

    /** The design dropped, or null when no gallery drag is open; the session ends. */
    public static WidgetDefinition end() {
        // The value is read before it is cleared, which is how end can return the design while
        // dragged ends up null. When no session is active, any leftover value is thrown away.
        WidgetDefinition widget = active ? (WidgetDefinition) dragged.getValue() : null;
        active = false;
        dragged.setValue(null);
        return widget;
    }
}
