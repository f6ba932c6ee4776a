/*
 * Forwards the emoji metadata load outcome to a waiting loader callback and then shuts down the
 * executor the load used.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the emoji font load result on to the waiting callback, then shuts down the executor the
 * load ran on (DispatchRunnable5 kind 7).
 */
public final class FontLoadCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    // The callback waiting for the metadata (an EmojiCompat.MetadataRepoLoaderCallback).
    public final Object callback;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(Object callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo repo) {
        // The finally block shuts the executor down even when the forwarded callback throws, so
        // its threads do not linger.
        try {
            // A callback of any other type gets nothing, though the executor is still shut down.
            if (callback instanceof EmojiCompat.MetadataRepoLoaderCallback) {
                ((EmojiCompat.MetadataRepoLoaderCallback) callback).onLoaded(repo);
            }
        } finally {
            // shutdown lets tasks already queued finish but accepts no new ones.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable th) {
        try {
            if (callback instanceof EmojiCompat.MetadataRepoLoaderCallback) {
                ((EmojiCompat.MetadataRepoLoaderCallback) callback).onFailed(th);
            }
        } finally {
            executor.shutdown();
        }
    }
}
