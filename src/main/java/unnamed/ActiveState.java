/*
 * A single shared marker object whose only behaviour is a fixed name for logs and debugging.
 */
package unnamed;

/** The state of a CancellableRef that has been neither resumed nor cancelled. */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
