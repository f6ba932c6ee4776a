/*
 * Coroutine context element that carries a ContextValue under the shared static KEY. Lookup, plus
 * and minusKey go through CoroutineUtils.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineElement {
    public static final WatchFaceInfo2 KEY = new WatchFaceInfo2((byte) 13);
    public final ContextValue holder;
    public ContextElement(ContextValue holder) {
        this.holder = holder;
    }
    @Override
    public final CoroutineScope2 get(ContextKey key) {
        return CoroutineUtils.get(this, key);
    }
    @Override
    public final Object fold(Function2 binaryLambda, Object obj) {
        // As a single element, folding is one step: the function gets the initial value and this
        // element, and its result is returned.
        return binaryLambda.invoke(obj, this);
    }
    @Override
    public final CoroutineScope2 plus(CoroutineScope2 context) {
        return CoroutineUtils.plus(this, context);
    }
    @Override
    public final CoroutineElement minusKey(ContextKey key) {
        return CoroutineUtils.minusKey(this, key);
    }
    @Override
    public final ContextKey getKey() {
        return KEY;
    }
}
