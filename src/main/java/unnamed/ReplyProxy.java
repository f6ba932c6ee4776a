/*
 * Wraps a reply channel's boundary object so this side can keep a typed handle to it.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** This side's peer of a page's reply channel (one per channel, made by ReplyPeerFactory). */
public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
