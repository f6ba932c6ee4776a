/*
 * Decodes a base64 image data URL into an in-memory stream and reports InputStream as its data
 * class.
 */
package unnamed;

import android.util.Base64;

import com.bumptech.glide.load.model.DataUrlLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the bytes of a base64 image data URL ("data:image/png;base64,...") as a stream, for the
 * data URL loader LauncherAndCacheHelper kind 13 builds.
 */
public final class HandlerCallback implements DataUrlLoader.DataDecoder<InputStream> {
    public final byte kind;

    public HandlerCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public InputStream decode(String url) throws IllegalArgumentException {
        // The checks run in order: the image prefix, then the comma, then a base64 marker just
        // before the comma; each failure throws IllegalArgumentException.
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int comma = url.indexOf(',');
        if (comma == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // For "data:image/png;base64,..." the text before the comma ends in ";base64", and only
        // the part after the comma is decoded.
        if (!url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Android's Base64.decode throws IllegalArgumentException on bad input, so a malformed
        // payload fails the same way as the checks above.
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }

    @Override
    public void close(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
