/*
 * Holds one gesture binding as plain public fields, filled in one step by set. currentUser starts
 * true, so an entry built without set counts as the current user's.
 */
package unnamed;

/**
 * One stored gesture binding: the gesture ("Swipe down", "Double tap"...) and the action it runs,
 * either a launcher function (type "function", label is its name), an app (type "app") or a
 * shortcut (type "shortcut", info is the shortcut id).
 */
public class GestureEntry {
    public int id;
    public String userId;
    public String gestureName;
    public String type;
    public String label;
    public String pkg;
    public String info;
    public boolean locked;
    public boolean currentUser = true;

    /**
     * Sets every field except id, which keeps whatever value it had.
     */
    public final void set(String userId, String gestureName, String type, String label, String pkg, String info, boolean locked, boolean currentUser) {
        this.userId = userId;
        this.gestureName = gestureName;
        this.type = type;
        this.label = label;
        this.pkg = pkg;
        this.info = info;
        this.locked = locked;
        this.currentUser = currentUser;
    }
}
