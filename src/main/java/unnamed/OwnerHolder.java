/*
 * An immutable pair of an object and the byte kind of role it serves.
 */
package unnamed;

/** Holds the object a role acts for (value), with the kind of that role. */
public final class OwnerHolder {
    public final Object value;
    public final byte kind;

    public OwnerHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
