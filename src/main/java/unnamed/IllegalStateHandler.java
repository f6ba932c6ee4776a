package unnamed;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread (kind 26: the direct executor of task continuations). */
public final class IllegalStateHandler implements Executor {
    public final byte kind;

    public IllegalStateHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    /** Raises the illegal state the caller met (PolymorphicHolder: a factory registered for the type). */
    public static void raise() {
        throw new IllegalStateException();
    }

    /** Raises the illegal state the caller met (PreferenceValue: no current PrefsHolder while a fallback is registered). */
    public static void handle() {
        throw new IllegalStateException();
    }

    /** Raises the illegal state the caller met (TaggedHolder: an entry it cannot print). */
    public static void report() {
        throw new IllegalStateException();
    }

    /** Raises the illegal state with the four parts of its message joined, e.g. "Key k has invalid type T". */
    public static void reportInvalid(String prefix, Object key, String middle, Object type) {
        throw new IllegalStateException(prefix + key + middle + type);
    }
}
