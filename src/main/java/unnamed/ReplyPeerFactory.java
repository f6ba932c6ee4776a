/*
 * Creates a fresh ReplyProxy around the same boundary on every call, so callers that need one peer
 * per channel must keep the first one.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import java.util.concurrent.Callable;

/** Kind 3: makes the ReplyProxy peer of a reply channel when the WebView has none yet. */
public final class ReplyPeerFactory implements Callable<Object> {
    public final JsReplyProxyBoundaryInterface boundary;
    public final byte kind;

    public ReplyPeerFactory(JsReplyProxyBoundaryInterface boundary, byte kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // kind is not read; every call returns a new instance.
        return new ReplyProxy(boundary);
    }
}
