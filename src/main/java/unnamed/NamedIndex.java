/*
 * An immutable pair of a name and an integer index.
 */
package unnamed;

public final class NamedIndex {
    public final int index;
    public final String name;

    public NamedIndex(String str, int i) {
        this.name = str;
        this.index = i;
    }
}
