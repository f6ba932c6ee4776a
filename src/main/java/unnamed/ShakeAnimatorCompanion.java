package unnamed;

/** Companion object of ShakeAnimator (its static side); DispatchRunnable kind 15 reads it. */
public final class ShakeAnimatorCompanion {
}
