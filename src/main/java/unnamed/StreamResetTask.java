package unnamed;

import kotlin.Unit;
import java.io.IOException;

/** Resets a stream and closes the connection with PROTOCOL_ERROR if the write fails. */
public final class StreamResetTask implements Supplier2 {
  public final StreamConnection connection;
  public final int streamId;
  public final StreamErrorCode errorCode;

  public StreamResetTask(StreamConnection connection, int streamId, StreamErrorCode errorCode) {
    this.connection = connection;
    this.streamId = streamId;
    this.errorCode = errorCode;
  }

  @Override
  public final Object invoke() {
    StreamConnection connection = this.connection;
    int streamId = this.streamId;
    StreamErrorCode errorCode = this.errorCode;
    try {
      // Lets the catch below compile; the write can throw IOException without declaring it.
      if (false) {
        throw (IOException) null;
      }
      connection.writer.resetStream(streamId, errorCode);
    } catch (IOException exception) {
      StreamErrorCode protocolError = StreamErrorCode.PROTOCOL_ERROR;
      // PROTOCOL_ERROR is passed as both close codes, and the write failure is passed as the
      // cause.
      connection.close(protocolError, protocolError, exception);
    }
    // Returns the shared unit value because this task has no result of its own.
    return Unit.INSTANCE;
  }
}
