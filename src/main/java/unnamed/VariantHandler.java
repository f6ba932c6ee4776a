/*
 * Holds just an int kind, fixed at construction, that names which variant this is.
 */
package unnamed;

/** The handler shared by every MultiTypeHolder (MultiTypeHolder.sharedHandler); kind selects its variant. */
public final class VariantHandler {
    public final int kind;

    public VariantHandler(int kind) {
        this.kind = kind;
    }
}
