/*
 * A mutable menu row. The icon, label and action are fixed at construction, and the flags are set
 * afterwards.
 */
package unnamed;

/**
 * One row of the file explorer's popup menus: icon, label and the action run when it is tapped.
 * A disabled row is dimmed, a checked or checkable row shows a check mark, a separator row has a
 * divider before it, and a danger row is drawn in red.
 */
public class PopupMenuItem {
    public final int icon;
    public final String label;
    public final Runnable action;
    /**
     * The only flag that starts true, so a row can be tapped unless it is turned off.
     */
    public boolean enabled = true;
    public boolean checked;
    public boolean checkable;
    public boolean separator;
    public boolean danger;

    public PopupMenuItem(int icon, String label, Runnable action) {
        this.icon = icon;
        this.label = label;
        this.action = action;
    }
}
