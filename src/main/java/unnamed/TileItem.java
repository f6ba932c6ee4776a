/*
 * An immutable value of five final fields, set once in the constructor without checks. The colours
 * are packed ints, and the resource ids are used as given.
 */
package unnamed;

/** A tile of the customise screen: its icon, its label (resource and key), and its colours when enabled and disabled. */
public final class TileItem {
    public final int iconRes;
    public final int labelRes;
    public final String label;
    public final int enabledColor;
    public final int disabledColor;

    public TileItem(int iconRes, int labelRes, String label, int enabledColor, int disabledColor) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.label = label;
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }
}
