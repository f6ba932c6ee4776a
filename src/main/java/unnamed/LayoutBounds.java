/*
 * Mutable set of layout attributes. The no-argument constructor starts every int field at
 * Integer.MAX_VALUE, every list at an empty immutable list, the style at StyleMode.DEFAULT, and
 * the map and set at new empty collections. The int constructor leaves all fields at Java
 * defaults. copyFrom overwrites every field from a LayoutBoundsState.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.HashMap;
import java.util.HashSet;

public class LayoutBounds {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int baseline;
    public int flags;
    public boolean fixedWidth;
    public boolean fixedHeight;
    public ImmutableList horizontalSpec;
    public ImmutableList verticalSpec;
    public ImmutableList widthSpec;
    public ImmutableList heightSpec;
    public ImmutableList marginSpec;
    public int ascent;
    public int descent;
    public ImmutableList gravitySpec;
    public StyleMode style;
    public ImmutableList paddingSpec;
    public boolean visible;
    public ImmutableList alignSpec;
    public HashMap extras;
    public HashSet ids;

    public LayoutBounds() {
        this.minX = Integer.MAX_VALUE;
        this.minY = Integer.MAX_VALUE;
        this.maxX = Integer.MAX_VALUE;
        this.maxY = Integer.MAX_VALUE;
        this.baseline = Integer.MAX_VALUE;
        this.flags = Integer.MAX_VALUE;
        this.fixedWidth = true;
        this.fixedHeight = true;
        UnmodifiableListIterator cursor = ImmutableList.of().listIterator();
        // One shared empty list is assigned to every list field. ImmutableList cannot be modified,
        // so sharing it does not link the fields.
        ImmutableList empty = ImmutableList.of();
        this.horizontalSpec = empty;
        this.verticalSpec = empty;
        this.widthSpec = empty;
        this.heightSpec = empty;
        this.marginSpec = empty;
        this.ascent = Integer.MAX_VALUE;
        this.descent = Integer.MAX_VALUE;
        this.gravitySpec = empty;
        this.style = StyleMode.DEFAULT;
        this.paddingSpec = empty;
        this.visible = true;
        this.alignSpec = empty;
        this.extras = new HashMap<>();
        this.ids = new HashSet<>();
    }

    /**
     * Leaves ints at 0, booleans false, and lists, style, extras and ids null until copyFrom or
     * direct assignment fills them.
     */
    public LayoutBounds(int i) {
    }

    public final void copyFrom(LayoutBoundsState other) {
        this.minX = other.minX;
        this.minY = other.minY;
        this.maxX = other.maxX;
        this.maxY = other.maxY;
        this.baseline = other.baseline;
        this.flags = other.flags;
        this.fixedWidth = other.fixedWidth;
        this.fixedHeight = other.fixedHeight;
        this.verticalSpec = other.verticalSpec;
        this.horizontalSpec = other.horizontalSpec;
        this.widthSpec = other.widthSpec;
        this.heightSpec = other.heightSpec;
        this.marginSpec = other.marginSpec;
        this.ascent = other.ascent;
        this.descent = other.descent;
        this.gravitySpec = other.gravitySpec;
        this.style = other.style;
        this.paddingSpec = other.paddingSpec;
        this.visible = other.visible;
        this.alignSpec = other.alignSpec;
        // The set and the map are copied into new collections, so later changes to either object's
        // ids or extras do not reach the other. The lists and the style are shared by reference.
        this.ids = new HashSet<>(other.ids);
        this.extras = new HashMap<>(other.extras);
    }
}
