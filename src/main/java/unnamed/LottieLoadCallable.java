/*
 * Callable that loads a Lottie composition synchronously from a raw resource using the view's
 * context. The cacheComposition flag chooses between the cached and the uncached factory call.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieLoadCallable implements Callable {
    public final int rawResId;
    public final LottieAnimationView view;
    // The view keeps its cacheComposition flag private; true is its default.
    public boolean cacheComposition = true;

    public LottieLoadCallable(LottieAnimationView view, int resId) {
        this.view = view;
        this.rawResId = resId;
    }

    @Override
    public Object call() {
        int resId = this.rawResId;
        // The two-argument fromRawResSync caches under a key derived from the resource, while
        // passing null as the cache key skips the composition cache.
        if (this.cacheComposition) {
            Context context = this.view.getContext();
            return
                    LottieCompositionFactory.fromRawResSync(context, resId);
        }
        return LottieCompositionFactory
                .fromRawResSync(this.view.getContext(),
                        this.rawResId, null);

    }
}
