package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 11: reads the desktop rows of page value (the page's widgets are read apart). */
public final class RowDeleteTask implements Function1 {
    public final int value;
    public final byte kind;

    public RowDeleteTask(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind != 11) {
            throw new IllegalStateException("No statement for kind " + kind);
        }
        return new DbQueryTask((byte) 2, value, "Desktop").invoke(arg);
    }
}
