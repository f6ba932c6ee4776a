/*
 * Records, per channel, the values a watched block read. Each channel's observer adds into its own
 * set in reads. begin discards a channel's old set before a rerun, and current names the channel
 * running between begin and end.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Watches the state reads of a block (TypedHolder.runAndWatch): begin names the channel whose
 * block runs, the read observer from computationFor records each value read for that channel, and
 * end closes the run.
 */
public class PermissionRequester {
    public final HashMap<MessageChannel, LinkedHashSet<Object>> reads = new HashMap<>();
    public MessageChannel current;

    public Computation computationFor(MessageChannel channel) {
        return value -> {
            // The set is created on the first read. LinkedHashSet keeps the order of first reads
            // and stores a repeated value only once.
            LinkedHashSet<Object> seen = reads.get(channel);
            if (seen == null) {
                seen = new LinkedHashSet<>();
                reads.put(channel, seen);
            }
            seen.add(value);
            return kotlin.Unit.INSTANCE;
        };
    }

    /** A new run of the channel's block: its earlier reads are dropped. */
    public void begin(MessageChannel channel) {
        current = channel;
        reads.remove(channel);
    }

    public void end() {
        current = null;
    }
}
