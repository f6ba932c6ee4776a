/*
 * Runs one of two loader methods as a Callable: the kind byte fixed at construction picks which
 * method of the holder's loader gets called with the stored context.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextLoaderCall implements Callable {
    public final byte kind;
    public final unnamed.LoaderHolder holder;
    public final Context context;

    public ContextLoaderCall(unnamed.LoaderHolder loaderHolder, Context context, byte b) {
        this.kind = b;
        this.holder = loaderHolder;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte b = this.kind;
        Context context = this.context;
        unnamed.LoaderHolder loaderHolder = this.holder;
        // Kind 0 runs loadPrimary; every other value, not only 1, falls through to loadFallback.
        switch (b) {
            case 0:
                return loaderHolder.loader.loadPrimary(context);
            default:
                return loaderHolder.loader.loadFallback(context);
        }
    }
}
