/*
 * A holder of untyped Object fields that start null and are filled by its users. The no-argument
 * constructor sets nothing, and the other sets only binding.
 */
package unnamed;

/** Holds the screen and activity a scheduled layout runs on (MenuActionListener tag 17). */
public final class TopicQueuePersister {
    public Object screen;
    public Object activity;
    // The X, Y and Z limb arrays in the role PolymorphicHolder.mulFields gives it.
    public Object first;
    public Object second;
    public Object third;
    // The themes binding it persists for (PolymorphicHolder kind 8).
    public Object binding;

    public TopicQueuePersister() {
    }

    public TopicQueuePersister(ThemesBinding binding) {
        this.binding = binding;
    }
}
