/*
 * A single callback that receives each TimedEntryGroup in turn.
 */
package unnamed;

/** Takes each TimedEntryGroup that AppOrderStore.forEachGroup finds. */
public interface GroupConsumer {
    void accept(TimedEntryGroup group);
}
