/*
 * A base node that keeps a type code given at construction. While the inherited someMap field is
 * null, it renders itself through ClassNames.renderLambda instead of the superclass toString.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class TypedNodeBase extends BaseNode implements Typed {
    public final byte type;

    public TypedNodeBase(int i, Continuation continuation) {
        super(continuation);
        // The int is narrowed to a byte, so passing 200 stores and returns -56.
        this.type = (byte) i;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        if (this.someMap == null) {
            return ClassNames.renderLambda(this);
        }
        return super.toString();
    }
}
