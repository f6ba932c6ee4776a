/*
 * Pairs a ConfigSnapshot with an index; both final fields are set once.
 */
package unnamed;

public final class SourceIndexPair {

    public final ConfigSnapshot source;
    public final int index;

    public SourceIndexPair(ConfigSnapshot source, int index) {
        this.source = source;
        this.index = index;
    }
}
