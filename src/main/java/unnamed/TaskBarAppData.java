/*
 * A mutable row object with public fields. set fills the seven descriptive fields at once and
 * leaves id, isAutoAssigned, iconPath and paginated as they were.
 */
package unnamed;

/**
 * One task-bar slot: name is the slot's role (such as "call"), the rest say which app fills it.
 */
public class TaskBarAppData {
    public long id;
    public String userId;
    public String name;
    public String packageName;
    public String info;
    public boolean locked;
    public boolean currentUser;
    public String appName;
    // Set when the launcher filled the slot itself rather than the user picking the app.
    public boolean isAutoAssigned;
    // A custom icon file for the slot; null uses the app's own icon.
    public String iconPath;
    public boolean paginated;

    /**
     * set never touches id, so calling it on a loaded row keeps that row's id; the other untouched
     * fields also keep their earlier values.
     */
    public void set(String userId, String name, String packageName, String info, boolean locked, boolean currentUser, String appName) {
        this.userId = userId;
        this.name = name;
        this.packageName = packageName;
        this.info = info;
        this.locked = locked;
        this.currentUser = currentUser;
        this.appName = appName;
    }
}
