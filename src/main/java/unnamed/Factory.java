/*
 * One-method factory that takes the persister the processor will use.
 */
package unnamed;

/** Makes the processor that works on a topic queue's persisted state. */
public interface Factory {
    Processor createRenderer(TopicQueuePersister topicQueuePersister);
}
