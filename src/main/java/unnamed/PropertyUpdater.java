/*
 * Defers a property write: invoke passes the key, the request's name and the boxed value to the
 * stored three-argument function and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PropertyUpdater implements Supplier2 {
    public final Function3 map;
    public final PropertyKey key;
    public final PropertyRequest request;
    public final float value;

    public PropertyUpdater(Function3 map, PropertyKey key, PropertyRequest request, float value) {
        this.map = map;
        this.key = key;
        this.request = request;
        this.value = value;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        // The request's name is read when invoke runs, not when the updater is built.
        this.map.invoke(this.key, this.request.name, Float.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
