/*
 * A mutable row holder with public fields, read by LockedAppDao's query.
 */
package unnamed;

/**
 * An app the user locked behind the PIN, per package and user.
 */
public class LockedAppData {
    public long id;
    public String label;
    public String packageName;
    public boolean isCurrentUser;
}
