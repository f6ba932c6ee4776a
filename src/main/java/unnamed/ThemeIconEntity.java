/*
 * A plain mutable record with no constructor logic, so id starts at 0 and the strings start null
 * until set.
 */
package unnamed;

/**
 * The icon a theme package gives to one labelled item.
 */
public class ThemeIconEntity {
    public long id;
    public String themePackage;
    public String iconName;
    public String label;
    public String type;
}
