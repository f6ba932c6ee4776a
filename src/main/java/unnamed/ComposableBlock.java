/*
 * Wraps a stored lambda under a key and forwards both invoke forms to it. The two-argument form
 * casts block to Function2, and the three-argument form casts it to Function3. Calling the form
 * the block does not implement throws ClassCastException. tracked is kept but not read here.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A piece of composable content kept under key: invoking it runs block with the composer and the
 * changed flags (and the scope, for content that takes one).
 */
public final class ComposableBlock implements Function2, Function3 {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) this.block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) this.block).invoke(scope, composer, changed);
    }
}
