/*
 * Serializes boolean arrays as a collection whose descriptor is an ArrayDescriptor built from the
 * element serializer's descriptor. Writing opens a composite encoder with beginCollection, writes
 * each element through writeContents with encodeBooleanElement, and then calls endStructure.
 * Reading delegates to decodeCollection, which works through GrowableBuffer builders whose build
 * gives the finished array. The two boxing paths, collectionIterator and insert, always throw, so
 * elements are never handled as boxed Booleans.
 */
package unnamed;

import java.util.Iterator;

/** Array serializer whose default element handling writes boolean arrays without boxing. */
public abstract class BooleanArraySerializer extends ArraySerializerBase {
    public final ArrayDescriptor arrayEncoder;

    public BooleanArraySerializer(KSerializer2 primitiveSerializer) {
        super(primitiveSerializer);
        this.arrayEncoder = new ArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    public Object emptyArray() {
        return new boolean[0];
    }

    public void writeContents(JsonEncoderBase encoder, Object content, int size) {
        boolean[] values = (boolean[]) content;
        for (int i = 0; i < size; i++) {
            encoder.encodeBooleanElement(arrayEncoder, i, values[i]);
        }
    }

    @Override
    public final Object newBuilder() {
        // The cast assumes toBuilder returns a GrowableBuffer for a boolean array.
        return (GrowableBuffer) toBuilder(emptyArray());
    }

    @Override
    public final void serialize(JsonEncoderBase encoder, Object obj) {
        // The size is taken before the collection opens, so writeContents emits only indices 0 to
        // size-1.
        int size2 = collectionSize(obj);
        JsonEncoderBase composite = encoder.beginCollection(arrayEncoder);
        // Elements go to the composite encoder returned by beginCollection, not to the outer
        // encoder.
        writeContents(composite, obj, size2);
        composite.endStructure(arrayEncoder);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return arrayEncoder;
    }

    @Override
    public final int builderSize(Object builder) {
        GrowableBuffer buf = (GrowableBuffer) builder;
        return buf.size();
    }

    @Override
    public final Iterator collectionIterator(Object x) {
        // Always throws, because iterating would box each element into an Object.
        throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final Object toResult(Object obj) {
        GrowableBuffer buf = (GrowableBuffer) obj;
        return buf.build();
    }

    @Override
    public final Object deserialize(JsonDecoderBase decoder) {
        return decodeCollection(decoder);
    }

    @Override
    public final void insert(int index, Object obj, Object x) {
        GrowableBuffer buf = (GrowableBuffer) obj;
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }

}
