/*
 * Wraps one widget reference in a final field so it can be passed as a single object.
 */
package unnamed;

/**
 * Hands the material music widget to MultiTaskRunnable (cases 6 and 7).
 */
public final class ToolWidgetHolder {
    public final ToolWidgetB payload;

    public ToolWidgetHolder(ToolWidgetB payload) {
        this.payload = payload;
    }
}
