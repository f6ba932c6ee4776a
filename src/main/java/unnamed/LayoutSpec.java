/*
 * Mutable holder with no behavior for one layout node: identity and text fields, position, scale,
 * pivot, an enabled flag, and untyped lists of layers and children.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutSpec {
    public String key;
    public String iconName;
    public String tag;
    public float posX;
    public float posY;
    public float posZ;
    public boolean enabled;
    public String label;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public ArrayList layers;
    public ArrayList children;
}
