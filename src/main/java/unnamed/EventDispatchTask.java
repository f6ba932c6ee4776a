/*
 * Runnable that hands one MediaEvent to one EventReceiver when run; posting it to the receiver's
 * handler puts the call on that handler's thread.
 */
package unnamed;

/** Delivers one event to one receiver on the receiver's handler (kind 3: dispatchEvent). */
public final class EventDispatchTask implements Runnable {
    public final MediaEvent event;
    public final EventReceiver listener;
    public final byte kind;

    public EventDispatchTask(MediaEvent event, EventReceiver listener, byte kind) {
        this.event = event;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onEvent(event);
    }
}
