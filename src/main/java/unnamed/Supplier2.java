/*
 * Narrows Kotlin's Function0 to a supplier that Java can call and that returns Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A deferred value: invoke() computes and returns it. */
public interface Supplier2 extends Function0<Object> {
    Object invoke();
}
