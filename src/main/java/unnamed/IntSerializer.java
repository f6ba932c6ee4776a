/*
 * Singleton serializer that writes any Number as an int and reads an int back, described as the
 * primitive kotlin.Int.
 */
package unnamed;

public final class IntSerializer implements KSerializer2 {
  public static final IntSerializer INSTANCE;
  
  public static final PrimitiveDescriptorImpl DESCRIPTOR;
  
  static {
    IntSerializer intSerializer = new IntSerializer();
    INSTANCE = intSerializer;
    DESCRIPTOR = new PrimitiveDescriptorImpl("kotlin.Int", PrimitiveKinds.INT);
  }
  
  @Override
  public final void serialize(JsonEncoderBase encoder, Object value) {
    // Other numeric types are narrowed by intValue, so a Double 3.9 is written as 3.
    encoder.encodeInt(((Number)value).intValue());
  }
  
  @Override
  public final Object deserialize(JsonDecoderBase decoder) {
    return decoder.decodeInt();
  }
  
  @Override
  public final SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }
}
