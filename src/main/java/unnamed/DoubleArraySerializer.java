/*
 * Serializes double arrays one element at a time through the shared double serializer. Decoding
 * appends each value to a growable builder, which can also start from an existing array.
 */
package unnamed;

public final class DoubleArraySerializer extends unnamed.PrimitiveArraySerializer {
    public static final unnamed.DoubleArraySerializer INSTANCE = new unnamed.DoubleArraySerializer(unnamed.DoubleSerializer.INSTANCE);

    public DoubleArraySerializer(unnamed.KSerializer2 kSerializer2) {
        super(kSerializer2);
    }

    @Override
    public final int sizeOf(Object obj) {
        double[] dArr = (double[]) obj;
        return dArr.length;
    }

    @Override
    public final void writeElements(unnamed.JsonEncoderBase encoder, Object obj, int i) {
        double[] dArr = (double[]) obj;
        // Writes only the first i elements, so i must not exceed the length that sizeOf reports.
        for (int i2 = 0; i2 < i; i2++) {
            double d = dArr[i2];
            encoder.encodeDoubleElement(this.descriptor, i2, d);
        }
    }

    @Override
    public final void readElement(unnamed.CompositeDecoder decoder, int i, Object obj) {
        unnamed.DoubleArrayBuilder builder = (unnamed.DoubleArrayBuilder) obj;
        double value = decoder.decodeDoubleElement(this.descriptor, i);
        // Makes room before the append; the value goes in at the old size, then size grows by one.
        unnamed.GrowableBuffer.ensureCapacity(builder);
        double[] dArr = builder.data;
        int i2 = builder.size;
        builder.size = i2 + 1;
        dArr[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        unnamed.DoubleArrayBuilder builder = new unnamed.DoubleArrayBuilder();
        // The builder takes the given array as its backing store, with size equal to its full
        // length, before asking for capacity 10.
        builder.data = dArr;
        builder.size = dArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // Decoding starts from this zero-length array when there is nothing to extend.
        return new double[0];
    }
}
