package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Reports a view's semantics nodes to content capture (DispatchRunnable kind 4): ids that left
 * the structure get a disappear event, then appear events are sent from the root, and the
 * structure seen is kept for the next pass.
 */
public abstract class ContentCaptureHelper {
    public final SemanticsOwnerHolder owner;
    public final long sessionId;
    public final ArrayList<ViewAppearEvent> pendingEvents = new ArrayList<>();
    public final EventFlush eventSink;
    /** Ids of the nodes reported in the last pass. */
    public PackedIntSet ids;
    /** The node ids of the last structure stored by updateStructure. */
    public Set<Integer> lastStructure;
    public int lastRootId;
    public boolean flushPending;

    /** Asked to send the pending events out. */
    public interface EventFlush {
        void flush(Object signal);
    }

    protected ContentCaptureHelper(SemanticsOwnerHolder owner, long sessionId, EventFlush eventSink, PackedIntSet ids) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.eventSink = eventSink;
        this.ids = ids;
    }

    /** Whether the semantics changed since the last pass. */
    public abstract boolean hasChanges();

    /** The ids of the nodes of the current semantics structure. */
    public abstract Set<Integer> getStructure();

    /** Queues appear events for node and its children, under the parent id. */
    public abstract void sendAppearEvents(Object node, int parentId);

    /** Keeps structure as the one the next pass compares against. */
    public void updateStructure(Set<Integer> structure) {
        this.lastStructure = structure;
    }

    /** Forgets the changes this pass has handled. */
    public abstract void clearPending();
}
