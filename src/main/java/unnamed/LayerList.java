/*
 * Computes groups once in the constructor by scanning the scene root's children. A new LayerGroup
 * is cut wherever AppPrefs.isPlainTree flips between static and changing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.text.Regex;

/**
 * The top-level elements of a watch face scene split into static and changing runs. An element
 * is static when nothing under it is a clock, complication, animation or condition and no value
 * holds an expression ("[...]") other than the theme placeholders, which the bitmap cache key
 * already covers.
 */
public final class LayerList {
    /**
     * Matches "[CONFIGURATION." up to the next "]".
     */
    public static final Regex placeholderPattern = new Regex("\\[CONFIGURATION\\.[^\\]]*\\]");
    /**
     * HashSet lookups are case-sensitive, so each tag is listed in both spellings.
     */
    public static final Set<String> ignoredTags = new HashSet<>(Arrays.asList("AnalogClock", "DigitalClock",
            "ComplicationSlot", "Complication", "Animation", "Sequence", "Gyro", "Condition", "Transform",
            "analogclock", "digitalclock", "complicationslot", "complication", "animation", "sequence", "gyro",
            "condition", "transform"));

    public final ArrayList groups = new ArrayList();

    public LayerList(WatchFaceInfo detail) {
        ArrayList nodes = ((XmlNode) detail.content.getValue()).children;
        int start = 0;
        // Stays null until the first child is seen, so a scene with no children yields no groups.
        Boolean runStatic = null;
        for (int i = 0; i < nodes.size(); i++) {
            boolean plain = AppPrefs.isPlainTree((XmlNode) nodes.get(i));
            // Flags T, T, F, T give the groups [0,2) static, [2,3) changing, then [3,4) static.
            if (runStatic != null && plain != runStatic) {
                groups.add(new LayerGroup(start, i, runStatic));
                start = i;
            }
            runStatic = plain;
        }
        // Closes the last open run, which the loop never adds itself.
        if (runStatic != null) {
            groups.add(new LayerGroup(start, nodes.size(), runStatic));
        }
    }
}
