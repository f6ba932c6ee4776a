/*
 * Wraps a deferred HttpRequest.request call with a fixed key so it can run as a Callable,
 * returning that call's result; every kind value, 0 or otherwise, takes the same branch.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ByteCallable implements Callable {

    public final byte kind;
    public final HttpRequest owner;
    public final String key;

    public ByteCallable(HttpRequest owner, String key, byte kind) {

        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;

        String key = this.key;
        HttpRequest owner = this.owner;
        return switch (kind) {
            case 0 -> owner.request(key);
            default -> owner.request(key);
        };
    }
}
