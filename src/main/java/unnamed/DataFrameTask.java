/*
 * Stores a connection, a stream id and a byte count so that invoke can later ask the connection's
 * writer to write data for that stream, passing true as the final argument.
 */
package unnamed;

import kotlin.Unit;
import java.io.IOException;

public final class DataFrameTask implements Supplier2 {
    public final MultiplexedConnection connection;
    public final int streamId;
    public final int byteCount;

    public DataFrameTask(MultiplexedConnection multiplexedConnection, int i, int i2) {
        this.connection = multiplexedConnection;
        this.streamId = i;
        this.byteCount = i2;
    }

    @Override
    public final Object invoke() {
        MultiplexedConnection multiplexedConnection = this.connection;
        int i = this.streamId;
        int i2 = this.byteCount;
        try {
            multiplexedConnection.writer.writeData(i, i2, true);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            multiplexedConnection.close(errorCode, errorCode, e);
        }
        // Kotlin's Unit is returned as the no-value result on both the success and the failure
        // path.
        return Unit.INSTANCE;
    }
}
