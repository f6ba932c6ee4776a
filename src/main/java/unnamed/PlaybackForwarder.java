/*
 * Forwards listener callbacks to an optional PlaybackController and EventSink. An error passes its
 * code to handleError, resume and pause map to handleResume and handlePause, and an expansion
 * change posts a CommandDispatcher of kind 10. A null target drops the callback, and onErrorCode,
 * onOpened and onClosed do nothing.
 */
package unnamed;

public final class PlaybackForwarder extends ScreenListenerBase {

    public PlaybackController controller;
    public EventSink eventSink;

    @Override
    public final void onAdError(AdError error) {
        // Reading the field once into a local means the null check and the call see the same
        // controller even if the field is reassigned in between.
        PlaybackController controller = this.controller;
        if (controller != null) controller.handleError(error.code());
    }

    @Override
    public final void onErrorCode(int code) {
    }

    @Override
    public final void onResumed() {
        PlaybackController controller = this.controller;
        if (controller != null) controller.handleResume();
    }

    @Override
    public final void onPaused() {
        PlaybackController controller = this.controller;
        if (controller != null) controller.handlePause();
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onExpansionChanged(ExpansionState expansionState) {
        EventSink eventSink = this.eventSink;
        if (eventSink != null) {
            eventSink.post(new CommandDispatcher((byte) 10));
        }
    }
}
