/*
 * Holds exactly one of text or bytes: each constructor sets its own field and nulls the other, and
 * isArrayBuffer tells which one to read.
 */
package unnamed;

/** A web message's content: text (data) or an array buffer (buffer, isArrayBuffer set). */
public final class MessagePayload {
    public final String data;
    public final byte[] buffer;
    public final boolean isArrayBuffer;

    public MessagePayload(String data) {
        this.data = data;
        this.buffer = null;
        this.isArrayBuffer = false;
    }

    public MessagePayload(byte[] buffer) {
        this.data = null;
        this.buffer = buffer;
        this.isArrayBuffer = true;
    }
}
