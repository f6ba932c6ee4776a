package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieLoadCallable implements Callable {
    public final int rawResId;
    public final LottieAnimationView view;

    public LottieLoadCallable(LottieAnimationView view, int resId) {
        this.view = view;
        this.rawResId = resId;
    }

    @Override
    public Object call() {
        int resId = this.rawResId;
        if (this.view.A) {
            Context context = this.view.getContext();
            return
                    CompositionLoader.loadRawSync(resId, context,
                            CompositionLoader.rawCacheKey(context, resId));
        }
        return CompositionLoader
                .loadRawSync(this.rawResId,
                        this.view.getContext(), null);

    }
}
