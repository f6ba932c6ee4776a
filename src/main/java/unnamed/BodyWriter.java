/*
 * A Kotlin function object that streams an OkHttp response body into the OutputStream it is given.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;

/** Kind 0: copies a response body into the OutputStream it is invoked with (FontCacheIndex.writeFile). */
public final class BodyWriter implements Function1 {
    public final ResponseBody body;
    public final byte kind;

    public BodyWriter(ResponseBody body, byte kind) {
        this.body = body;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object out) {
        OutputStream stream = (OutputStream) out;
        // Copies in chunks of 8 KB.
        byte[] buffer = new byte[8192];
        // The body's stream is closed when copying ends or fails. The OutputStream is not closed
        // here, so its owner must close it.
        try (InputStream in = this.body.byteStream()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                stream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // invoke cannot declare IOException, so the exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}
