/*
 * Holds the delayed progress bar that the spring's end callback acts on.
 */
package unnamed;

/** End listener of a spring (AnimationCallbackEntry.listeners): the progress bar it hides at full progress. */
public final class ProgressEndListener {
    public final DelayedProgressBar progressView;

    public ProgressEndListener(DelayedProgressBar progressView) {
        this.progressView = progressView;
    }
}
