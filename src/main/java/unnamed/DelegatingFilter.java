/*
 * ItemResolver that sends matching straight to a delegate and routes the delegate's request future
 * through a ResultMapper, so callers get the mapped result instead of the raw one.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFilter implements ItemResolver {
    public final ItemResolver delegate;
    public final ResultMapper dispatcher;

    public DelegatingFilter(ItemResolver itemResolver, ResultMapper executor) {
        this.dispatcher = executor;
        this.delegate = itemResolver;
    }

    @Override
    public final boolean matches(RequestSpec request, RequestParams params) {
        return this.delegate.matches(request, params);
    }

    @Override
    public final ListenableFuture createRequest(RequestSpec request, RequestParams params) {
        // The delegate's future goes, with the mapper and DirectExecutor.INSTANCE, to
        // EventNames.transform, whose future is returned as is.
        return EventNames.transform(this.delegate.createRequest(request, params), this.dispatcher, DirectExecutor.INSTANCE);
    }
}
