/*
 * Mutable row holder with a numeric id, a display label, a package name and a current-user flag.
 */
package unnamed;

/**
 * An app the user hid from the drawer, per package and user.
 */
public class HiddenAppData {
    public long id;
    public String label;
    public String packageName;
    public boolean isCurrentUser;
}
