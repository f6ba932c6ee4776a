/*
 * Holds a content resolver, a flag and a kind byte, and create hands this factory to a new
 * ContentResolverProcessor.
 */
package unnamed;

import android.content.ContentResolver;

public final class ContentProviderFactory implements Factory {
    public final byte kind;
    public final ContentResolver resolver;
    public final boolean flag;

    public ContentProviderFactory(ContentResolver resolver, boolean flag, byte kind) {
        this.kind = kind;
        this.resolver = resolver;
        this.flag = flag;
    }

    @Override
    public final Processor create(TopicQueuePersister persister) {
        // All three branches, default included, build the same processor type, so the kind value
        // does not change what create returns.
        switch (kind) {
            default:
                return new ContentResolverProcessor(this);
            case 0:
                return new ContentResolverProcessor(this);
            case 1:
                return new ContentResolverProcessor(this);
        }
    }
}
