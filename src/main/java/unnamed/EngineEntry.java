/*
 * Mutable holder of the Policy that one session runs under.
 */
package unnamed;

/** A session of an EngineRequest, with the policy it runs under. */
public final class EngineEntry {
    public Policy policy;
}
