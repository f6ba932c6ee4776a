/*
 * A plain carrier built by the tap and menu handlers and read by the activity. Its three
 * constructors fill different groups of fields and leave the rest at their defaults.
 */
package unnamed;

/**
 * What a tap on a desktop or folder item hands to MainActivity.onItemClickListener: an app (with
 * its user and lock state), an ad app (with its url and time), or a system icon or file folder
 * (with the icon resource drawn for it).
 */
public class AppLaunchInfo {
    public String userId;
    public String label;
    public boolean isApp;
    public String pkg;
    public String infoName;
    public boolean isHidden;
    public boolean isLocked;
    /**
     * Defaults to true, so the third constructor, which takes no user, treats a system icon or
     * folder as the current user's.
     */
    public boolean isCurrentUser = true;
    public String url;
    public String time;
    public int icon;

    public AppLaunchInfo(String userId, String label, boolean isApp, String pkg, String infoName,
                         boolean isHidden, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.label = label;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * Unlike the first constructor, this one leaves isHidden and isLocked false and infoName null.
     */
    public AppLaunchInfo(String userId, String label, boolean isApp, String pkg, String url,
                         String time, boolean isCurrentUser) {
        this.userId = userId;
        this.label = label;
        this.isApp = isApp;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * Leaves userId, infoName, url and time null.
     */
    public AppLaunchInfo(String label, boolean isApp, int icon, String pkg, boolean isHidden) {
        this.label = label;
        this.isApp = isApp;
        this.icon = icon;
        this.pkg = pkg;
        this.isHidden = isHidden;
    }
}
