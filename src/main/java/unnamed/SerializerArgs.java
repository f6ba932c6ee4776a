/*
 * One class that serves several roles chosen by kind, with owner as the object the role serves. As
 * a Function0, its invoke builds a list-of-strings serializer on every call. listeners collects
 * Runnables that notifyLoaded runs.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A multi-role holder picked by kind; owner is what the role acts for. In its font-download role
 * (DispatchRunnable5 kind 10) listeners run once the downloaded font file loads. Kind 28 gives the
 * serializer of PropertyField's options (a list of strings), made lazily.
 */
public final class SerializerArgs implements Function0 {
    public final byte kind;
    public final Object owner;
    // Run by notifyLoaded, in the order added.
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public SerializerArgs(byte kind) {
        this(null, kind);
    }

    public SerializerArgs(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
    }

    /** Tells every listener that the font is loaded. */
    public void notifyLoaded() {
        // A CopyOnWriteArrayList is iterated over a snapshot, so a listener that adds or removes
        // listeners while it runs does not disturb this loop; the change applies from the next
        // call.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
