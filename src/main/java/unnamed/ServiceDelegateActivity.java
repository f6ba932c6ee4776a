/*
 * Passes each enqueued timeline request, with its context, response and continuation, unchanged to
 * its own ActivityDelegate.
 */
package unnamed;

public final class ServiceDelegateActivity extends DelegateHost {
    public final ActivityDelegate delegate = new ActivityDelegate();

    public final void enqueue(TimelineRequest timelineRequest,
            RequestContext context, RequestResponse response, RequestContinuation continuation) {
        delegate.dispatch(timelineRequest, context, response, continuation);
    }
}
