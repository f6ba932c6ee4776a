/*
 * Function that builds a fresh item provider each time it is invoked. The state and index range
 * are fixed at construction, while content is read anew from its derived value on every call. Each
 * provider therefore holds the content current when it was built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds a lazy grid's item provider (kind 8) from the current content, the state and its index range. */
public final class ProviderLambda implements Function0<Object> {
    public final DerivedValue content;
    public final ScrollableListState state;
    public final IndexBounds bounds;
    public final byte kind;

    public ProviderLambda(DerivedValue content, ScrollableListState state, IndexBounds bounds, byte kind) {
        this.content = content;
        this.state = state;
        this.bounds = bounds;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // content must hold a ContentBlock or the cast throws; kind is not read here.
        return new ItemProvider((ContentBlock) content.getValue(), state, bounds);
    }

    /** The items of one content block, over the state and index range they were built for. */
    public static final class ItemProvider {
        public final ContentBlock content;
        public final ScrollableListState state;
        public final IndexBounds bounds;

        public ItemProvider(ContentBlock content, ScrollableListState state, IndexBounds bounds) {
            this.content = content;
            this.state = state;
            this.bounds = bounds;
        }
    }
}
