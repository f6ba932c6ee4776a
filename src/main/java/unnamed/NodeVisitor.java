/*
 * A Function1 that runs a fixed SQL statement, chosen by kind, on the DbConnection passed to
 * invoke; only kind 29 has a statement.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 29: removes the icon rows of the applied icon pack (IconPackTable) before a new pack is read in. */
public final class NodeVisitor implements Function1 {
    public final byte kind;

    public NodeVisitor(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 29) {
            // Other kinds fail when invoked, not when constructed.
            throw new IllegalStateException("No statement for kind " + kind);
        }
        DbOperation.run((DbConnection) arg, "DELETE FROM IconPackTable", new Object[0]);
        return null;
    }
}
