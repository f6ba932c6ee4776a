/*
 * Puts off a construction failure until create is called: each call throws a JsonIOException
 * carrying the stored message.
 */
package unnamed;

import com.google.gson.JsonIOException;

/** Stands for a type that cannot be made: create fails with the message saying why. */
public final class FailingFactory implements ObjectFactory {
    public final String message;
    public final byte kind;

    public FailingFactory(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object create() {
        throw new JsonIOException(this.message);
    }
}
