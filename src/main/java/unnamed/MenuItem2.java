/*
 * Immutable row data; the row only carries action and does not run it itself.
 */
package unnamed;

/** One row of an app's long-press shortcut menu: icon, label and the action a tap runs. */
public final class MenuItem2 {
    public final int iconRes;
    public final String label;
    public final Runnable action;

    public MenuItem2(int iconRes, String label, Runnable action) {
        this.iconRes = iconRes;
        this.label = label;
        this.action = action;
    }
}
