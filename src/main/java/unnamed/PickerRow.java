/*
 * An immutable list row. Which reference field matters depends on type, and the other field may be
 * null.
 */
package unnamed;

/**
 * One row of the widget picker list: type 0 a spacer, 1 a launcher widget (launcherWidget), 2 a
 * category or an app with widgets (appEntry).
 */
public final class PickerRow {
    public final byte type;
    public final ConfigSnapshot launcherWidget;
    public final AlertDialogBase appEntry;

    public PickerRow(int type, ConfigSnapshot launcherWidget, AlertDialogBase appEntry) {
        // Stored as a byte, so only the low eight bits of the given int are kept.
        this.type = (byte) type;
        this.launcherWidget = launcherWidget;
        this.appEntry = appEntry;
    }
}
