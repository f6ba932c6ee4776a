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
}
