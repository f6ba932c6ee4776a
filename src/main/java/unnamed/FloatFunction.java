/*
 * Stores a range constraint on a semantics receiver: the value is passed through coerceIn with its
 * range, then packed with the kind and range into a Constraints object under rangeKey.
 */
package unnamed;

public final class FloatFunction implements Computation {
    public final float value;
    public final ValueRange scope;
    public final byte kind;

    public FloatFunction(float value, int kind, ValueRange scope) {
        this.value = value;
        this.scope = scope;
        // The int kind is narrowed to a byte, so values outside -128..127 wrap; for example, 300
        // becomes 44.
        this.kind = (byte) kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver receiver = (SemanticsReceiver) obj;
        Constraints constraints = new Constraints(((Number) DefaultColorPicker.coerceIn(this.value, this.scope)).floatValue(), this.kind, this.scope);
        PropertyRef property = SemanticsDelegates.properties[1];
        receiver.set(SemanticsKeys.rangeKey, constraints);
        return VoidResult.INSTANCE;
    }
}
