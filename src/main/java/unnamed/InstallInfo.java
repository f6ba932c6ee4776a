/*
 * An immutable holder of one identifier string, set once in the constructor.
 */
package unnamed;

/** This install as the crash reporter knows it. */
public final class InstallInfo {
    public final String instanceIdentifier;

    public InstallInfo(String instanceIdentifier) {
        this.instanceIdentifier = instanceIdentifier;
    }
}
