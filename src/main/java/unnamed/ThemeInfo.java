/*
 * A plain mutable record filled field by field after the empty constructor. The ids start at 0 and
 * the strings at null until set.
 */
package unnamed;

/**
 * A row of ThemeInfoTable: an installed theme's icon for one app (by package), with its
 * background and icon names.
 */
public class ThemeInfo {
    public int drawableId;
    public String pkgName;
    public String info;
    public int bgId;
    public String iconName;

    public ThemeInfo() {
    }
}
