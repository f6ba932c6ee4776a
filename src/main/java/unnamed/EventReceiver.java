/*
 * Callback that receives one MediaEvent per call.
 */
package unnamed;

/** Receives the media events an ActionModeCallbackHolder dispatches. */
public interface EventReceiver {
    void onEvent(MediaEvent event);
}
