/*
 * Holds the single ShakeAnimatorCompanion instance that other code shares.
 */
package unnamed;

/** Shakes an icon; the shake itself is run by DispatchRunnable kind 15. */
public final class ShakeAnimator {
    public static final ShakeAnimatorCompanion COMPANION = new ShakeAnimatorCompanion();
}
