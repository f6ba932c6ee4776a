/*
 * Decode-failure exception whose message names the codec, or "null" when no descriptor is given.
 * It keeps the platform error code when the cause is a MediaCodec.CodecException, and 0 otherwise.
 */
package unnamed;

import android.media.MediaCodec;

public class CodecDecoderException extends MediaDecodeException {
    public final int errorCode;
    public CodecDecoderException(IllegalStateException cause, CodecDescriptor codecInfo) {
        super("Decoder failed: ".concat(String.valueOf(codecInfo == null ? null : codecInfo.name)), cause, 0);
        if (cause instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        boolean z = cause instanceof MediaCodec.CodecException;
        this.errorCode = z ? ((MediaCodec.CodecException) cause).getErrorCode() : 0;
    }
}
