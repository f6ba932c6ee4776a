/*
 * Implementations supply the name used as their key in a record.
 */
package unnamed;

/** An item kept in a record by its name. */
public interface NamedItem {
    String getName();
}
