/*
 * Plain data holder with no behaviour; icon holds a resource id as an int.
 */
package desktop.Entity;

/**
 * One entry of the desktop long-press menu: its label and icon resource.
 */
public class MenuItem {
    public String label;
    public int icon;
}
