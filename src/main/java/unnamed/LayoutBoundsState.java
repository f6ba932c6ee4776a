/*
 * A bag of public fields with no behaviour: bounds as min and max corners, baseline, ascent and
 * descent, flags, fixed-size markers, style, visibility and several spec lists. Nothing here
 * checks that the fields agree, for example that minX is at most maxX; that rests with whoever
 * writes them.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.HashSet;

/** The settled values that LayoutBounds.copyFrom takes over. */
public class LayoutBoundsState {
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
    /**
     * Unlike the ImmutableList specs, extras and ids are a mutable HashMap and HashSet, so whoever
     * holds this object can change them in place.
     */
    public HashMap extras;
    public HashSet ids;
}
