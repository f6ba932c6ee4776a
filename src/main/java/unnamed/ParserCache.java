/*
 * One static builder shared by every caller, so no two uses may overlap.
 */
package unnamed;

/** A string builder shared on the main thread for building cache keys. */
public final class ParserCache {
    public static final StringBuilder buffer = new StringBuilder();
}
