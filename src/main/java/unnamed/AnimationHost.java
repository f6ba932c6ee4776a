/*
 * Holds one FrameAnimator so that its speed can be set from outside.
 */
package unnamed;

/** Owns the frame animator whose playback speed LauncherAndCacheHelper sets. */
public final class AnimationHost {
    public final FrameAnimator animator;

    public AnimationHost(FrameAnimator animator) {
        this.animator = animator;
    }
}
