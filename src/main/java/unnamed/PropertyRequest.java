/*
 * Immutable holder of the name of one property to set.
 */
package unnamed;

/** A property a PropertyUpdater sets, by name. */
public final class PropertyRequest {
    public final String name;

    public PropertyRequest(String name) {
        this.name = name;
    }
}
