/*
 * Stateless serializer, shared through INSTANCE, that writes a boxed Character as the encoder's
 * char and reads one back, described as primitive kind CHAR.
 */
package unnamed;

public final class CharSerializer implements ValueSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptorImpl descriptor = new PrimitiveDescriptorImpl("kotlin.Char", PrimitiveKinds.CHAR);

    @Override
    public final void serialize(JsonEncoderBase encoder, Object obj) {
        // obj must be a non-null Character; anything else fails on the cast or on unboxing.
        encoder.encodeChar(((Character) obj).charValue());
    }

    @Override
    public final Object deserialize(JsonDecoderBase decoder) {
        return Character.valueOf(decoder.decodeChar());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
