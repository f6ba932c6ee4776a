/*
 * A mutable entry used two ways: a theme icon mapping (pack, package, activity, file, drawable)
 * filled in after the no-arg constructor, and a folder icon choice built by the five-argument
 * constructor.
 */
package unnamed;

/**
 * A theme icon stored for one app component: the icon pack it came from, the package and
 * activity it replaces (an empty activity matches the package alone), and the extracted icon file
 * with its drawable name.
 */
public final class IconEntry {
    public String iconPackId;
    public String packageName;
    public String activityName;
    public String iconPath;
    public String drawableName;
    /** A folder icon choice (HomeScreenAction kind 7): its drawable, place in the list and name. */
    public int iconRes;
    public int index;
    public String name;

    /**
     * All fields start null or 0 until a caller fills them in.
     */
    public IconEntry() {
    }

    /** A folder icon choice; the second argument (0 from the caller) is not kept, nothing reads it. */
    public IconEntry(int iconRes, int unused, int index, String name, String iconPath) {
        this.iconRes = iconRes;
        this.index = index;
        this.name = name;
        // iconPath is the one field both uses share.
        this.iconPath = iconPath;
    }
}
