/*
 * Carries a launcher widget request as an immutable pair of widget id and a music-only flag.
 */
package unnamed;

/**
 * A launcher widget asked for on the home screen: its widget id (type), and whether only the
 * stored music widget is looked for (systemOnly).
 */
public final class WidgetRequest {
    public final int type;
    public final boolean systemOnly;

    public WidgetRequest(int type, boolean systemOnly) {
        this.type = type;
        this.systemOnly = systemOnly;
    }
}
