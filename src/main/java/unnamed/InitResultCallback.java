package unnamed;

import androidx.emoji2.text.EmojiCompat;

import com.google.common.util.concurrent.SettableFuture;

/** Completes a future when emoji loading ends: true when it loaded, false when it failed. */
public final class InitResultCallback extends EmojiCompat.InitCallback {
    public final SettableFuture future;
    public final Object owner;

    public InitResultCallback(SettableFuture future, Object owner) {
        this.future = future;
        this.owner = owner;
    }

    @Override
    public void onInitialized() {
        future.set(Boolean.TRUE);
    }

    @Override
    public void onFailed(Throwable throwable) {
        future.set(Boolean.FALSE);
    }
}
