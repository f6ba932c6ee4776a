/*
 * A static holder of shared state for background icon loading: a thread-safe cache of drawables by
 * key and a Handler bound to the main looper. The private constructor prevents instances.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Icons loaded in the background (DispatchRunnable8 kind 0): loaded drawables are kept by key, and
 * results are posted back to the main thread.
 */
public final class AsyncIconLoader {
    public static final ConcurrentHashMap<String, Drawable> iconCache = new ConcurrentHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncIconLoader() {
    }
}
