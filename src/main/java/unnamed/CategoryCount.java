/*
 * Immutable value for one category entry, built by its serializer together with the mask of the
 * fields it found.
 */
package unnamed;

/** A category of the widget kit's catalogue and how many designs it holds (CategoriesResponse2). */
public final class CategoryCount {
    public final String name;
    public final int widgetCount;

    /** seenMask: bit 1 name, bit 2 widgetCount; the name is required, a missing count is 0. */
    public CategoryCount(String name, int seenMask, int widgetCount) {
        // For example, mask 2 (count only) lacks bit 1, so throwMissingFieldException throws with
        // the descriptor before any field is set.
        if ((seenMask & 1) == 0) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, CategoryCountSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        // With bit 2 clear the passed-in count is ignored. For example, mask 1 always gives 0,
        // whatever number arrived.
        this.widgetCount = (seenMask & 2) == 0 ? 0 : widgetCount;
    }

    @Override
    public String toString() {
        return "CategoryCount(name=" + name + ", widgetCount=" + widgetCount + ")";
    }
}
