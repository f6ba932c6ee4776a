/*
 * Stores a screen's ContentFactory with its key and tracked flag. createView passes the context
 * straight to the factory, so what is built, and whether it is new on each call, is up to the
 * factory.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A screen's content with the key and tracking flag it was registered under; the compose UI
 * library is not on the class path, so the content is a ContentFactory that builds a view.
 */
public final class ComposableLambda {
    public final int key;
    public final boolean tracked;
    public final ContentFactory block;

    public ComposableLambda(int key, boolean tracked, ContentFactory block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    public final View createView(Context context) {
        return block.createView(context);
    }
}
