package unnamed;

/**
 * Stand-in for one stored config of the remote config client (the fetched one or the active
 * one): its JSON text, "" while none is held. load() reads it; the read is complete at once.
 */
public final class ConfigSlot {
    public String value = "";

    public Pending load() {
        Pending read = new Pending();
        read.succeed(value);
        return read;
    }
}
