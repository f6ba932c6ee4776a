/*
 * Plain holder pairing an XmlNode kind with a title and the list of items under it, stored as
 * given.
 */
package unnamed;

import java.util.ArrayList;

public final class ListEntry {
    public final XmlNode kind;
    public final String title;
    public final ArrayList items;

    public ListEntry(final XmlNode kind, final String title, final ArrayList items) {
        this.kind = kind;
        this.title = title;
        this.items = items;
    }
}
