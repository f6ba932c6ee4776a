/*
 * An IOException that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class StreamException2 extends IOException {
    private static final long serialVersionUID = 1;

    public StreamException2(String str) {
        super(str);
    }
}
