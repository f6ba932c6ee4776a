package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonAdapter {

    public abstract Object read(JsonInput delay) throws MalformedURLException, UnknownHostException, StreamException2;

    public abstract void write(JsonOutput readToEnd, Object out) throws IOException;

    /** Returns this adapter as a NullSafeAdapter, wrapping it unless it already is one. */
    public final NullSafeAdapter nullSafe() {
        if (!(this instanceof NullSafeAdapter)) {
            return new NullSafeAdapter(this);
        }
        return (NullSafeAdapter) this;
    }

}
