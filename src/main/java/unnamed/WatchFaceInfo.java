/*
 * Wraps a parsed XML tree with its size and two values that Kotlin lazy computes on first read, so
 * neither search runs unless it is needed. content takes the first node that root.findAll returns
 * for "scene". animatedElements walks the whole tree recursively through collectAnimated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A parsed watch face XML (LauncherUtils.parseWatchFace): the root element and the face size.
 * content is the Scene element (the root when there is none); animatedElements the elements
 * that change by themselves: animations, sequences, and anything whose attributes read the
 * seconds.
 */
public final class WatchFaceInfo {
    public final XmlNode root;
    public final double width;
    public final double height;
    public final Lazy content;
    public final Lazy animatedElements;

    public WatchFaceInfo(XmlNode root, double width, double height) {
        this.root = root;
        this.width = width;
        this.height = height;
        this.content = LazyKt.lazy(() -> {
            ArrayList scenes = new ArrayList();
            root.findAll(new String[]{"scene"}, scenes);
            // Every match is collected but only the first is kept; with no match, content is root
            // itself.
            return scenes.isEmpty() ? root : scenes.get(0);
        });
        this.animatedElements = LazyKt.lazy(() -> {
            // A HashSet keeps each node at most once.
            HashSet found = new HashSet();
            collectAnimated(root, found);
            return found;
        });
    }

    public static void collectAnimated(XmlNode node, HashSet out) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so "SecondHand"
        // and "SECONDHAND" both match.
        String tag = node.name.toLowerCase(Locale.ROOT);
        boolean animated = tag.equals("animation") || tag.equals("sequence") || tag.equals("gyro")
                || tag.equals("secondhand");
        // Attributes are scanned only when the tag has not already marked the node.
        if (!animated) {
            for (Object value : node.attributes.values()) {
                String text = String.valueOf(value).toUpperCase(Locale.ROOT);
                // Only the prefix is checked, so "[Second]", "[SECONDS]" and "[MilliSecond]" all
                // match once upper-cased.
                if (text.contains("[SECOND") || text.contains("[MILLISECOND")) {
                    animated = true;
                    break;
                }
            }
        }
        if (animated) out.add(node);
        // Children are walked whether or not the parent matched, so nested animated nodes are
        // collected too; the recursion goes one call deep per level.
        for (Object child : node.children) {
            collectAnimated((XmlNode) child, out);
        }
    }
}
