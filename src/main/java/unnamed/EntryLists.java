/*
 * Supplies one shared list created with capacity 0 and a factory for new mutable entry lists.
 */
package unnamed;

public abstract class EntryLists
{
    public static final MutableEntryList EMPTY;
    
    static {
        EMPTY = new MutableEntryList(0);
    }
    
    public static final MutableEntryList create() {
        return new MutableEntryList();
    }
}
