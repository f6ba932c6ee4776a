/*
 * There is one scheduler per thread. Each handle call posts a single Choreographer frame callback
 * that runs frameTask, so frames keep coming only while handle is called again. durationScale,
 * needsCompaction and listener are left for the frame work to use.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * Runs the active spring animations of its thread frame by frame. dispatcher (a DispatchRunnable
 * on this scheduler) posts the next frame; frameTask (DispatchRunnable kind 6) steps every active
 * entry in that frame. lastUpdate keeps, per delayed entry, the time before which it is skipped.
 */
public class AnimationScheduler implements TaskTarget {
    /**
     * One scheduler per thread, because the Choreographer is tied to its thread's looper.
     */
    private static final ThreadLocal<AnimationScheduler> INSTANCE = new ThreadLocal<>();

    public final DispatchRunnable dispatcher = new DispatchRunnable(this, (byte) 0);
    public final DispatchRunnable frameTask = new DispatchRunnable((Object) this, (byte) 6);
    public final ChoreographerHolder choreographerHolder = new ChoreographerHolder();
    public final ArrayList active = new ArrayList();
    public final SimpleArrayMap lastUpdate = new SimpleArrayMap();
    public float durationScale = 1.0f;
    public boolean needsCompaction;
    public Listener listener;

    /** Told when the last active animation has finished. */
    public interface Listener {
        void onAllDone();
    }

    public static AnimationScheduler getInstance() {
        AnimationScheduler scheduler = INSTANCE.get();
        if (scheduler == null) {
            // Created lazily on first use in each thread; ThreadLocal keeps threads from sharing
            // it.
            scheduler = new AnimationScheduler();
            INSTANCE.set(scheduler);
        }
        return scheduler;
    }

    /** Posts the next frame, which runs frameTask. */
    @Override
    public void handle() {
        this.choreographerHolder.choreographer.postFrameCallback(new FrameCallbackAdapter(this.frameTask, (byte) 0));
    }
}
