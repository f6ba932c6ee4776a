/*
 * Abstract message type whose subclasses report a serialized size, write to an output writer and
 * find an index in a schema.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage7
{
    protected int memoizedSize;

    public abstract int findIndex(Schema schema);

    public abstract int getSerializedSize();

    public abstract void writeTo(OutputWriter output) throws IOException;
}
