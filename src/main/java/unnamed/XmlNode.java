/*
 * A tree node for parsed watch face XML. children holds only the child elements, and content holds
 * text and elements in document order. findAll gathers descendants by tag name in depth-first
 * order, and text concatenates the direct text pieces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An element of a watch face XML: its tag, attributes, parent, child elements, and content (the
 * text pieces and child elements in document order).
 */
public final class XmlNode {
    public final String name;
    public final HashMap attributes;
    public final XmlNode parent;
    /**
     * Child elements only; the parser fills both lists.
     */
    public final ArrayList children = new ArrayList();
    /**
     * Text strings mixed with XmlNode children; text reads only the strings.
     */
    public final ArrayList content = new ArrayList();

    public XmlNode(String name, HashMap attributes, XmlNode parent) {
        this.name = name;
        this.attributes = attributes;
        this.parent = parent;
    }

    /** Adds every element below this one (depth first) whose tag is one of names, ignoring case. */
    public final void findAll(String[] names, ArrayList out) {
        for (Object child : children) {
            XmlNode node = (XmlNode) child;
            for (String n : names) {
                // After a match the search still recurses below that node, so a matching element
                // nested inside a match is also added.
                if (n.equalsIgnoreCase(node.name)) {
                    out.add(node);
                    break;
                }
            }
            node.findAll(names, out);
        }
    }

    /** The text content, joined. */
    public final String text() {
        StringBuilder sb = new StringBuilder();
        for (Object item : content) {
            // Text of child elements is not included, so only this node's own text is joined.
            if (item instanceof String) sb.append((String) item);
        }
        return sb.toString();
    }
}
