/*
 * Traverses nodes under AppHelper.nodeKey at two points: on initialize with a new callback, and on
 * page attach with a request carrying the attached page host.
 */
package unnamed;

public final class PageBinder extends BaseNode implements PageLifecycle {
    public PageCallback callback;

    @Override
    public final void onInitialize() {
        NodeTraversal.traverse(this, AppHelper.nodeKey, new PageCallback((byte) 4));
    }

    @Override
    public final void onPageAttached(PageHost pageHost) {
        NodeTraversal.traverse(this, AppHelper.nodeKey, new PageRequest(pageHost, (byte) 15));
        // Throws NullPointerException after the traversal if callback was never assigned.
        callback.getClass();
    }
}
