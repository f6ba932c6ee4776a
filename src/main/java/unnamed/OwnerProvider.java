/*
 * Supplies, when asked, the InputRegistrar that owns a subtree.
 */
package unnamed;

/** Gives the registrar that owns a subtree, whose registry takes its registrations. */
public interface OwnerProvider {
    InputRegistrar owner();
}
