/*
 * One shared IntValueList, built with 0, serves every caller needing an empty list.
 */
package unnamed;

/** The shared empty IntValueList. */
public final class EmptyIntLists {
    public static final IntValueList EMPTY = new IntValueList(0);
}
