/*
 * Holds one flag, set at construction and never changed afterwards.
 */
package unnamed;

/** How a purchase replaces an earlier one; optional when there is none to replace. */
public final class UpdateParams {
    public final boolean optional;

    public UpdateParams(boolean optional) {
        this.optional = optional;
    }
}
