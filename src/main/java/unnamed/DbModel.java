/*
 * Holds the item intervals that make up a paged grid's content.
 */
package unnamed;

/** The content of a paged grid: its item intervals (a TaggedHolder of kind 8, base the item count). */
public final class DbModel {
    public final TaggedHolder intervals;

    public DbModel(TaggedHolder intervals) {
        this.intervals = intervals;
    }
}
