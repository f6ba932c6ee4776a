package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A multi-role holder picked by kind; owner is what the role acts for. In its font-download role
 * (DispatchRunnable5 kind 10) listeners run once the downloaded font file loads.
 */
public final class SerializerArgs {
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

    /** Tells every listener that the font is loaded. */
    public void notifyLoaded() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
