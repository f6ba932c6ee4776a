/*
 * An immutable pair of a default supplier and a byte kind; the factory is only stored here, never
 * invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A scoped value holder: defaultFactory gives the value when none is provided; kind 0 static, 1 dynamic. */
public final class LocalHolder {
    public final Function0 defaultFactory;
    public final byte kind;

    public LocalHolder(Function0 defaultFactory, byte kind) {
        this.defaultFactory = defaultFactory;
        this.kind = kind;
    }
}
